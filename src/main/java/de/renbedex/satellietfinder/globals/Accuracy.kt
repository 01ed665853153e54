package de.renbedex.satellietfinder.globals

import android.hardware.SensorManager

enum class Accuracy {
    UNRELIABLE,
    ACCURACY_LOW,
    ACCURACY_MEDIUM,
    ACCURACY_HIGH,
    NO_CONTACT;

    override fun toString(): String {
        return when (this) {
            ACCURACY_HIGH -> "ACCURACY_HIGH"
            ACCURACY_MEDIUM -> "ACCURACY_MEDIUM"
            ACCURACY_LOW -> "ACCURACY_LOW"
            UNRELIABLE -> "UNRELIABLE"
            NO_CONTACT -> "NO_CONTACT"
        }
    }

    /**
     * Higher number means better accuracy and NO_CONTACT ranks lowest. This differs from ordinal,
     * where NO_CONTACT is last.
     */
    fun toInt(): Int {
        return when (this) {
            ACCURACY_HIGH -> SensorManager.SENSOR_STATUS_ACCURACY_HIGH
            ACCURACY_MEDIUM -> SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
            ACCURACY_LOW -> SensorManager.SENSOR_STATUS_ACCURACY_LOW
            UNRELIABLE -> SensorManager.SENSOR_STATUS_UNRELIABLE
            NO_CONTACT -> SensorManager.SENSOR_STATUS_NO_CONTACT
        }
    }

    /**
     * Size of the compass while the calibration hint for this level is shown: full size at high
     * accuracy, smaller the worse it is, leaving room for the hint. A Number, because Java callers
     * take floatValue() of it.
     */
    fun accuracyZoom(): Number {
        return when (this) {
            ACCURACY_HIGH -> 1.0
            ACCURACY_MEDIUM -> 0.8
            ACCURACY_LOW, UNRELIABLE, NO_CONTACT -> 0.6
        }
    }

    companion object {
        /**
         * Maps 0..3 to the levels. Any other value, including -1, gives NO_CONTACT, so
         * getAccuracy(x.toInt()) returns x for every level.
         */
        @JvmStatic
        fun getAccuracy(i: Int): Accuracy {
            return when (i) {
                SensorManager.SENSOR_STATUS_UNRELIABLE -> UNRELIABLE
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> ACCURACY_LOW
                SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> ACCURACY_MEDIUM
                SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> ACCURACY_HIGH
                else -> NO_CONTACT
            }
        }
    }
}
