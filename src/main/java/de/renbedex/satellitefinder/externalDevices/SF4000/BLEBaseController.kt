/*
 * Holds the Bluetooth LE state for an SF4000 finder and packs a satellite transponder into the
 * device's four-byte tuning payload. The init block checks for BLE support and records in bInit
 * whether an enabled adapter exists. Until _gatt, _finderService and _writeCharacteristic are set,
 * canWrite is false and write sends nothing. encodeTransponder(satellite) picks a transponder,
 * sets satUsableForSatfinder and hands the values to the byte encoder.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import de.renbedex.satellitefinder.externalDevices.SF4000.interfaces.SF4000NotificationDelegate
import de.renbedex.satellitefinder.externalDevices.helpers.Bit
import de.renbedex.satellitefinder.helpers.JSONSatellite
import de.renbedex.satellitefinder.helpers.JSONTransponder

import java.util.Locale
import java.util.UUID

open class BLEBaseController(protected var _context: Context) {

    var delegate: SF4000NotificationDelegate? = null

    protected var btManager: BluetoothManager? = null
    protected var btAdapter: BluetoothAdapter? = null
    /**
     * True only if, at construction, the device has BLE, an adapter exists and it is enabled; it
     * is not rechecked later.
     */
    protected var bInit = false
    protected var btScanner: BluetoothLeScanner? = null
    protected var bScanning = false

    protected var _finderService: BluetoothGattService? = null
    protected var _writeCharacteristic: BluetoothGattCharacteristic? = null
    protected var _readCharacteristic: BluetoothGattCharacteristic? = null
    protected var _gatt: BluetoothGatt? = null

    /**
     * Reset to false at the start of each encodeTransponder(satellite) call and set true only when
     * bytes were produced.
     */
    var satUsableForSatfinder = false
        private set

    enum class Polarisation {
        Vertical,
        Horizontal
    }

    protected val SIGNAL_COMMAND_INDICATOR = 0x0000.toShort()
    protected val SIGNAL_LOCK = 0x0000.toShort()

    /**
     * Command bytes that write sends right after COMMAND_INDICATOR.
     */
    protected object SF4000Commands {
        const val CommandReset: Byte = 0xf7.toByte()

        const val CommandGetMuteState: Byte = 0xf9.toByte()
        const val CommandSetMuteState: Byte = 0xf8.toByte()

        const val CommandStatus: Byte = 0xf0.toByte()

        const val CommandSignalChange: Byte = 0xf3.toByte()
        const val CommandSetSingleTP: Byte = 0xf2.toByte()
    }

    protected val finderServiceUUID =
        UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")
    protected val writeCharacteristicUIID =
        UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")

    protected val readCharacteristicUUID =
        UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")

    init {
        if (_context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            btManager = _context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            btAdapter = btManager!!.adapter
            // A missing adapter or a disabled one both leave bInit false.
            bInit = if (btAdapter == null) {
                false
            } else {
                btAdapter!!.isEnabled
            }
        }
    }

    protected val SIGNAL_COMMAND = 0x0001.toShort()
    protected val SIGNAL_STRENGH = 0x0001.toShort()
    protected val SIGNAL_QUALITY = 0x0002.toShort()

    /**
     * These two flags take the top two bits of the payload's first byte, which also holds the
     * intermediate frequency's high byte.
     */
    val BIT_POL_HORIZONTAL = 0x80.toByte()
    val BIT_22K = 0x40.toByte()
    val BIT_CENTER_FREQUENCY = 0x1fff.toShort()

    /**
     * Local oscillator frequencies of the LNB's low and high band; a transponder above
     * CUTOFF_FREQUENCY uses the high band.
     */
    val LNB_LOW = 9750.toShort()
    val LNB_HIGH = 10600.toShort()
    val CUTOFF_FREQUENCY = 11700.toShort()

    /**
     * First byte of every frame that write sends.
     */
    protected val COMMAND_INDICATOR = 0xa5.toByte()

    protected fun canRead(): Boolean {
        return _finderService != null && _readCharacteristic != null
    }

    protected fun canWrite(): Boolean {
        return _finderService != null && _writeCharacteristic != null
    }

    // Sends the command indicator, the command and the optional payload without waiting for a response
    protected fun write(command: Byte, payloadBytes: ByteArray?): Boolean {
        if (canWrite()) {
            var bytes = byteArrayOf(COMMAND_INDICATOR, command)
            if (payloadBytes != null) {
                bytes = Bit.concatenate(bytes, payloadBytes)
            }
            _writeCharacteristic?.let { characteristic ->
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                characteristic.value = bytes
                return _gatt?.writeCharacteristic(characteristic) ?: false
            }
        }
        return false
    }

    fun encodeTransponder(satellite: JSONSatellite?): ByteArray? {
        satUsableForSatfinder = false
        // Both a null satellite and a satellite with no transponders return null and leave the
        // flag false.
        if (satellite == null) {
            return null
        }
        // Use the transponder carrying the most TV channels
        val transponder = satellite.transponder?.maxByOrNull { it.tVCount ?: 0 }
        if (transponder != null) {
            Log.d("Transponder:",
                "Pol:" + transponder.pol + "; Freq:" + transponder.freq + "; Symbol:" + transponder.sym)
            val bytes = encodeTransponder(transponder)
            if (bytes.isNotEmpty()) {
                satUsableForSatfinder = true
            }
            return bytes
        }
        return null
    }

    private fun encodeTransponder(transponder: JSONTransponder): ByteArray {
        // Only "v" or "V" means vertical; any other value, including null, is treated as
        // horizontal.
        val polarisation =
            if (transponder.pol?.lowercase(Locale.ROOT)?.compareTo("v") == 0) {
                Polarisation.Vertical
            } else {
                Polarisation.Horizontal
            }
        // sym and freq must be non-null here, or the non-null assertions throw.
        return encodeTransponder(transponder.sym!!.toShort(), transponder.freq!!.toShort(), polarisation)
    }

    /**
     * Example: 11953 is above 11700, so the high band 10600 and the 22 kHz bit apply and the
     * intermediate frequency is 1353 (0x0549). With horizontal polarisation the flags are 0x80 or
     * 0x40 = 0xC0, which are ORed into the first byte. The symbol rate follows as high and low
     * byte. At exactly 11700 the low band 9750 is used.
     */
    protected fun encodeTransponder(
        transponderSymbolRate: Short,
        transponderFrequence: Short,
        transponderPolarisation: Polarisation
    ): ByteArray {
        // Frequencies above the cutoff use the high LNB band, signalled by the 22 kHz bit
        val lnbFrequency: Short
        val bit22k: Byte
        if (transponderFrequence > CUTOFF_FREQUENCY) {
            lnbFrequency = LNB_HIGH
            bit22k = BIT_22K
        } else {
            lnbFrequency = LNB_LOW
            bit22k = 0
        }
        val intermediateFrequency = (transponderFrequence - lnbFrequency).toShort()
        val flags = if (transponderPolarisation == Polarisation.Horizontal) {
            (BIT_POL_HORIZONTAL.toInt() or bit22k.toInt()).toByte()
        } else {
            bit22k
        }
        return byteArrayOf(
            (Bit.highByte(intermediateFrequency).toInt() or flags.toInt()).toByte(),
            Bit.lowByte(intermediateFrequency),
            Bit.highByte(transponderSymbolRate),
            Bit.lowByte(transponderSymbolRate)
        )
    }
}
