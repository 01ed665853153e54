/*
 * Callbacks an implementer receives for Bluetooth LE scan results, service discovery,
 * disconnection and raw data updates.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000.interfaces;

import android.bluetooth.le.ScanResult;

public interface IBTCallback {
    void onDeviceListFound(ScanResult newDevice);
    void onServiceDiscovered(int status);
    void onServiceDisconnected();
    void onDidUpdateValue(byte[] data);
}
