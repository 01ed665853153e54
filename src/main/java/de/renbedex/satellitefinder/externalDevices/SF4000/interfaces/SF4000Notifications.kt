/*
 * Declares optional device notification callbacks for status payloads, signal changes, mute state
 * and single TP results; every method has an empty default.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000.interfaces

interface SF4000Notifications {
    fun onGetStatus(payload: ByteArray) {}
    fun onGetSignalChange(signalStrength: Byte, signalQuality: Byte, signalLocked: Boolean) {}
    fun onGetMuteState(muteOn: Boolean) {}
    fun onSetSingleTP(hasError: Boolean) {}
}
