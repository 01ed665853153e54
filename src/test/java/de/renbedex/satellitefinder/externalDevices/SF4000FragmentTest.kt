/*
 * Drives the signal meter feature of the main screen end to end against Robolectric's Bluetooth
 * shadows. A scan result named like the meter leads the app to a GATT connection. The test then
 * offers the service with one write and one notify characteristic and waits for the app's
 * transponder write. After that it answers with notification frames and reads back the app's
 * writes and the screen's views. The helpers must run in order: start, then connect, then polled
 * before signal frames count. mark is used to tell a fresh write from an earlier one.
 */
package de.renbedex.satellitefinder.externalDevices

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.ImageView

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.model.SF4000Model.LNB_Connection_State
import de.renbedex.satellitefinder.model.Satellites

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.util.UUID

/** The signal meter on the main screen, played by Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
class SF4000FragmentTest {
    /**
     * Usage records land as files under this folder, which is how usageRecords counts them.
     */
    @get:Rule val store = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication() as Application
    private val adapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter
    private val scanning get() = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty()
    private val meter get() = adapter.getRemoteDevice("00:11:22:33:44:55")

    /**
     * Expands a 16-bit id into the Bluetooth base UUID form, as the meter's service and
     * characteristics use.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    private val writeChar = BluetoothGattCharacteristic(uuid("ff01"),
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    private val readChar = BluetoothGattCharacteristic(uuid("ff02"),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
    private val service = BluetoothGattService(uuid("ff12"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(writeChar)
        addCharacteristic(readChar)
    }

    @Before
    fun setUp() {
        // Points the document store at the temporary folder for this test; tearDown removes the
        // property again.
        System.setProperty("firestore.standin.dir", store.root.path)
        // Without the BLE feature and an enabled adapter, the screen would have nothing to scan
        // with.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
    }

    @After
    fun tearDown() { System.clearProperty("firestore.standin.dir") }

    /** The program's start, a position and Astra 19.2E chosen. */
    private fun start() = MainScreen.start().also {
        MainScreen.locate(52.52, 13.40)
        it.get().model.satellite.value = Satellites.find("Astra 19.2E")
        MainScreen.idle()
    }

    /**
     * Polls the condition and lets the main screen run 20 ms between checks. The wall-clock
     * deadline fails the test with the given message instead of hanging.
     */
    private fun until(what: String, millis: Long = 5000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            MainScreen.idle(20)
        }
    }

    /**
     * Returns null before the first write, and otherwise the last bytes written as hex, for
     * example "a5 f3".
     */
    private fun written(gatt: BluetoothGatt) = shadowOf(gatt).latestWrittenBytes?.joinToString(" ") { "%02x".format(it) }

    /** A marker write, so that the next write of the app can be told from the last. */
    private fun mark(gatt: BluetoothGatt) { writeChar.value = byteArrayOf(0); gatt.writeCharacteristic(writeChar) }

    private fun offerMeter() {
        shadowOf(meter).setName("Finder S2 0815")
        // The callbacks are copied first, since a callback may stop the scan and change the set
        // while it is being iterated.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList().forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(meter, null, -50, 0))
        }
    }

    /** The meter is found, accepts the connection and offers its service; waits for the transponder write. */
    private fun connect(): BluetoothGatt {
        offerMeter()
        // The last GATT opened for the meter is the one the app just created, which also holds on
        // a reconnect.
        val gatt = shadowOf(meter).bluetoothGatts.last()
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(meter.address)
        // The transponder write is "a5 f2" followed by the four encoded bytes, for example "a5 f2
        // c4 d4 6b 6c" for 11836 MHz H 27500.
        until("transponder written") { written(gatt)?.startsWith("a5 f2") == true }
        return gatt
    }

    private fun feed(gatt: BluetoothGatt, vararg bytes: Int) {
        // Converting to bytes lets the tests write 0xa5 as an Int: its toByte() is -91, which is
        // the same bit pattern.
        val frame = ByteArray(bytes.size) { bytes[it].toByte() }
        // Setting the value as well as passing the frame serves both the older and the newer
        // onCharacteristicChanged signature.
        readChar.value = frame
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, readChar, frame)
        MainScreen.idle()
    }

    /** The transponder reply releases the poll. */
    private fun polled(gatt: BluetoothGatt) {
        // The app only starts polling once the meter answers the transponder write; the poll it
        // sends is "a5 f3".
        feed(gatt, 0xa5, 0xf2, 0xb0)
        until("signal polled") { written(gatt) == "a5 f3" }
    }

    /**
     * The level and the quality are the last two bytes of a poll reply.
     */
    private fun signal(gatt: BluetoothGatt, level: Int, quality: Int) = feed(gatt, 0xa5, 0xf3, 2, level, quality)

    private fun icon(activity: MainActivity) = shadowOf(activity.findViewById<ImageView>(R.id.imgSignalLevel)!!.drawable).createdFromResId
    /**
     * Index 2 of compoundDrawables is the right-hand drawable. It is null when the button shows
     * none, and then sensorIcon returns null.
     */
    private fun sensorIcon(activity: MainActivity) =
        activity.findViewById<Button>(R.id.btnSatelliten)!!.compoundDrawables[2]?.let { shadowOf(it).createdFromResId }
    private fun shown(activity: MainActivity, id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
    /**
     * list() returns null while the folder does not exist yet, which counts as no record.
     */
    private fun usageRecords() = store.root.resolve("SF4000Usage").list()?.size ?: 0

    @Test
    fun resumeScansWithConnectPermission_finderGetsConnected_pauseStopsScanAndPolling() {
        val screen = start()
        assertTrue(scanning)
        // Scanning follows the screen's lifecycle: pause stops it, and resume starts it only while
        // BLUETOOTH_CONNECT is granted.
        screen.pause()
        assertTrue(!scanning)
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        screen.resume()
        assertTrue(!scanning)
        screen.pause()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        screen.resume()
        assertTrue(scanning)

        val gatt = connect()
        // A connected meter ends the scan.
        assertTrue(!scanning)
        polled(gatt)
        screen.pause()
        mark(gatt)
        signal(gatt, 60, 70)
        MainScreen.idle(500)
        // The signal reply after pause would normally trigger the next poll. The marker byte still
        // being the last write shows that none was sent.
        assertEquals("no poll after pause", "00", written(gatt))
    }

    @Test
    fun serviceFoundShowsBluetooth_writesTransponder_pollsSignal_recordsFirstUse() {
        val activity = start().get()
        // The connection container stays hidden until the meter's service has been found.
        assertTrue(!shown(activity, R.id.bluetoothConnectedContainer))
        val gatt = connect()
        // Astra 19.2E: 11836 MHz H 27500 kS/s carries the most TV channels.
        assertEquals("a5 f2 c4 d4 6b 6c", written(gatt))
        assertTrue(shown(activity, R.id.bluetoothConnectedContainer))
        assertEquals(R.drawable.icons8_elektrischer_sensor_28_yes, sensorIcon(activity))
        polled(gatt)
        // polled is the first point where the test waits for the record, so one record exists
        // after the first poll at the latest.
        until("usage recorded") { usageRecords() == 1 }

        activity.model.satellite.value = Satellites.find("Hot Bird 13B")
        MainScreen.idle()
        // The icon turns to "no" for a satellite without a usable transponder, as
        // encodeTransponder reports through satUsableForSatfinder.
        assertEquals(R.drawable.icons8_elektrischer_sensor_28_no, sensorIcon(activity))
    }

    @Test
    fun signalFramesShowLnbAndQuality_repliesReleaseThePoll() {
        val activity = start().get()
        val gatt = connect()
        polled(gatt)
        // The LNB state is posted, the quality set at once: the icon follows from the next frame.
        repeat(2) { signal(gatt, 60, 70) }
        assertTrue(shown(activity, R.id.signalLevelContainer))
        // Quality 70 falls into the 66 to 79 band checked in qualityIconFollowsBands.
        assertEquals(R.drawable.icons8_signal_50_mid_high, icon(activity))
        // Each kind of reply, the signal frame and the frames with the 0xf8 and 0xf9 commands,
        // must lead to the next "a5 f3" poll.
        for (reply in listOf(intArrayOf(0xa5, 0xf3, 2, 60, 70), intArrayOf(0xa5, 0xf8, 0), intArrayOf(0xa5, 0xf9, 1))) {
            mark(gatt)
            feed(gatt, *reply)
            // Sooner than the poll's own 3 s timeout.
            until("polled after ${reply[1]}", 2000) { written(gatt) == "a5 f3" }
        }
        signal(gatt, 10, 70)
        // Level 10 is far below 20, so the LNB counts as disconnected and the signal container is
        // hidden.
        assertTrue(!shown(activity, R.id.signalLevelContainer))
    }

    @Test
    fun disconnectClearsStateAndIcons_scansAgain_reconnectRecordsNoSecondUse() {
        val activity = start().get()
        val gatt = connect()
        signal(gatt, 60, 70)
        until("usage recorded") { usageRecords() == 1 }
        // The meter switched off: the link is down (quietly, as the shadow would call back while still
        // connected), then the platform reports it with an error status (8, timeout).
        val callback = shadowOf(gatt).gattCallback
        // Clearing the callback keeps notifyDisconnection from reaching the app; only the direct
        // call below, with its error status, does.
        shadowOf(gatt).setGattCallback(null)
        shadowOf(gatt).notifyDisconnection(meter.address)
        callback.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED)
        MainScreen.idle()
        assertTrue(!activity.model.SF4000Connected.value!!)
        assertEquals(LNB_Connection_State.Disconnected, activity.model.lnbConnected.value)
        assertTrue(!shown(activity, R.id.bluetoothConnectedContainer) && !shown(activity, R.id.signalLevelContainer))
        assertEquals(null, sensorIcon(activity))
        assertTrue(scanning)

        connect()
        MainScreen.idle(1000)
        // After the reconnect the count stays at 1 even with a second to spare, so only the first
        // use in the process is recorded.
        assertEquals(1, usageRecords())
    }

    @Test
    fun lnbStateChangesOnlyWhenTheLevelCrosses20Completely() {
        val activity = start().get()
        val fragment = MainScreen.fragment(activity)
        // Each level is fed directly to the fragment, with quality 50, and the first letter of the
        // resulting state name is kept, D for Disconnected. The state changes only when the level
        // goes from one side of 20 to the other: 20 to 21 keeps D, 19 to 21 gives C, 21 to 20 to
        // 19 keeps C, and 25 to 19 gives D.
        val states = listOf(20, 21, 19, 21, 20, 19, 25, 19).map {
            fragment.onGetSignalChange(it.toByte(), 50, false)
            MainScreen.idle()
            activity.model.lnbConnected.value!!.name.first()
        }
        assertEquals("DDDCCCCD", states.joinToString(""))
    }

    @Test
    fun qualityIconFollowsBands() {
        val activity = start().get()
        val gatt = connect()
        // The pairs hold both ends of each band: up to 20 no signal, 21 to 35 low, 36 to 50 low to
        // mid, 51 to 65 mid, 66 to 79 mid to high, and 80 and up high.
        val bands = listOf(20 to R.drawable.icons8_signal_50_no, 21 to R.drawable.icons8_signal_50_low,
            35 to R.drawable.icons8_signal_50_low, 36 to R.drawable.icons8_signal_50_low_mid,
            50 to R.drawable.icons8_signal_50_low_mid, 51 to R.drawable.icons8_signal_50_mid,
            65 to R.drawable.icons8_signal_50_mid, 66 to R.drawable.icons8_signal_50_mid_high,
            79 to R.drawable.icons8_signal_50_mid_high, 80 to R.drawable.icons8_signal_50_high)
        // A first frame lets the posted LNB state arrive, so that every frame in the loop updates
        // the icon at once.
        signal(gatt, 60, 0)
        for ((quality, drawable) in bands) {
            signal(gatt, 60, quality)
            assertEquals("quality $quality", drawable, icon(activity))
        }
        // A satellite without a usable transponder shows no quality.
        activity.model.satellite.value = Satellites.find("Hot Bird 13B")
        MainScreen.idle()
        signal(gatt, 60, 90)
        // Even quality 90 shows the "no" icon once the satellite has no usable transponder.
        assertEquals(R.drawable.icons8_signal_50_no, icon(activity))
    }
}
