/*
 * Checks how BLEBaseController turns a satellite's transponder into the four bytes sent to the
 * meter, and how each call sets satUsableForSatfinder. The helpers build a satellite from
 * transponders and print the result as lowercase hex, so expected bytes read as plain strings.
 */
package de.renbedex.satellitefinder.externalDevices.SF4000

import de.renbedex.satellitefinder.helpers.JSONSatellite
import de.renbedex.satellitefinder.helpers.JSONTransponder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The four bytes sent to the signal meter: flags and intermediate frequency, then symbol rate. */
@RunWith(RobolectricTestRunner::class)
class TransponderEncodingTest {
    /**
     * One controller serves every assertion in a test, so satUsableForSatfinder carries over
     * between calls. A test must encode a usable transponder first if it wants to see the flag
     * cleared.
     */
    private val controller = BLEBaseController(RuntimeEnvironment.getApplication())

    private fun sat(vararg transponders: JSONTransponder?) = JSONSatellite().apply {
        // Null entries are dropped and an empty list becomes null, so encode(null) builds a
        // satellite with no transponder list at all.
        transponder = transponders.filterNotNull().ifEmpty { null }
    }

    private fun tp(freq: Int, pol: String, sym: Int) = JSONTransponder().also {
        it.freq = freq; it.pol = pol; it.sym = sym
    }

    private fun encode(vararg transponders: JSONTransponder?) =
        controller.encodeTransponder(sat(*transponders))?.joinToString(" ") { "%02x".format(it) }

    @Test
    fun bandCutoffAndPolarisation() {
        // High band (LO 10600, 22 kHz bit), horizontal: 11836 - 10600 = 1236 = 0x4d4.
        assertEquals("c4 d4 6b 6c", encode(tp(11836, "H", 27500)))
        assertTrue(controller.satUsableForSatfinder)
        // 11700 itself is still low band (LO 9750): 1950 = 0x79e, no flags when vertical.
        assertEquals("07 9e 6b 6c", encode(tp(11700, "V", 27500)))
        // A lowercase "v" still counts as vertical: 11701 - 10600 = 1101 = 0x44d, with only the
        // high-band bit 0x40 added, giving 44 4d.
        assertEquals("44 4d 6b 6c", encode(tp(11701, "v", 27500)))
        // Low band horizontal: 10773 - 9750 = 1023 = 0x3ff; 22000 = 0x55f0.
        assertEquals("83 ff 55 f0", encode(tp(10773, "H", 22000)))
    }

    @Test
    fun missingSatelliteOrTransponderGivesNothing() {
        // Each encode of a usable transponder sets the flag first, so the assertions that follow
        // show that a null satellite and a satellite without transponders clear it.
        encode(tp(11836, "H", 27500))
        assertNull(controller.encodeTransponder(null))
        assertFalse(controller.satUsableForSatfinder)
        encode(tp(11836, "H", 27500))
        assertNull(encode(null))
        assertFalse(controller.satUsableForSatfinder)
    }
}
