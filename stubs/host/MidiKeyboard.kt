// Stands in for an opened MIDI device under Robolectric: a MidiDevice made without the system's device server,
// whose output ports carry what MidiService.plugIn's sender is given.
package host

import android.media.midi.IMidiDeviceServer
import android.media.midi.IMidiManager
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiOutputPort
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@Implements(MidiDevice::class)
class MidiKeyboard {
    @RealObject private lateinit var device: MidiDevice

    @Implementation
    protected fun openOutputPort(portNumber: Int): MidiOutputPort? =
        if (portNumber in 0 until device.info.outputPortCount) MidiPort.open(device.info.id, portNumber) else null

    companion object {
        /** Opens the device [info] describes; closing it goes to a service that does nothing. */
        fun open(info: MidiDeviceInfo): MidiDevice = ReflectionHelpers.callConstructor(
            MidiDevice::class.java,
            from(MidiDeviceInfo::class.java, info),
            from(IMidiDeviceServer::class.java, ReflectionHelpers.createNullProxy(IMidiDeviceServer::class.java)),
            from(IMidiManager::class.java, ReflectionHelpers.createNullProxy(IMidiManager::class.java)),
            from(IBinder::class.java, null),
            from(IBinder::class.java, null),
        )
    }
}
