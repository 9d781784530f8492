package code.alimiracle.sunpiano

import android.app.Application
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import code.alimiracle.sunpiano.data.Settings
import code.alimiracle.sunpiano.data.SettingsRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.rules.ExternalResource

/**
 * Each test is a fresh start of the app, as on a phone, though Robolectric runs them all in one
 * process with a new Application each: the settings store, the view-model factory and the file
 * provider's roots are process-wide, so they are reset to the new Application before MainActivity
 * starts. Order this rule before the compose rule.
 */
class FreshApp : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        clear(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
        (field(FileProvider::class.java, "sCache").get(null) as HashMap<*, *>).clear()
        File(app.filesDir, "recordings").deleteRecursively()
        runBlocking { SettingsRepository(app).save(Settings()) }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    private fun clear(type: Class<*>, name: String) = field(type, name).set(null, null)
}

/** Waits for [done], running the main thread's due work meanwhile (the rule's waitUntil only sleeps between checks). */
fun ComposeTestRule.until(done: () -> Boolean) {
    val deadline = System.nanoTime() + 30_000_000_000
    while (true) {
        waitForIdle()
        if (done()) return
        check(System.nanoTime() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}
