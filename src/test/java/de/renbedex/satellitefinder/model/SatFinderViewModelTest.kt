package de.renbedex.satellitefinder.model

import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SatFinderViewModelTest {
    private val model = SatFinderViewModel()

    private fun feed(azimuth: Double, times: Int = 1) {
        repeat(times) { model.rawAzimuth = azimuth }
        // Idling the main looper lets the values posted after each raw reading reach the LiveData.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun headingIsAveragedAndLowPassFiltered() {
        feed(100.0)
        // One reading of 100° from a start of 0 gives 20, a fifth of the way; sixty readings bring
        // it within 0.5°.
        assertEquals(20.0, model.azimuth360.value!!, 1e-9)
        feed(100.0, 60)
        assertEquals(100.0, model.azimuth360.value!!, 0.5)
    }

    @Test
    fun continuousAzimuthCrossesNorthWithoutJumping() {
        // A jump of more than 180° between two readings counts as a pass through north.
        for (heading in listOf(90.0, 180.0, 270.0, 350.0)) feed(heading, 80)
        assertEquals(350.0, model.azimuth.value!!, 1.0)
        feed(10.0, 80)
        // Going from 350° to 10° continues to 370 instead of dropping back, and returning to 350°
        // gives 350 again.
        assertEquals(370.0, model.azimuth.value!!, 1.0)
        feed(350.0, 80)
        assertEquals(350.0, model.azimuth.value!!, 1.0)

        // A fresh model going from 10° to 350° ends at −10, so westward passes through north go
        // negative.
        val west = SatFinderViewModel()
        repeat(80) { west.rawAzimuth = 10.0 }
        repeat(80) { west.rawAzimuth = 350.0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-10.0, west.azimuth.value!!, 1.0)
    }
}
