/*
 * Static display settings: a hardware-acceleration check based on the Android release, the azimuth
 * drawable resource and the text color.
 */
package de.renbedex.satellietfinder.globals;

import android.graphics.Color;
import android.os.Build;

import de.renbedex.satellietfinder.R;

public class Settings {
    /**
     * Returns true only for a major release below 7 or one that does not parse; e.g. "6.0.1" gives
     * 6.0 and true, "7.1" gives false.
     */
    static public boolean canEnableHardwareAcceleration() {
        boolean lResult = false;
        String lVersion = Build.VERSION.RELEASE;
        try {
            // major version number, e.g. "10" of "10.0.1"
            Double lVersionNr = Double.valueOf(lVersion.split("\\.")[0]);
            if (lVersionNr >= 7) {
                lResult = false;
            } else {
                lResult = true;
            }
        } catch (NumberFormatException ex) {
            lResult = true;
        }
        return lResult;
    }

    static public int getAzimutBitmapRessourceID() {
        return R.drawable.satellite_azimuth;
    }

    static public int getTextColor() {
        return Color.WHITE;
    }
}
