package de.renbedex.satellitefinder.fragments

import android.view.View
import android.widget.TextView

import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    @Test
    fun compassFollowsSensorReadings() {
        val activity = MainScreen.start().get()
        repeat(60) { MainScreen.headTo(activity, 90.0) }
        MainScreen.idle(800)
        val degree = activity.findViewById<TextView>(R.id.txtDegree)!!.text.toString()
        assertTrue(degree, degree.removeSuffix("°").toInt() in 85..95)
    }

    @Test
    fun positionFixShowsCoordinatesAndEnablesSatelliteButton() {
        val activity = MainScreen.start().get()
        assertFalse(activity.findViewById<View>(R.id.btnSatelliten)!!.isEnabled)
        MainScreen.locate(52.52, 13.40)
        MainScreen.idle()
        assertEquals("52.52000", activity.findViewById<TextView>(R.id.idLatitude)!!.text.toString().replace(',', '.'))
        assertEquals("13.40000", activity.findViewById<TextView>(R.id.idLongitude)!!.text.toString().replace(',', '.'))
        assertTrue(activity.findViewById<View>(R.id.btnSatelliten)!!.isEnabled)
    }
}
