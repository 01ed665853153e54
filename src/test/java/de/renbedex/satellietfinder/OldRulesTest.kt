/*
 * Robolectric tests of three rules in the satellietfinder package. The compass azimuth in
 * FinderModel keeps counting past 0 and 360 instead of jumping. The selection adapter's filter
 * keeps only names that start with the typed text, ignoring case. Satellite.find and
 * Satellites.find give the same orbital slot for a name. The companion builds the accelerometer
 * and magnetometer events for a device lying flat at a heading, and OldScreensTest uses them too.
 */
package de.renbedex.satellietfinder

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.Looper
import android.widget.Filter

import de.renbedex.satellietfinder.helpers.Satellite
import de.renbedex.satellietfinder.helpers.SatellitePosition
import de.renbedex.satellietfinder.models.FinderModel
import de.renbedex.satellietfinder.models.SatelliteSelectionAdapter
import de.renbedex.satellitefinder.model.Satellites

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The rules the older version's screens rest on. */
@RunWith(RobolectricTestRunner::class)
class OldRulesTest {

    @Test
    fun theCompassAzimuthCountsOnAcrossNorthInsteadOfJumping() {
        val model = FinderModel()
        val seen = ArrayList<Int>()
        // Feeds the same heading 30 times and records the model's azimuth after each pair of
        // readings, so the assertions see both the settled value and every step on the way to it.
        fun turnTo(degrees: Int) = repeat(30) { send(model, degrees); seen.add(model.azimuth) }

        turnTo(20)
        assertEquals(20f, model.lastMeasuredAzimuth, 0.5f)
        assertEquals(20, model.azimuth)
        // Clearing the record means the range check below only covers the turn that follows.
        seen.clear()
        turnTo(340)
        // Westward across north the value goes below 0, and no reading swings round through 180.
        assertEquals(-20, model.azimuth)
        // Turning from 20 to 340, every step stays between -25 and 25, so the value moves through
        // 0 and never passes 180 on its way.
        assertTrue(seen.all { it in -25..25 })
        turnTo(20)
        assertEquals(20, model.azimuth)
        // The long way round, east through south, is no crossing.
        listOf(100, 180, 260, 340).forEach { turnTo(it) }
        assertEquals(340, model.azimuth)
        seen.clear()
        turnTo(20)
        // After the long way round ends at 340, turning to 20 eastward crosses north, so the value
        // goes on counting to 340 + 40 = 380 instead of falling back to 20.
        assertEquals(380, model.azimuth)
        assertTrue(seen.all { it in 335..385 })
    }

    @Test
    fun theSatelliteFilterKeepsNamesStartingWithTheTextIgnoringCase_shorterTextBringsEntriesBack() {
        // The last two arguments are latitude and longitude. The test expects the list built for
        // this place to hold more than 50 satellites.
        val adapter = SatelliteSelectionAdapter(RuntimeEnvironment.getApplication() as Application, 52.52, 13.40)
        val all = names(adapter)
        assertTrue(all.size > 50 && all.contains("Astra 19.2E"))

        filter(adapter, "aSt")
        // The expected list comes from the full list, so this also checks that filtering keeps the
        // original order.
        assertEquals(all.filter { it.lowercase().startsWith("ast") }, names(adapter))
        assertTrue(names(adapter).contains("Astra 19.2E"))
        filter(adapter, "astra 2")
        assertEquals(setOf("Astra 2A/B/C/D/F/G", "Astra 28.2E"), names(adapter).toSet())
        // "stra" occurs inside "Astra" but does not start any name, so nothing is left.
        filter(adapter, "stra")
        assertEquals(0, adapter.count)
        // The filter starts again from the whole list on each call, so empty text brings every
        // entry back in its first order.
        filter(adapter, "")
        assertEquals(all, names(adapter))
    }

    @Test
    fun theTableNamesEachSatelliteAtItsOrbitalSlot_inBothVersions() {
        for ((name, slot) in listOf("Eutelsat 8 West C" to -8.0, "Astra 1G/5B" to 31.5)) {
            // West slots are negative: Eutelsat 8 West C is at -8.0.
            assertEquals(name, slot, Satellite.find(name).laengengrad, 0.0)
            // Satellites.find returns a nullable result, so a missing name fails this line with an
            // exception rather than an assertion.
            assertEquals(name, slot, Satellites.find(name)!!.laengengrad, 0.0)
        }
    }

    private fun names(adapter: SatelliteSelectionAdapter) =
        (0 until adapter.count).map { (adapter.getItem(it) as SatellitePosition).satellite.toString() }

    /**
     * Filtering runs off the main thread and reports back through the listener. The loop polls up
     * to 400 times, 5 ms apart, idling the main looper so the posted result can run. It returns
     * quietly after about 2 s even if done was never set.
     */
    private fun filter(adapter: SatelliteSelectionAdapter, text: String) {
        var done = false
        adapter.filter.filter(text, Filter.FilterListener { done = true })
        for (i in 0 until 400) {
            if (done) return
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        /**
         * The companion creates these two sensors once, and every event in both test classes is
         * built on them.
         */
        private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        private val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)

        /**
         * Sends the accelerometer event before the magnetometer event, so the listener already has
         * gravity when the field arrives.
         */
        fun send(listener: android.hardware.SensorEventListener, degrees: Int) =
            readings(degrees.toDouble()).forEach { listener.onSensorChanged(it) }

        /** What the sensors report for a device held flat, heading the given degrees east of magnetic north. */
        fun readings(degrees: Double): List<SensorEvent> {
            // Gravity of 9.81 along z means the device lies flat. The horizontal field of strength
            // 20 is turned by the heading: at 0° it lies along +y, at 90° along -x, so the
            // device's top faces east. The vertical part stays at -40.
            val rad = Math.toRadians(degrees)
            return listOf(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build(),
                SensorEventBuilder.newBuilder(magnetometer,
                    floatArrayOf((-20 * Math.sin(rad)).toFloat(), (20 * Math.cos(rad)).toFloat(), -40f)).build())
        }
    }
}
