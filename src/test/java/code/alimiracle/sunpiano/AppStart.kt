package code.alimiracle.sunpiano

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import host.MidiService
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way Android does, with Robolectric as the host: MainActivity is created,
 * started and resumed, the screen settles, its texts are printed and a screenshot is written to
 * build/app/target/screen.png. With -Dmidi=NAME a stand-in USB MIDI keyboard is plugged in first.
 * Run it with the README's start command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h420dp")
class AppStart {
    private val keyboard: String? = System.getProperty("midi")

    @get:Rule(order = 0) val host = object : ExternalResource() {
        override fun before() {
            if (keyboard == null) return
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
            MidiService.install()
            MidiService.plugIn(keyboard)
        }
    }

    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println(rule.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE))
        val view = rule.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        val png = File("target/screen.png")
        png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
