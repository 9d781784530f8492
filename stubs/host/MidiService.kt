// Stands in for the system's MIDI service under Robolectric, which has none: lists the keyboards plugged in with
// plugIn(name), tells the registered callbacks when one comes or goes, and opens a listed or a Bluetooth device.
package host

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.midi.IMidiManager
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.media.midi.MidiReceiver
import android.os.Bundle
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

@Implements(MidiManager::class)
class MidiService {
    @Implementation
    protected fun registerDeviceCallback(callback: MidiManager.DeviceCallback, handler: Handler?) {
        callbacks[callback] = handler
    }

    @Implementation
    protected fun unregisterDeviceCallback(callback: MidiManager.DeviceCallback) {
        callbacks.remove(callback)
    }

    @Implementation
    protected fun getDevices(): Array<MidiDeviceInfo> = plugged.values.toTypedArray()

    @Implementation
    protected fun openDevice(info: MidiDeviceInfo, listener: MidiManager.OnDeviceOpenedListener, handler: Handler?) {
        val device = if (info in plugged.values) MidiKeyboard.open(info) else null
        on(handler) { listener.onDeviceOpened(device) }
    }

    @Implementation
    protected fun openBluetoothDevice(
        device: BluetoothDevice, listener: MidiManager.OnDeviceOpenedListener, handler: Handler?,
    ) {
        val name = runCatching { device.name }.getOrNull() ?: device.address
        val opened = MidiKeyboard.open(describe(name, MidiDeviceInfo.TYPE_BLUETOOTH))
        on(handler) { listener.onDeviceOpened(opened) }
    }

    companion object {
        private val plugged = LinkedHashMap<String, MidiDeviceInfo>()
        private val callbacks = LinkedHashMap<MidiManager.DeviceCallback, Handler?>()
        private var lastId = 0

        /** Makes the MIDI service exist; call before the app asks for it. */
        @JvmStatic fun install() = ShadowServiceManager.addBinderService(
            Context.MIDI_SERVICE, IMidiManager::class.java, ReflectionHelpers.createNullProxy(IMidiManager::class.java),
        )

        /** Plugs in a USB keyboard called [name]; raw MIDI bytes sent to the result come out of its output port. */
        @JvmStatic fun plugIn(name: String): MidiReceiver {
            val info = describe(name, MidiDeviceInfo.TYPE_USB)
            plugged[name] = info
            callbacks.forEach { (callback, handler) -> on(handler) { callback.onDeviceAdded(info) } }
            return object : MidiReceiver() {
                override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) =
                    MidiPort.deliver(info.id, msg, offset, count, timestamp)
            }
        }

        @JvmStatic fun unplug(name: String) {
            val info = plugged.remove(name) ?: return
            callbacks.forEach { (callback, handler) -> on(handler) { callback.onDeviceRemoved(info) } }
        }

        /** A device with one output port and no input ports. */
        private fun describe(name: String, type: Int) = MidiDeviceInfo(
            type, ++lastId, 0, 1, null, null, Bundle().apply { putString(MidiDeviceInfo.PROPERTY_NAME, name) },
            false, MidiDeviceInfo.PROTOCOL_UNKNOWN,
        )

        private fun on(handler: Handler?, action: () -> Unit) {
            if (handler == null) action() else handler.post(action)
        }
    }
}
