/*
 * Bridges Android BLE scanning and GATT callbacks to the hooks onDeviceListFound,
 * onServiceDiscovered, onDidUpdateValue and onServiceDisconnected. startScanForBLEDevices sends
 * every scan result to onDeviceListFound. A connection made with gattCallback stores the connected
 * gatt and queues service discovery on the main looper. Discovery looks up the finder service and
 * its read and write characteristics, turns on notifications for the read characteristic, and
 * reports the status. Each later notification hands the raw characteristic bytes to
 * onDidUpdateValue. bScanning records whether a scan is running; stopping the scan or a scan
 * failure clears it.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat

import de.renbedex.satellitefinder.externalDevices.SF4000.interfaces.IBTCallback

/**
 * The MissingPermission lint is suppressed for the whole class; within it, only
 * startScanForBLEDevices checks a Bluetooth permission at runtime.
 */
@SuppressLint("MissingPermission")
abstract class BLEBaseControllerWithScanner(context: Context) : BLEBaseController(context), IBTCallback {

    // GATT and scan callbacks

    protected var gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Any non-success status takes the teardown branch whatever newState is; it and a
            // plain disconnect are reported through onServiceDisconnected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        Log.w(
                            "BluetoothGattCallback",
                            "Successfully connected to \$deviceAddress"
                        )
                        // The gatt is stored before discovery is requested, because
                        // onServicesDiscovered reads it back from _gatt.
                        _gatt = gatt
                        // discoverServices runs later on the main thread and reads _gatt at that
                        // moment. If onServiceDisconnected has already set _gatt to null, the
                        // posted call does nothing.
                        Handler(Looper.getMainLooper()).post {
                            _gatt?.discoverServices()
                        }
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        Log.w(
                            "BluetoothGattCallback",
                            "Successfully disconnected from \$deviceAddress"
                        )
                        gatt.discoverServices()
                        gatt.disconnect()
                        gatt.close()
                        // This gatt is already closed here; BLESF4000Controller's override also
                        // closes the stored _gatt and starts a new scan.
                        onServiceDisconnected()
                    }
                }
            } else {
                Log.w(
                    "BluetoothGattCallback",
                    "Error \$status encountered for \$deviceAddress! Disconnecting..."
                )
                gatt.discoverServices()
                gatt.disconnect()
                gatt.close()
                onServiceDisconnected()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // With a successful status but no finder service, _finderService becomes null, and
                // the characteristic fields keep whatever values they had before.
                _finderService = gatt.getService(finderServiceUUID)
                _finderService?.let {
                    _readCharacteristic = it.getCharacteristic(readCharacteristicUUID)
                    _writeCharacteristic = it.getCharacteristic(writeCharacteristicUIID)
                    // This enables notifications only on the local gatt. notificationSet is null
                    // when no gatt is stored.
                    val notificationSet: Boolean? =
                        _gatt?.setCharacteristicNotification(_readCharacteristic, true)
                    Log.d("Notoficatrion", notificationSet.toString())
                }

            }
            // Called for every status, including failures. On failure no service or characteristic
            // field is touched.
            onServiceDiscovered(status)
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // The bytes go unparsed; BLESF4000Controller's onDidUpdateValue checks the indicator
            // and command bytes.
            onDidUpdateValue(characteristic.value)
        }
    }
    protected var scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // No filtering happens here; every advertising device seen is passed on, and the
            // override chooses which one to connect to.
            onDeviceListFound(result)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            // No results will come: the scan counts as stopped.
            bScanning = false
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }
    }

    /**
     * Start scanning devices
     */
    fun startScanForBLEDevices() {
        // Returns without scanning while bInit is false.
        if (!bInit)
            return
        if (bScanning)
            // Stopping a running scan first also sets btScanner to null, so the scanner is fetched
            // again on the next line.
            stopScanningDevices()
        // This is null when btAdapter is null. In that case nothing starts and bScanning stays
        // false.
        btScanner = btAdapter?.bluetoothLeScanner
        if (btScanner != null) {
            // On API 31 and above, a missing BLUETOOTH_CONNECT grant returns silently without
            // scanning. Below API 31 the grant result is ignored.
            if (ActivityCompat.checkSelfPermission(
                    _context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                return
            }
            // No filters or scan settings are passed, so results for all nearby advertisers arrive
            // at onScanResult.
            btScanner?.startScan(scanCallback)
            bScanning = true
        }
    }

    /**
     * Stop scanning devices
     */
    fun stopScanningDevices() {
        // stopScan is called only while a scan is recorded. The two fields are reset either way,
        // so calling this while idle only clears them.
        if (btScanner != null && bScanning) {
            btScanner?.stopScan(scanCallback)
        }
        bScanning = false
        btScanner = null
    }
}
