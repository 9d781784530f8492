// Stands in for a MIDI device's output port under Robolectric: instead of reading the system's pipe, it hands the
// bytes sent to a plugged-in keyboard to the receivers connected to it.
package host

import android.media.midi.IMidiDeviceServer
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import android.os.IBinder
import java.io.FileDescriptor
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@Implements(MidiOutputPort::class)
class MidiPort {
    private var deviceId = -1
    private val receivers = CopyOnWriteArraySet<MidiReceiver>()

    /** Skips the real constructor, which would start a thread reading the system's pipe. */
    @Implementation
    protected fun __constructor__(server: IMidiDeviceServer?, token: IBinder?, fd: FileDescriptor?, portNumber: Int) {}

    @Implementation
    protected fun onConnect(receiver: MidiReceiver) {
        receivers.add(receiver)
    }

    @Implementation
    protected fun onDisconnect(receiver: MidiReceiver) {
        receivers.remove(receiver)
    }

    @Implementation
    protected fun close() {
        receivers.clear()
        open.remove(this)
    }

    companion object {
        private val open = CopyOnWriteArrayList<MidiPort>()

        fun open(deviceId: Int, portNumber: Int): MidiOutputPort {
            val port = ReflectionHelpers.callConstructor(
                MidiOutputPort::class.java,
                from(IMidiDeviceServer::class.java, null),
                from(IBinder::class.java, null),
                from(FileDescriptor::class.java, null),
                from(Int::class.javaPrimitiveType, portNumber),
            )
            open.add(Shadow.extract<MidiPort>(port).also { it.deviceId = deviceId })
            return port
        }

        /** Sends [count] bytes of [msg] from [offset] to whatever is connected to device [deviceId]'s ports. */
        fun deliver(deviceId: Int, msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
            for (port in open) if (port.deviceId == deviceId) port.receivers.forEach { it.send(msg, offset, count, timestamp) }
        }
    }
}
