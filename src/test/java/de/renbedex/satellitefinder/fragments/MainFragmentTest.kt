/*
 * Robolectric tests drive the main screen through the MainScreen helpers. Each test starts an
 * activity and feeds it sensor readings, a position fix, accuracy changes or hand-built touch
 * events. It then idles the main looper and checks views or the activity's model, so every check
 * comes after an idle. The touch helpers build multi-pointer MotionEvents and send them to the map
 * fragment's root view. The restart test destroys one activity and starts another, so map type and
 * zoom must come back from storage rather than from the same model.
 */
package de.renbedex.satellitefinder.fragments

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    @Test
    fun compassFollowsSensorReadings() {
        val activity = MainScreen.start().get()
        // Sixty equal readings followed by 800 ms of idling give the smoothed heading time to
        // settle, and the check below allows ±5° because the shown heading is smoothed, not
        // copied.
        repeat(60) { MainScreen.headTo(activity, 90.0) }
        MainScreen.idle(800)
        val degree = activity.findViewById<TextView>(R.id.txtDegree)!!.text.toString()
        // The degree sign is stripped before parsing, and the raw text is the assertion message,
        // so a failure shows what was displayed.
        assertTrue(degree, degree.removeSuffix("°").toInt() in 85..95)
    }

    @Test
    fun positionFixShowsCoordinatesAndEnablesSatelliteButton() {
        val activity = MainScreen.start().get()
        // Before any position fix the satellite button is disabled.
        assertFalse(activity.findViewById<View>(R.id.btnSatelliten)!!.isEnabled)
        MainScreen.locate(52.52, 13.40)
        MainScreen.idle()
        // Coordinates show five decimals; commas are replaced because the locale may format the
        // value as "52,52000".
        assertEquals("52.52000", activity.findViewById<TextView>(R.id.idLatitude)!!.text.toString().replace(',', '.'))
        assertEquals("13.40000", activity.findViewById<TextView>(R.id.idLongitude)!!.text.toString().replace(',', '.'))
        assertTrue(activity.findViewById<View>(R.id.btnSatelliten)!!.isEnabled)
        // The fix also moves the map camera to the same latitude.
        assertEquals(52.52, activity.model.map!!.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun lowAccuracyShowsTheRedHint_highHidesIt_resumeHintHidesAfterItsTime() {
        val activity = MainScreen.start().get()
        // The magnetic field sensor is the one whose accuracy decides the calibration hint.
        val sensor = activity.getSystemService(SensorManager::class.java)!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
        val hint = activity.findViewById<View>(R.id.calibrateNecessaryContainerBackground)!!
        val text = activity.findViewById<TextView>(R.id.txtCalibrate)!!
        // Low accuracy is reported for the compass, then high for the accelerometer; the hint must
        // stay visible, so only the magnetic sensor's report counts.
        activity.onAccuracyChanged(sensor, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        // The accelerometer's accuracy says nothing of the compass.
        activity.onAccuracyChanged(activity.getSystemService(SensorManager::class.java)!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!,
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        MainScreen.idle()
        // Low compass accuracy shows the container with the calibrate text in dark red.
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(activity.getString(R.string.calibrate), text.text.toString())
        assertEquals(ContextCompat.getColor(activity, android.R.color.holo_red_dark), text.currentTextColor)
        // Medium accuracy keeps the hint but turns the text dark blue.
        activity.onAccuracyChanged(sensor, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        MainScreen.idle()
        assertEquals(ContextCompat.getColor(activity, android.R.color.holo_blue_dark), text.currentTextColor)
        activity.onAccuracyChanged(sensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        MainScreen.idle()
        // High accuracy hides the whole container.
        assertEquals(View.GONE, hint.visibility)

        // A second hint is visible after start; 3300 ms later it is INVISIBLE, not GONE.
        val afterResume = activity.findViewById<View>(R.id.hintToCalibrate)!!
        assertEquals(View.VISIBLE, afterResume.visibility)
        MainScreen.idle(3300)
        assertEquals(View.INVISIBLE, afterResume.visibility)
    }

    @Test
    fun withoutMagneticSensorTheHintWarns() {
        // Started with only an accelerometer, the screen shows the no-compass warning, and it
        // stays visible past the 3300 ms that hide the normal hint.
        val activity = MainScreen.start(listOf(Sensor.TYPE_ACCELEROMETER)).get()
        val warning = activity.findViewById<TextView>(R.id.calibrateHintAfterResume)!!
        assertEquals(activity.getString(R.string.no_magnetic_compass_sensor), warning.text.toString())
        MainScreen.idle(3300)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hintToCalibrate)!!.visibility)
    }

    @Test
    fun helpIconOpensTheHelpPage_withoutBrowserAToast() {
        val activity = MainScreen.start().get()
        activity.findViewById<View>(R.id.imgHelp)!!.performClick()
        // The started intent is recorded by the shadow, so no browser needs to be installed for
        // the first click.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.endsWith(activity.getString(R.string.help_path)))

        // With checkActivities(true) an intent that nothing resolves fails to start, so the second
        // click must fall back to the openWebError toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        activity.findViewById<View>(R.id.imgHelp)!!.performClick()
        assertEquals(activity.getString(R.string.openWebError), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The map is a child fragment of the main fragment, and its root view is where touches are
     * dispatched.
     */
    private fun mapView(activity: MainActivity) =
        MainScreen.fragment(activity).childFragmentManager.findFragmentById(R.id.map)!!.requireView()

    /**
     * Builds one event with a finger pointer for each x, with ids 0, 1 and so on, all at y = 100
     * and stamped with the current uptime, then dispatches it.
     */
    private fun touch(view: View, action: Int, vararg xs: Float) {
        val now = SystemClock.uptimeMillis()
        val props = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 100f } }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun tapTogglesMapType_zoomGestureIsStored_bothSurviveARestart() {
        val controller = MainScreen.start()
        val activity = controller.get()
        // The map starts in hybrid mode.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.model.mapType.value)
        // A down and an up at the same spot form a tap, which switches to normal mode and recolors
        // the degree text.
        touch(mapView(activity), MotionEvent.ACTION_DOWN, 100f)
        touch(mapView(activity), MotionEvent.ACTION_UP, 100f)
        MainScreen.idle()
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, activity.model.mapType.value)
        assertEquals(activity.getColor(R.color.scaleTextColorNormalView), activity.findViewById<TextView>(R.id.txtDegree)!!.currentTextColor)

        val view = mapView(activity)
        val zoomBefore = activity.model.map!!.cameraPosition.zoom
        // A pinch: two fingers move together.
        touch(view, MotionEvent.ACTION_DOWN, 10f)
        // The pointer index 1 is shifted into the action to add the second finger at 300. The
        // moves bring the fingers from 10/300 to 110/200, so their distance shrinks from 290 to
        // 90, a pinch that must lower the stored zoom.
        touch(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10f, 300f)
        for (step in 1..10) touch(view, MotionEvent.ACTION_MOVE, 10f + 10 * step, 300f - 10 * step)
        // The second finger, index 1, lifts first, then the last finger ends the gesture.
        touch(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110f, 200f)
        touch(view, MotionEvent.ACTION_UP, 110f)
        MainScreen.idle()
        val zoom = activity.model.zoom.value!!
        assertTrue("zoom $zoomBefore -> $zoom", zoom < zoomBefore)
        // A full teardown makes the next start read stored values instead of reusing this
        // activity.
        controller.pause().stop().destroy()

        val restarted = MainScreen.start().get()
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, restarted.model.mapType.value)
        // Both the model and the camera of the new activity must carry the stored zoom.
        assertEquals(zoom, restarted.model.zoom.value!!, 1e-6f)
        assertEquals(zoom, restarted.model.map!!.cameraPosition.zoom, 1e-6f)
    }

    @Test
    fun adBannerHidesWhileADialogIsOpen() {
        val activity = MainScreen.start().get()
        val ad = activity.findViewById<View>(R.id.adView)!!
        // The ad is visible at start, hidden while the map-type dialog is open and shown again
        // after it is dismissed.
        assertEquals(View.VISIBLE, ad.visibility)
        activity.findViewById<View>(R.id.mapTypeChangeView)!!.performClick()
        MainScreen.idle()
        assertEquals(View.GONE, ad.visibility)
        // The dialog is found as the first DialogFragment among the main fragment's children.
        val dialog = MainScreen.fragment(activity).childFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().first()
        dialog.dismiss()
        MainScreen.idle()
        assertEquals(View.VISIBLE, ad.visibility)
    }
}
