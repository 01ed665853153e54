/*
 * Checks that SatSelectAdapter's filter keeps only satellites whose names contain the typed text,
 * and keeps none when no name contains it.
 */
package de.renbedex.satellitefinder.Adapter

import androidx.fragment.app.DialogFragment

import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.objects.Position

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SatSelectAdapterTest {

    @Test
    fun filterKeepsNamesContainingTheText() {
        val adapter = SatSelectAdapter(Position(52.52, 13.40), SatFinderViewModel(), DialogFragment())
        fun filter(text: String): List<String> {
            var done = false
            // The filter works off the main thread and reports through the callback, so the loop
            // sleeps and drains the main looper until done is set; a callback that never comes
            // hangs the test.
            adapter.filter.filter(text) { done = true }
            while (!done) MainScreen.idle(10)
            return adapter.satellites.map { it.satellite.name }
        }
        assertEquals(listOf("Astra 19.2E"), filter("19.2"))
        assertTrue(filter("no such satellite").isEmpty())
    }
}
