/*
 * Lists the compass sensor choices, each with its own short code.
 */
package de.renbedex.satellitefinder.base

enum class SensorSelection(val code: Short) {
    NON(0), ROTATION(1), GYROSKOP(2), MAGNETIC_FIELD(4);

    companion object {
        /**
         * Scans the entries in order; an unknown code such as 3 returns null.
         */
        fun fromShort(value: Short): SensorSelection? {
            values().forEach { it ->
                if (it.code == value)
                    return it
            }
            return null;
        }
    }

}
