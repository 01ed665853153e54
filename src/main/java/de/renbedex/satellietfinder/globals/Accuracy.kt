package de.renbedex.satellietfinder.globals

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
            ACCURACY_HIGH -> 3
            ACCURACY_MEDIUM -> 2
            ACCURACY_LOW -> 1
            UNRELIABLE -> 0
            NO_CONTACT -> -1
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
                0 -> UNRELIABLE
                1 -> ACCURACY_LOW
                2 -> ACCURACY_MEDIUM
                3 -> ACCURACY_HIGH
                else -> NO_CONTACT
            }
        }
    }
}
