/*
 * Byte helpers. The concatenate function copies two arrays into a new one, with a's bytes first.
 * The highByte and lowByte functions split a Short, so 0x1234 gives 0x12 and 0x34.
 */
package de.renbedex.satellitefinder.externalDevices.helpers

object Bit {
    fun concatenate(a: ByteArray, b: ByteArray): ByteArray {
        val both = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, both, 0, a.size)
        System.arraycopy(b, 0, both, a.size, b.size)
        return both
    }

    fun highByte(sh: Short): Byte {
        return (sh.toInt() shr 8).toByte()
    }

    fun lowByte(sh: Short): Byte {
        return (sh.toInt() and 0xFF).toByte()
    }
}
