/*
 * Declares callbacks for device service discovery, disconnection and raw value updates, which
 * extend the shared device notification callbacks.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000.interfaces

interface SF4000NotificationDelegate: SF4000Notifications {
    fun onServiceDiscovered(status: Int)
    fun onServiceDisconnected()
    fun onDidUpdateValue(command: Byte, value: ByteArray) {}
}
