package code.alimiracle.sunpiano.midi

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Scans for nearby devices that advertise the standard BLE-MIDI service. Opening a
 * found device is left to [MidiInput.openBluetooth].
 */
class BluetoothMidiScanner(private val context: Context) {

    /**
     * Null when the device has no Bluetooth. Every later use checks it, so the scanner then does
     * nothing.
     */
    private val adapter: BluetoothAdapter? =
        context.getSystemService(BluetoothManager::class.java)?.adapter

    /**
     * The timeout runs on the main thread, the same thread that changes the scan state from the
     * UI.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** True when there is an adapter and the device reports both BLE and MIDI support. */
    val isSupported: Boolean =
        adapter != null &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)

    /**
     * The list is always replaced with a new one and never changed in place, so the StateFlow
     * sends an update for each new device.
     */
    private val _found = MutableStateFlow<List<FoundMidiDevice>>(emptyList())
    val found: StateFlow<List<FoundMidiDevice>> = _found.asStateFlow()

    private val _scanning = MutableStateFlow(false)
    val scanning: StateFlow<Boolean> = _scanning.asStateFlow()

    /**
     * This same instance goes to both startScan and stopScan, because stopScan finds the scan by
     * its callback.
     */
    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) = add(result)

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach(::add)
        }

        override fun onScanFailed(errorCode: Int) {
            // End the scan state right away instead of waiting for the timeout.
            handler.removeCallbacks(timeout)
            _scanning.value = false
            onScanFailed?.invoke()
        }
    }

    /** Invoked if the Bluetooth stack refuses to scan, so the UI can say so instead of hanging. */
    var onScanFailed: (() -> Unit)? = null

    private fun add(result: ScanResult) {
        // Results that arrive after stop() are dropped, so a late callback can't add to a list the
        // UI treats as final.
        if (!_scanning.value) return
        val address = result.device.address
        // The address is the key for duplicates. The first name seen for a device stays, even if a
        // later advert carries a better one.
        if (_found.value.any { it.address == address }) return
        // Prefer the advertised name, then the device's own name, then the address.
        val name = result.scanRecord?.deviceName
            ?: result.device.name
            ?: address
        _found.value = _found.value + FoundMidiDevice(address, name)
    }

    fun hasPermissions(): Boolean = PERMISSIONS.all {
        context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }

    /** Null when scanning can work right now, otherwise the reason it can't, phrased the
     * way it should appear on screen. */
    fun problem(): String? {
        val a = adapter
        if (a == null || !a.isEnabled) return "Bluetooth is off. Turn it on, then search again."
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.P..Build.VERSION_CODES.R) {
            val lm = context.getSystemService(LocationManager::class.java)
            if (lm != null && !lm.isLocationEnabled) {
                return "Location is off. Android 11 and older need it on to find Bluetooth devices."
            }
        }
        return null
    }

    @SuppressLint("MissingPermission")
    fun start() {
        // With no adapter or no LE scanner, this returns without scanning and the scanning flag
        // stays false.
        val scanner = adapter?.bluetoothLeScanner ?: return
        // Ends any scan already running and cancels its timeout first, so calling start twice
        // never leaves two scans or two timeouts.
        stop()
        _found.value = emptyList()
        val filter = ScanFilter.Builder()
            .setServiceUuid(MIDI_SERVICE)
            .build()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        scanner.startScan(listOf(filter), settings, callback)
        _scanning.value = true
        // Stop on our own after SCAN_MS.
        handler.postDelayed(timeout, SCAN_MS)
    }

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    private val timeout = Runnable { stop() }

    @SuppressLint("MissingPermission")
    fun stop() {
        // Cancelled before the early return, so a leftover timeout goes away even when no scan is
        // running.
        handler.removeCallbacks(timeout)
        if (!_scanning.value) return
        _scanning.value = false
        // Only stop the system scan when the adapter is on and permitted; failures are ignored.
        val a = adapter
        // The flag is already false here, so the UI shows the scan as stopped even when the system
        // call is skipped or fails.
        if (a == null || !a.isEnabled || !hasPermissions()) return
        runCatching { adapter?.bluetoothLeScanner?.stopScan(callback) }
    }

    fun device(address: String): BluetoothDevice? = adapter?.getRemoteDevice(address)

    fun clear() {
        _found.value = emptyList()
    }

    companion object {
        /**
         * 15 seconds.
         */
        const val SCAN_MS = 15_000L

        /** Standard BLE-MIDI service UUID. */
        val MIDI_SERVICE: ParcelUuid =
            ParcelUuid.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700")

        /** The permissions [start] needs: Bluetooth scan and connect on Android 12+,
         * fine location before that. */
        val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // VERSION_CODES.S is Android 12. From there, scanning is granted by these two instead
            // of by location.
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
