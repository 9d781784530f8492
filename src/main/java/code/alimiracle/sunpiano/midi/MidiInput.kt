package code.alimiracle.sunpiano.midi

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Listens to a connected MIDI device (USB or Bluetooth) and turns its note
 * messages into note-on / note-off / sustain calls.
 */
class MidiInput(
    private val context: Context,
    onNoteOn: (note: Int, velocity: Int) -> Unit,
    onNoteOff: (note: Int) -> Unit,
    /** True=pedal down, false=up. */
    onSustain: (down: Boolean) -> Unit,
    /** Fired with the connected device's name and whether it is Bluetooth, or null on disconnect. */
    private val onDeviceChanged: (name: String?, bluetooth: Boolean) -> Unit,
    /** Fired with the chosen name when a Bluetooth device could not be opened. */
    private val onBluetoothFailed: (name: String) -> Unit = {},
) {
    // Parser state is only touched on the main thread, because received bytes are posted there.
    private val parser = MidiParser(onNoteOn, onNoteOff, onSustain)

    // Null without the MIDI feature. Every public method then returns without doing anything.
    private val manager: MidiManager? =
        context.packageManager.takeIf { it.hasSystemFeature(PackageManager.FEATURE_MIDI) }
            ?.let { context.getSystemService(Context.MIDI_SERVICE) as? MidiManager }

    private val handler = Handler(Looper.getMainLooper())

    private var device: MidiDevice? = null
    private var port: MidiOutputPort? = null
    // -1 means nothing is attached, so no removed device can match it.
    private var currentId = -1
    private var started = false

    /** The Bluetooth link the user chose and its name for the screen. */
    private var bluetooth: BluetoothDevice? = null
    private var bluetoothName = ""

    /** Runs on the system's receive thread, so hand the bytes off to the main thread. */
    private val receiver = object : MidiReceiver() {
        override fun onSend(data: ByteArray, offset: Int, count: Int, timestamp: Long) {
            // Parsing happens later on the main thread, so only the [offset, offset + count) slice
            // is copied. The posted task then holds no reference to the sender's array.
            val copy = data.copyOfRange(offset, offset + count)
            handler.post { parser.parse(copy) }
        }
    }

    private val callback = object : MidiManager.DeviceCallback() {
        override fun onDeviceAdded(info: MidiDeviceInfo) {
            // The first device to appear is taken. Later ones are ignored while one is open.
            if (device == null) open(info)
        }

        override fun onDeviceRemoved(info: MidiDeviceInfo) {
            if (info.id == currentId) {
                close()
                // Pick up another keyboard if one is still connected.
                manager?.devices?.firstOrNull { it.outputPortCount > 0 }?.let { open(it) }
            }
        }
    }

    fun start() {
        val m = manager ?: return
        // Set before connecting, because the open callbacks discard any device that arrives while
        // this is false.
        started = true
        m.registerDeviceCallback(callback, handler)
        // Reconnect the chosen Bluetooth link, then open the first listed device with outputs.
        bluetooth?.let(::connectBluetooth)
        // A Bluetooth open finishes later, so device can still be null here. A USB device may be
        // attached first and then replaced when the Bluetooth link opens.
        if (device == null) {
            m.devices.firstOrNull { it.outputPortCount > 0 }?.let(::open)
        }
    }

    fun stop() {
        // Once this is false, any open still in progress closes the device it gets instead of
        // attaching it.
        started = false
        manager?.unregisterDeviceCallback(callback)
        close()
    }

    /** Remembers the chosen Bluetooth link and its name. Opens it only if already [start]ed;
     * otherwise [start] will do it. */
    fun openBluetooth(dev: BluetoothDevice, name: String) {
        bluetooth = dev
        bluetoothName = name
        if (started) connectBluetooth(dev)
    }

    @SuppressLint("MissingPermission")
    private fun connectBluetooth(dev: BluetoothDevice) {
        val m = manager ?: return
        m.openBluetoothDevice(dev, MidiDeviceOpenedListener(this, dev, 1), handler)
    }

    // Only attaches if the link is still the chosen one and input is running.
    @SuppressLint("MissingPermission")
    private fun onBluetoothOpened(dev: BluetoothDevice, midi: MidiDevice?) {
        if (midi == null) {
            // Only the chosen link's failure is reported.
            if (bluetooth == dev) {
                bluetooth = null
                onBluetoothFailed(bluetoothName)
            }
            return
        }
        // Closed when input was stopped, or when another link was chosen while this one was
        // opening.
        if (!started || bluetooth != dev) {
            midi.close()
            return
        }
        // The Bluetooth link replaces whatever device is open now.
        if (device != null) close()
        attach(midi, midi.info)
    }

    @SuppressLint("MissingPermission")
    private fun open(info: MidiDeviceInfo) {
        if (info.outputPortCount == 0) return
        try {
            val m = manager ?: return
            m.openDevice(info, MidiDeviceOpenedListener(this, info, 0), handler)
        } catch (e: RuntimeException) {
            // A device that can't be opened is logged and skipped.
            Log.w(TAG, "couldn't open MIDI device ${info.id}", e)
        }
    }

    // `null` means the system could not open it.
    private fun onDeviceOpened(info: MidiDeviceInfo, midi: MidiDevice?) {
        // A failed USB open is dropped without telling the UI.
        if (midi == null) return
        if (!started || device != null) {
            // Not running, or another device is already attached.
            midi.close()
            return
        }
        attach(midi, info)
    }

    private fun attach(midi: MidiDevice, info: MidiDeviceInfo) {
        device = midi
        currentId = info.id
        // Only output port 0 is read. If it can't be opened, the device stays attached but no
        // notes arrive.
        port = midi.openOutputPort(0)?.also { it.connect(receiver) }
        onDeviceChanged(
            info.properties.getString(MidiDeviceInfo.PROPERTY_NAME) ?: "MIDI device",
            info.type == MidiDeviceInfo.TYPE_BLUETOOTH,
        )
    }

    private fun close() {
        // Held notes and the pedal are released before the disconnect is reported, so nothing is
        // left sounding.
        parser.releaseAll()
        port?.disconnect(receiver)
        // Close failures are ignored so the fields below are always reset.
        runCatching { port?.close() }
        runCatching { device?.close() }
        port = null
        device = null
        currentId = -1
        // Reported even when nothing was open, for example when stop() runs without a device.
        onDeviceChanged(null, false)
    }

    private companion object {
        const val TAG = "MidiInput"

        /** Called by [MidiDeviceOpenedListener] once the system has opened the device. */
        @JvmStatic fun onListedDeviceOpened(input: MidiInput, info: MidiDeviceInfo, midi: MidiDevice?) =
            input.onDeviceOpened(info, midi)
        @JvmStatic fun onBluetoothDeviceOpened(input: MidiInput, dev: BluetoothDevice, midi: MidiDevice?) =
            input.onBluetoothOpened(dev, midi)
    }
}
