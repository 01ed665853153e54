/*
 * Robolectric tests of the obstacle screen, which is always reached the way a user would reach it.
 * open sets a fix in Munich and chooses Astra 19.2E on the main screen. It checks that the
 * obstacle button is shown, runs an optional hook, clicks the button and asserts that the nav host
 * now shows ObstaclesFragment. shown reads the nav host's primary navigation fragment, and view
 * looks up ids inside it, so lookups hit the obstacle screen rather than the activity. tiltUp
 * feeds a rotation-vector quaternion for a given upward tilt.
 */
package de.renbedex.satellitefinder.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.MotionActivity
import de.renbedex.satellitefinder.model.Satellites
import de.renbedex.satellitefinder.views.ObstacleDetectionView

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ObstaclesFragmentTest {

    /** From the program's start: a position in Munich, Astra 19.2E chosen, then the obstacle button. */
    private fun open(beforeClick: () -> Unit = {}): MainActivity {
        val activity = MainScreen.start().get()
        MainScreen.locate(48.14, 11.58)
        activity.model.satellite.value = Satellites.find("Astra 19.2E")
        MainScreen.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.obstacleButtonContainer)!!.visibility)
        // The hook runs before the click, so a test can change permissions before the screen
        // opens.
        beforeClick()
        activity.findViewById<View>(R.id.btnShowObstacles)!!.performClick()
        MainScreen.idle()
        assertTrue(shown(activity) is ObstaclesFragment)
        return activity
    }

    private fun shown(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(activity: MainActivity, id: Int): T = shown(activity).requireView().findViewById(id)!!

    /** A device upright, its camera looking north and tilted up by the given angle. */
    private fun tiltUp(activity: MainActivity, degrees: Double) {
        // This is a rotation about the x axis by 90° plus the tilt: the 90° stands the device
        // upright, and the rest tilts it up. For 20° the half angle is 55°, giving about 0.819 for
        // x and 0.574 for the scalar part.
        val half = Math.toRadians(90.0 + degrees) / 2
        MainScreen.sense(activity, Sensor.TYPE_ROTATION_VECTOR, Math.sin(half).toFloat(), 0f, 0f, Math.cos(half).toFloat())
    }

    @Test
    fun rotationReadingsShowThePitch_theSensorIsOnOnlyWhileShown() {
        val activity = open()
        // The rotation sensor is on while the obstacle screen is shown and off once back is
        // pressed.
        assertTrue(activity.model.useRotationSensor)
        tiltUp(activity, 20.0)
        val pitch = view<TextView>(activity, R.id.txtPitch).text.toString()
        // The shown pitch may be off by one degree from the fed 20°.
        assertTrue(pitch, pitch.toInt() in 19..21)
        view<View>(activity, R.id.imgBack).performClick()
        MainScreen.idle()
        assertFalse(activity.model.useRotationSensor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun theSatellitesElevationIsDrawnOverThePictureAgainstThePitch() {
        val activity = open()
        tiltUp(activity, 20.0)
        val view = view<ObstacleDetectionView>(activity, R.id.vwObstacleDetection)
        assertTrue(view.width > 0 && view.height > 0)
        val canvas = shadowOf(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)).also { view.draw(it) })
        // Only a line spanning the full width counts as the elevation mark, and exactly one is
        // expected.
        val across = (0 until canvas.linePaintHistoryCount).map { canvas.getDrawnLine(it) }.filter { it.stopX - it.startX == view.width.toFloat() }
        assertEquals(1, across.size)
        // Astra 19.2E stands about 34° high in Munich, some 14° above where the camera looks.
        val elevation = activity.model.getSatellitePosition()!!.getElevation()!!
        val pitch = activity.model.rotation.value!!.first.toDouble()
        // The middle is where the camera looks; each degree is a sixtieth of the height, higher is up.
        assertEquals((view.height / 2.0 - (elevation - pitch) * view.height / 60).toFloat(), across[0].startY, 0.01f)
        assertTrue(across[0].startY < view.height / 2f)
    }

    @Test
    fun aCameraThatCannotBeOpenedLeavesTheScreenWithoutPicture() {
        val app = RuntimeEnvironment.getApplication()
        // The shutdown makes the next getInstance initialize again, this time with the camera
        // feature declared.
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()   // CameraX starts once a process
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)   // announced, not there
        val activity = open()
        val provider = ProcessCameraProvider.getInstance(app)
        // Provider start-up finishes off the main thread, so the loop polls up to 50 times, each
        // time sleeping 100 ms of real time and advancing the looper one second.
        for (i in 0 until 50) {
            if (provider.isDone) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertTrue(provider.isDone)
        MainScreen.idle()
        // After the camera fails to open, the obstacle screen is still the one shown.
        assertTrue(shown(activity) is ObstaclesFragment)
    }

    @Test
    fun withoutCameraPermissionTheScreenAsksForIt() {
        // Camera permission is denied before the click, so opening the screen must request it
        // under MotionActivity's request code.
        val activity = open { shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA) }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertEquals(MotionActivity.CAMERA_PERMISSION_REQUEST, request.requestCode)
    }

    @Test
    fun coordinateContainerShowsPositionAndBack_settingsOpensTheDialog_backReturns() {
        val activity = open()
        // The obstacle screen repeats the latitude with five decimals.
        assertEquals("48.14000", view<TextView>(activity, R.id.idLatitude).text.toString().replace(',', '.'))
        assertEquals(View.GONE, view<View>(activity, R.id.imgHelp).visibility)
        // The back icon takes the help icon's place, beside the settings icon.
        assertTrue(view<View>(activity, R.id.imgBack).right <= view<View>(activity, R.id.imgSettings).left)
        view<View>(activity, R.id.imgSettings).performClick()
        MainScreen.idle()
        // The settings dialog opens as a child of the obstacle fragment.
        assertTrue(shown(activity).childFragmentManager.fragments.any { it is SettingsFragment })
        view<View>(activity, R.id.imgBack).performClick()
        MainScreen.idle()
        // Back from the obstacle screen returns to the main fragment.
        assertTrue(shown(activity) is MainFragment)
        activity.onBackPressedDispatcher.onBackPressed()   // one main screen remains: back leaves
        MainScreen.idle()
        assertTrue(activity.isFinishing)
    }
}
