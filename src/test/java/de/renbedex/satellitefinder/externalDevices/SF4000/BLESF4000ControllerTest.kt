/*
 * Tests BLESF4000Controller against shadow Bluetooth: a scan with the meter among other devices,
 * the connection to the meter and the notifications it sends. setUp grants the permissions, turns
 * on BLE and the adapter, and builds a plain activity for the controller. It then fits the meter's
 * service with a write and a notify characteristic and records every delegate call as a line of
 * text. scan and connect repeat the platform's callbacks in order, each after the controller's own
 * call, so the tests can check what the controller did in answer.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Looper

import de.renbedex.satellitefinder.externalDevices.SF4000.interfaces.SF4000NotificationDelegate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.util.UUID

/** The signal meter is played by Robolectric's Bluetooth shadows: a scan result, a GATT and its service. */
@RunWith(RobolectricTestRunner::class)
class BLESF4000ControllerTest {
    private lateinit var activity: Activity
    private lateinit var controller: BLESF4000Controller
    /**
     * Delegate calls in the order they arrive, as text, so that whole sequences can be compared.
     */
    private val events = mutableListOf<String>()

    /**
     * Expands a 16-bit short UUID into the Bluetooth base UUID.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    private val service = BluetoothGattService(uuid("ff12"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val writeChar = BluetoothGattCharacteristic(uuid("ff01"),
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    private val readChar = BluetoothGattCharacteristic(uuid("ff02"),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller = BLESF4000Controller(activity)
        controller.delegate = object : SF4000NotificationDelegate {
            override fun onServiceDiscovered(status: Int) { events += "discovered $status" }
            override fun onServiceDisconnected() { events += "disconnected" }
            override fun onGetSignalChange(signalStrength: Byte, signalQuality: Byte, signalLocked: Boolean) {
                events += "signal $signalStrength $signalQuality $signalLocked"
            }
        }
        // Both characteristics are added in setUp so that connect can offer a complete service to
        // the controller.
        service.addCharacteristic(writeChar)
        service.addCharacteristic(readChar)
    }

    private val adapter get() = activity.getSystemService(BluetoothManager::class.java)!!.adapter

    /** Starts the controller's scan and reports the devices to it, as the platform does: afterwards. */
    private fun scan(vararg named: Pair<String, String>): List<BluetoothDevice> {
        controller.startScanForBLEDevices()
        // The callbacks are copied first, because the controller may stop its scan while results
        // are delivered, which changes the scanner's list.
        val callbacks = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
        return named.map { (address, name) ->
            adapter.getRemoteDevice(address).also { device ->
                shadowOf(device).setName(name)
                // Each device is sent to every registered callback with a signal strength of -50
                // dBm and a timestamp of 0.
                callbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0)) }
            }
        }
    }

    /** Scans, lets the meter accept the connection and offer its service; returns the GATT. */
    private fun connect(): BluetoothGatt {
        val meter = scan("00:11:22:33:44:55" to "Finder S2 0815").single()
        // single() fails unless the controller opened exactly one GATT to the meter.
        val gatt = shadowOf(meter).bluetoothGatts.single()
        shadowOf(gatt).addDiscoverableService(service)
        // The service is made discoverable before the connection is reported, so a discovery
        // started in answer to the connection finds it; idle() then runs what the callbacks
        // posted.
        shadowOf(gatt).notifyConnection(meter.address)
        shadowOf(Looper.getMainLooper()).idle()
        return gatt
    }

    @Test
    fun finderScanResultGetsConnected() {
        val (other, meter) = scan("66:77:88:99:AA:BB" to "Headphones", "00:11:22:33:44:55" to "Finder S2 0815")
        // Only the meter gets a GATT; the result named Headphones gets none, and the empty
        // callback list shows the scan was stopped.
        assertEquals(1, shadowOf(meter).bluetoothGatts.size)
        assertTrue(shadowOf(other).bluetoothGatts.isEmpty())
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun signalFramesReachDelegate() {
        val gatt = connect()
        val callback = shadowOf(gatt).gattCallback
        // Only the first frame is expected to reach the delegate: one other event comes before it,
        // from the connection. The frame with a different first byte and the two-byte frame add
        // nothing, since the list ends at two with the first frame's values last.
        for (frame in listOf(byteArrayOf(0xa5.toByte(), 0xf3.toByte(), 2, 55, 80),
                byteArrayOf(0x00, 0xf3.toByte(), 2, 40, 40),
                byteArrayOf(0xa5.toByte(), 0xf3.toByte()))) {
            // The value is set on the characteristic as well as passed to the callback, so a read
            // through either path sees the frame.
            readChar.value = frame
            callback.onCharacteristicChanged(gatt, readChar, frame)
        }
        assertEquals("signal 55 80 true", events.last())
        assertEquals(2, events.size)
        // A reply that no waiting request took the permit for leaves the one permit.
        assertEquals(1, controller.dispatchTaskSemaphore.availablePermits())
    }
}
