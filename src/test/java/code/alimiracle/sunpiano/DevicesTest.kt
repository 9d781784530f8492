/*
 * Drives MainActivity against devices the host provides: a USB MIDI keyboard plugged into the MIDI
 * service, a Bluetooth LE keyboard reported through the scanner's callback, and an AAC encoder
 * that copies PCM straight to its output. The rules run in order: FreshApp resets process-wide
 * state, the host rule declares the MIDI and Bluetooth LE features and installs the service and
 * encoder, and only then does the compose rule start the activity, so the activity sees them from
 * creation. The export test holds the encoder through two latches so the 100% label can be checked
 * before the share intent is built.
 */
package code.alimiracle.sunpiano

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import code.alimiracle.sunpiano.midi.BluetoothMidiScanner
import host.AudioDevice
import host.MidiService
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaCodec

/** Audio export and USB and Bluetooth MIDI keyboards: the devices the machine lacks, stood in for by the host, used from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h420dp")
class DevicesTest {
    /**
     * A getter, so each use fetches the Application of the current test rather than one captured
     * when the class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Set by the export test; the encoder holds its work once this vm's export has reported 100%. */
    @Volatile private var exporting: PianoViewModel? = null
    /**
     * Counted down by the encoder the first time it runs with the export at 100%; the test waits
     * on it.
     */
    private val atFull = CountDownLatch(1)
    /**
     * Counted down by the test once it has seen the 100% label, letting the blocked encoder
     * finish.
     */
    private val release = CountDownLatch(1)

    /** The host's part, before the app starts: MIDI and Bluetooth LE, the MIDI service, an "AAC encoder". */
    @get:Rule(order = 0) val fresh = FreshApp()

    /**
     * Order 1 puts this between FreshApp and the compose rule, so features and services exist
     * before MainActivity is created.
     */
    @get:Rule(order = 1) val host = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            MidiService.install()
            // The callback copies each PCM buffer unchanged into the output. For tests that never
            // set exporting, the condition is false and the encoder never blocks; the count check
            // means it blocks only once.
            ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(65536, 65536) { pcm, out ->
                out.put(pcm)
                if (exporting?.audioExport?.value?.second == 1f && atFull.count > 0) {
                    atFull.countDown()
                    // The 30 s bound keeps the encoder from hanging forever if the test fails
                    // before counting release down.
                    release.await(30, TimeUnit.SECONDS)
                }
            })
        }
    }

    @get:Rule(order = 2) val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Asking the activity's provider returns the view model the activity already uses, so state
     * set through the UI is visible here.
     */
    private val vm get() = ViewModelProvider(rule.activity)[PianoViewModel::class.java]

    @Test(timeout = 60_000)
    fun usbKeyboardPlaysAndShowsItsName() {
        // Clears the recorded peak so the silence check below and the later peak come from this
        // note alone.
        AudioDevice.reset()
        val keys = MidiService.plugIn("USB Keys")
        rule.onNodeWithText("MIDI: USB Keys").assertExists()
        assertEquals(0f, AudioDevice.peak())
        // A MIDI note-on for note 60 at velocity 100 in three bytes; delivery is asynchronous,
        // hence the wait below.
        keys.send(byteArrayOf(0x90.toByte(), 60, 100), 0, 3)
        rule.until { 60 in vm.pressed.value && AudioDevice.peak() > 0f }
        // Unplugging must remove the label and release the held note, leaving nothing pressed.
        MidiService.unplug("USB Keys")
        rule.onNodeWithText("MIDI: USB Keys").assertDoesNotExist()
        assertEquals(emptySet<Int>(), vm.pressed.value)
    }

    @Suppress("DEPRECATION") // the Activity's permission result and ScanResult's short constructor
    @Test(timeout = 60_000)
    fun bluetoothKeyboardIsFoundAndOpened() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        rule.onNodeWithText("⚙ Settings").performClick()
        rule.onNodeWithText("Find keyboards").performScrollTo().performClick()
        // The button's permission request is captured, checked against the scanner's list,
        // granted, and its result handed to the activity by hand.
        val asked = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(BluetoothMidiScanner.PERMISSIONS.toList(), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        rule.activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        // The adapter starts disabled, so the first search ends with this message instead of
        // scanning.
        rule.onNodeWithText("Bluetooth is off. Turn it on, then search again.").assertExists()

        shadowOf(adapter).setEnabled(true)
        rule.onNodeWithText("Find keyboards").performScrollTo().performClick()
        rule.onNodeWithText("Searching…").assertExists()
        rule.onNodeWithText("Bluetooth is off. Turn it on, then search again.").assertDoesNotExist()
        val device = adapter.getRemoteDevice("12:34:56:78:9A:BC")
        shadowOf(device).setName("BLE Keys")
        // single() also checks that exactly one scan is running; the result carries signal
        // strength -50 and timestamp 0.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, advert("BLE Keys"), -50, 0))
        // Tapping the found name opens it, and the name then shows both in the status label and in
        // the settings text.
        rule.onNodeWithText("BLE Keys").performScrollTo().performClick()
        rule.onNodeWithText("MIDI: BLE Keys").assertExists()
        rule.onNodeWithText("MIDI keyboard: BLE Keys").assertExists()
    }

    /** An advert for the BLE-MIDI service from a device called [name]. */
    private fun advert(name: String): ScanRecord {
        val uuid = BluetoothMidiScanner.MIDI_SERVICE.uuid
        // Two fields, each a length byte counting its type byte and data, then that type and data:
        // 1 + 1 + 16 for the UUID and 1 + 1 + name for the name, so "BLE Keys" needs 20 + 8 = 28
        // bytes; little-endian order puts the UUID's low half first.
        val bytes = ByteBuffer.allocate(20 + name.length).order(ByteOrder.LITTLE_ENDIAN)
            .put(17).put(7).putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits)
            .put((name.length + 1).toByte()).put(9).put(name.toByteArray())
        return ScanRecord.parseFromBytes(bytes.array())
    }

    @Test(timeout = 90_000)
    fun audioExportIsSharedWithProgress() {
        // Publishing the view model lets the encoder callback read its export progress.
        val vm = vm.also { exporting = it }
        vm.toggleRecording()
        vm.noteOn(60)
        // Advances the main looper's clock by 600 ms so the recorded note has a length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        vm.toggleRecording()
        rule.until { vm.recordings.value.isNotEmpty() }
        val rec = vm.recordings.value.single()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Library").performClick()
        rule.onNodeWithText("Share audio").performClick()
        // Returns once the encoder is blocked at 100%, so the label can be checked while the
        // export cannot finish.
        rule.until { atFull.count == 0L }
        rule.onNodeWithText("Exporting 100%").assertExists()
        release.countDown()

        // The chooser starts only after the released encoder finishes writing the file.
        rule.until { shadowOf(rule.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/mp4", send.type)
        // The export goes to a single file in a folder per recording id under the cache directory.
        val file = File(app.cacheDir, "exports/${rec.id}").listFiles()!!.single()
        assertTrue(file.name.endsWith(".m4a") && file.length() > 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The content URI's path mirrors the file's path below the cache directory.
        assertEquals("content code.alimiracle.sunpiano.files /exports/${rec.id}/${file.name}", "${uri.scheme} ${uri.authority} ${uri.path}")
        // Once the share is handed off, the button comes back in place of the progress label.
        rule.onNodeWithText("Share audio").assertExists()
    }
}
