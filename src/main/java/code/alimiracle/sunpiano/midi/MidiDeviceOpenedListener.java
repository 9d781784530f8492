package code.alimiracle.sunpiano.midi;

import android.bluetooth.BluetoothDevice;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Parcelable;

/**
 * Forwards the opened {@link MidiDevice} to the {@link MidiInput}. {@code kind}
 * 0 means the device was given as a {@link MidiDeviceInfo}; any other kind means
 * it was given as a {@link BluetoothDevice}.
 */
public final class MidiDeviceOpenedListener implements MidiManager.OnDeviceOpenedListener {
    public final int kind;
    public final MidiInput outer;
    /**
     * Stored as Parcelable so one field can hold either device type. kind decides which cast is
     * applied.
     */
    public final Parcelable device;

    public MidiDeviceOpenedListener(MidiInput outer, Parcelable device, int kind) {
        this.outer = outer;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final void onDeviceOpened(MidiDevice device) {
        // A kind that does not match the stored device's type makes the cast throw
        // ClassCastException.
        switch (kind) {
            case 0: {
                MidiInput.onListedDeviceOpened(outer, (MidiDeviceInfo) this.device, device);
                break;
            }
            default: {
                MidiInput.onBluetoothDeviceOpened(outer, (BluetoothDevice) this.device, device);
                break;
            }
        }
    }
}
