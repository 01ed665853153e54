/*
 * Drives a finder device over BLE. It connects to the first scanned device whose name starts with
 * "finder s2", sends commands through write, and decodes reply frames for the delegate on the UI
 * thread. Requests share the single permit of dispatchTaskSemaphore: each sender waits up to 3
 * seconds for it, and the reply handlers in onDidUpdateValue give it back. ValueChangeDispatcher
 * polls the signal change command through the same permit while triggerSemaphore is true.
 * sendSingleTP clears that flag, and its reply sets it again. A disconnect clears the stored
 * connection, informs the delegate and starts a new scan.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.util.Log

import de.renbedex.satellitefinder.helpers.JSONSatellite

import java.util.Locale
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Delegate callbacks need a Context that is an Activity. onDidUpdateValue, onServiceDiscovered and
 * onServiceDisconnected post through runOnUiThread and do nothing for any other Context.
 */
@SuppressLint("MissingPermission")
class BLESF4000Controller(
    context: Context,
) : BLEBaseControllerWithScanner(context) {

    // Dispatch-Taks
    var dispatchTask: ValueChangeDispatcher? = null
    /**
     * There is one permit, so each request waits for the previous reply. Replies to the signal
     * change, mute state and single transponder commands release it in onDidUpdateValue.
     */
    var dispatchTaskSemaphore: Semaphore = Semaphore(1)

    // trigger Semaphore
    @Volatile
    var triggerSemaphore: Boolean = true

    /**
     * Gives the one permit back. A request whose wait timed out went ahead without it, so its
     * reply finds the permit already there and adds none. Called on the main thread only.
     */
    private fun releaseDispatchPermit() {
        if (dispatchTaskSemaphore.availablePermits() == 0) dispatchTaskSemaphore.release()
    }

    // public methoden
    fun sendGetStatus() {
        // A separate thread is used because tryAcquire can block the caller for up to 3000 ms.
        object : Thread() {
            override fun run() {
                try {
                    // The boolean result is not checked. After 3000 ms without the permit, the
                    // write still goes out.
                    dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                    // get status
                    write(SF4000Commands.CommandStatus, null)
                } catch (e: InterruptedException) {
                    // nothing to do
                }
            }
        }.start()
    }

    /**
     * Java callers get a no-argument overload that passes dispatched = true.
     */
    @JvmOverloads
    fun sendGetSignalChange(dispatched: Boolean = true) {
        // With dispatched = true the write happens on the calling thread and the semaphore is not
        // touched. The dispatcher thread calls it this way after it has taken the permit itself.
        if (dispatched) {
            // get signal status
            write(SF4000Commands.CommandSignalChange, null)
        } else {
            object : Thread() {
                override fun run() {
                    try {
                        dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                        write(SF4000Commands.CommandSignalChange, null)
                    } catch (e: InterruptedException) {
                        // nothing to do
                    }
                }
            }.start()
        }
    }

    fun sendGetMuteState() {
        object : Thread() {
            override fun run() {
                try {
                    dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                    // get mute state
                    write(SF4000Commands.CommandGetMuteState, null)
                } catch (e: InterruptedException) {
                    // nothing to do
                }
            }
        }.start()
    }

    fun sendSetMuteState(state: Boolean) {
        object : Thread() {
            override fun run() {
                try {
                    dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                    val value: ByteArray = ByteArray(1)
                    // The payload is one byte: true gives 1 and false gives 0.
                    value[0] = if (state) 1 else 0
                    // set mute state
                    write(SF4000Commands.CommandSetMuteState, value)
                } catch (e: InterruptedException) {
                    // nothing to do
                }
            }
        }.start()
    }

    /**
     * A null satellite, or a null or empty encoding, sends nothing and leaves triggerSemaphore
     * unchanged.
     */
    fun sendSingleTP(sat: JSONSatellite?) {
        sat?.let { satellite ->
            val data: ByteArray? = encodeTransponder(satellite)
            data?.let {
                if (it.isEmpty())
                    return
                object : Thread() {
                    override fun run() {
                        try {
                            // Clearing triggerSemaphore pauses dispatcher polling until the
                            // CommandSetSingleTP reply arrives.
                            setTriggerSemaphore()
                            // The flag is cleared before this wait, so the dispatcher sends no
                            // poll while this command waits for the permit.
                            dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                            // set single transponder
                            write(SF4000Commands.CommandSetSingleTP, it)
                        } catch (e: InterruptedException) {
                            // nothing to do
                        }
                    }
                }.start()
            }
        }
    }

    // overridden callbacks

    // called for each scan result; connects to the first matching finder device
    override fun onDeviceListFound(result: ScanResult) {
        // Results whose device or name is null are skipped.
        result.device?.let {
            it.name?.let { deviceName ->
                if (deviceName.lowercase(Locale.ROOT)
                        .startsWith(prefix = "finder s2")
                ) {
                    // connect to the device, stop scanning
                    stopScanningDevices()
                    // Scanning stops first, so later results cannot start a second connectGatt.
                    // The returned gatt is not kept here; gattCallback stores it once it reports
                    // STATE_CONNECTED.
                    it.connectGatt(_context, true, gattCallback, BluetoothDevice.TRANSPORT_LE)
                }
            }
        }
    }

    fun setTriggerSemaphore() {
        triggerSemaphore = false
        Log.d("Semaphor", "setTriggerSemaphore")
    }

    fun releaseTriggerSemaphore() {
        triggerSemaphore = true
        Log.d("Semaphor", "releaseTriggerSemaphore")
    }

    //didupadete value
    override fun onDidUpdateValue(value: ByteArray) {
        // Without a delegate, or when _context is not an Activity, the frame is dropped, and no
        // permit or trigger flag is released.
        delegate?.let { d ->
            val activity = _context
            if (activity is Activity) {
                activity.runOnUiThread {

                    // Frames of 2 bytes or fewer are ignored. The payload is everything from index
                    // 2 on, so a 5-byte frame gives a 3-byte payload.
                    if (value.size > 2) {
                        if (value[SIGNAL_COMMAND_INDICATOR.toInt()] == COMMAND_INDICATOR) {
                            val payload: ByteArray = ByteArray(value.size - 2)
                            System.arraycopy(value, 2, payload, 0, value.size - 2)
                            val command = value[SIGNAL_COMMAND.toInt()]
                            delegate!!.onDidUpdateValue(command, payload)

                            if (command == SF4000Commands.CommandStatus) {
                                delegate!!.onGetStatus(payload)
                            } else if (command == SF4000Commands.CommandSignalChange) {
                                // Lock is true only when the payload byte at SIGNAL_LOCK equals 2.
                                delegate!!.onGetSignalChange(
                                    payload[SIGNAL_STRENGH.toInt()],
                                    payload[SIGNAL_QUALITY.toInt()],
                                    payload[SIGNAL_LOCK.toInt()] == 2.toByte()
                                )
                                releaseDispatchPermit()
                                Log.d(
                                    "Command",
                                    "SIGNAL_STRENGH: " + payload[SIGNAL_STRENGH.toInt()] + "SIGNAL_QUALITY: " + payload[SIGNAL_QUALITY.toInt()]
                                )
                            } else if (command == SF4000Commands.CommandGetMuteState) {
                                // value[2] is the first payload byte; a value of 1 gives true.
                                delegate!!.onGetMuteState(value[2] == 1.toByte())
                                releaseDispatchPermit()
                            } else if (command == SF4000Commands.CommandSetMuteState) {
                                releaseDispatchPermit()
                            } else if (command == SF4000Commands.CommandSetSingleTP) {
                                // Success is reported only when the first payload byte is -80 as a
                                // signed byte.
                                delegate!!.onSetSingleTP(value[2] == (-80).toByte())
                                releaseDispatchPermit()
                                // Setting triggerSemaphore back to true lets the dispatcher resume
                                // polling on its next pass.
                                releaseTriggerSemaphore()
                                Log.d("Command", "CommandSetSingleTP: " + value[2])
                            }
                        }
                    }

                }
            }
        }

    }

    override fun onServiceDiscovered(status: Int) {
        delegate?.let { d ->
            val activity = _context
            if (activity is Activity) {
                activity.runOnUiThread {
                    delegate!!.onServiceDiscovered(status)
                }
            }
        }
    }

    /**
     * The fields are cleared before the delegate is told, so calls made from that callback see no
     * connection.
     */
    override fun onServiceDisconnected() {
        _finderService = null
        _writeCharacteristic = null
        _readCharacteristic = null
        _gatt?.let {
            it.discoverServices()
            it.disconnect()
            it.close()
        }
        _gatt = null
        delegate?.let { d ->
            val activity = _context
            if (activity is Activity) {
                activity.runOnUiThread {
                    delegate!!.onServiceDisconnected()
                }
            }
        }
        // A new scan lets onDeviceListFound connect again when a matching device shows up.
        startScanForBLEDevices()
    }

    fun startSignalChangeWatch() {
        // Each call stops the running dispatcher thread and starts a new one.
        stopSignalChangeWatch()
        dispatchTask = ValueChangeDispatcher()
        dispatchTask?.start()
    }

    /**
     * Does nothing when no dispatcher is running.
     */
    fun stopSignalChangeWatch() {
        dispatchTask?.let {
            it.stopTask()
            dispatchTask = null
        }
    }

    // Background thread that periodically requests the signal status
    inner class ValueChangeDispatcher : Thread() {
        // variables
        @Volatile
        var bRun = false

        /**
         * Incremented on every pass and used only in the log line.
         */
        var count = 0
        // public methods
        fun stopTask() {
            bRun = false
            // Returning the permit keeps a later dispatcher or command from waiting on a permit
            // this loop still holds.
            releaseDispatchPermit()
            // dispatchTask is still set here, because stopSignalChangeWatch clears it only after
            // stopTask returns. The interrupt wakes a blocked tryAcquire with
            // InterruptedException.
            dispatchTask!!.interrupt()
        }

        override fun run() {
            bRun = true
            while (bRun) {
                ++count

                try {
                    // Each pass takes the permit, or times out after 3000 ms, before sending. The
                    // signal change reply gives the permit back, so polls run at one per reply, or
                    // one every 3 seconds when no reply comes.
                    dispatchTaskSemaphore.tryAcquire(3000, TimeUnit.MILLISECONDS)
                    // While the flag is false nothing is sent, and the permit just taken is kept.
                    // The next pass then waits out the timeout unless another reply frees the
                    // permit.
                    if (triggerSemaphore) {
                        sendGetSignalChange(true)

                    }
                    Log.d("ValueChange Called", count.toString())
                } catch (e: InterruptedException) {
                    // An interrupt from stopTask lands here. The loop then checks bRun, which is
                    // false by then, and exits.
                    Log.d("Innetrrupted", "k")
                }
            }
        }
    }
}
