/*
 * Exercises the main screen's dialogs through their views: manual position, position validation,
 * calibration, settings, the video tutorial, beta information and compass settings. Each test
 * starts the main screen, opens a dialog by clicking the view that shows it, and finds it as a
 * showing DialogFragment among the main fragment's children. Then it types, clicks and checks the
 * model, the texts and the activities started. Some dialogs read the configuration JSON set with
 * initConfigJson, and some results depend on the default Locale, which restoreLocale resets after
 * each test.
 */
package de.renbedex.satellitefinder.fragments

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.activities.YouTubeTutorialActivity
import de.renbedex.satellitefinder.base.PurchaseableActivity
import de.renbedex.satellitefinder.base.SensorSelection
import de.renbedex.satellitefinder.fragments.beta.BetaTesterAppInfoFragment
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.SatFinderViewModel.PositionMode

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * The default locale is captured when the test instance is created, so restoreLocale can undo
     * the setDefault calls in the tests.
     */
    private val locale = Locale.getDefault()
    private val app get() = RuntimeEnvironment.getApplication() as SatelliteFinderApplication
    /**
     * There is an English and a German video, so any other device language has to fall back to
     * English.
     */
    private val videos = """{"tutorialVideos":{"videos":[{"videoID":"TutEN","language":"en"},{"videoID":"TutDE","language":"de"}]}}"""

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun model(activity: MainActivity) = ViewModelProvider(activity)[SatFinderViewModel::class.java]

    /**
     * Only a fragment whose dialog is actually showing counts, so a dismissed dialog still held by
     * the manager gives null.
     */
    private inline fun <reified T : DialogFragment> shown(manager: FragmentManager): T? =
        manager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /** Clicks a view of the main screen and returns the dialog it opened. */
    private inline fun <reified T : DialogFragment> open(activity: MainActivity, id: Int): T {
        activity.findViewById<View>(id)!!.performClick()
        MainScreen.idle()
        return shown<T>(MainScreen.fragment(activity).childFragmentManager)!!
    }

    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Two seconds of main-looper time, past the minimum time between location updates and past the
     * delayed accuracy handling.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun type(dialog: Fragment, id: Int, text: String): Boolean {
        dialog.view<EditText>(id).setText(text)
        // The Apply button is enabled only while both fields hold valid values, so its state is
        // the validation result.
        return dialog.view<View>(R.id.btnApply).isEnabled
    }

    @Test
    fun manualPositionSetsPositionAndReturnsToGps() {
        val activity = MainScreen.start().get()
        MainScreen.locate(52.52, 13.40)
        val latitude = activity.findViewById<TextView>(R.id.idLatitude)!!
        var dialog = open<MaunalPositionFragment>(activity, R.id.latlongContainer)
        // Turning the switch on selects manual mode and fills the fields from the current GPS
        // position, with five decimals.
        dialog.view<View>(R.id.swPositionModel).performClick()
        assertEquals(View.VISIBLE, dialog.view<View>(R.id.manualModeContainer).visibility)
        assertEquals("52.52000", dialog.view<EditText>(R.id.textManualLatitudeText).text.toString())
        // 91 is past the latitude bound, and "north" is not a number.
        assertFalse(type(dialog, R.id.textManualLatitudeText, "91"))
        assertFalse(type(dialog, R.id.textManualLatitudeText, "north"))
        assertFalse(type(dialog, R.id.textManualLongitudeText, "10.5"))   // latitude still wrong
        assertTrue(type(dialog, R.id.textManualLatitudeText, "48.1"))
        assertTrue(type(dialog, R.id.textManualLongitudeText, "11.5"))
        dialog.view<View>(R.id.btnApply).performClick()
        MainScreen.idle()
        assertNull(shown<MaunalPositionFragment>(MainScreen.fragment(activity).childFragmentManager))
        assertEquals(PositionMode.Manual, model(activity).positionMode.value)
        assertEquals("48.10000", latitude.text.toString())
        // After manual mode is applied, GPS fixes no longer move the shown position.
        later()                                        // past the updates' minimum time
        MainScreen.locate(50.0, 8.0)
        assertEquals("48.10000", latitude.text.toString())

        dialog = open(activity, R.id.latlongContainer)
        val switch = dialog.view<CompoundButton>(R.id.swPositionModel)
        // The switch still shows manual mode when the dialog is opened again.
        assertTrue(switch.isChecked)
        switch.performClick()
        dialog.view<View>(R.id.btnApply).performClick()
        later()
        MainScreen.locate(50.0, 8.0)
        assertEquals(PositionMode.GPS, model(activity).positionMode.value)
        // Back in GPS mode, the next fix is shown again: 50.0 as "50.00000".
        assertEquals("50.00000", latitude.text.toString())

        dialog = open(activity, R.id.latlongContainer)
        dialog.view<View>(R.id.btnCancel).performClick()
        MainScreen.idle()
        assertNull(shown<MaunalPositionFragment>(MainScreen.fragment(activity).childFragmentManager))
    }

    @Test
    fun validatePositionKeepsBoundsInTheDeviceNumberFormat() {
        // validatePosition is private, so it is reached through reflection on an unattached
        // fragment.
        val validate = MaunalPositionFragment::class.java.getDeclaredMethod("validatePosition",
            String::class.java, MaunalPositionFragment.PositionLatLng::class.java).apply { isAccessible = true }
        val fragment = MaunalPositionFragment()
        fun valid(text: String, kind: MaunalPositionFragment.PositionLatLng) = validate.invoke(fragment, text, kind) as Boolean
        val lat = MaunalPositionFragment.PositionLatLng.Latitude
        val lon = MaunalPositionFragment.PositionLatLng.Longitude

        Locale.setDefault(Locale.GERMANY)
        assertTrue(valid("52,5", lat))
        // The bounds are inclusive: ±90 for latitude and ±180 for longitude pass, and one
        // hundredth beyond them fails.
        assertTrue(valid("-90", lat) && valid("90", lat) && valid("-180", lon) && valid("180", lon))
        assertFalse(valid("-90,01", lat) || valid("90,01", lat) || valid("-180,01", lon) || valid("180,01", lon))
        assertTrue(valid("120,5", lon))
        assertFalse(valid("52.5", lat))      // "." groups thousands here: 525
        assertFalse(valid("", lat) || valid("abc", lon))

        Locale.setDefault(Locale.US)
        assertTrue(valid("52.5", lat) && valid("-179.99", lon))
        assertFalse(valid("52,5", lat))      // "," groups thousands here: 525
    }

    @Test
    fun calibrationFollowsSensorAccuracy() {
        val activity = MainScreen.start().get()
        // Clicking the map type view opens the calibration dialog, whose image view must hold an
        // animation drawable.
        val dialog = open<CalibrationFragment>(activity, R.id.mapTypeChangeView)
        assertNotNull(dialog.view<ImageView>(R.id.gifImageView).drawable)
        val sensor = (activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!

        fun accuracy(level: Int, quality: Int, button: Int, smiley: Int) {
            // The accuracy change takes effect after the delay that later() advances.
            activity.onAccuracyChanged(sensor, level)
            later()
            assertEquals(activity.getString(quality), dialog.view<TextView>(R.id.txtQuality).text.toString())
            assertEquals(activity.getString(button), dialog.view<TextView>(R.id.btnClose).text.toString())
            for (id in listOf(R.id.smiliySchlecht, R.id.smiliyMittel, R.id.smiliyGut))
                // Only the smiley for the reported accuracy is opaque; the other two have alpha 0.
                assertEquals(if (id == smiley) 1f else 0f, dialog.view<View>(id).alpha, 0.01f)
        }
        accuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH, R.string.accuracy_perfect, R.string.finishCalibration, R.id.smiliyGut)
        accuracy(SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, R.string.accuracy_ok, R.string.finishCalibration, R.id.smiliyMittel)
        // Unreliable accuracy shows the bad text and turns the button into a cancel button.
        accuracy(SensorManager.SENSOR_STATUS_UNRELIABLE, R.string.accuracy_bad, R.string.abbrechen, R.id.smiliySchlecht)
        dialog.view<View>(R.id.btnClose).performClick()
        MainScreen.idle()
        assertNull(shown<CalibrationFragment>(MainScreen.fragment(activity).childFragmentManager))

        activity.findViewById<View>(R.id.calibrateNecessaryContainer)!!.performClick()
        // The "calibration needed" row opens a video on youtu.be with ACTION_VIEW.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("youtu.be", intent.data!!.host)
    }

    @Test
    fun settingsShowsDeviceIdAndOpensItsRows() {
        // The device ID must be set before the screen starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        val activity = MainScreen.start().get()
        app.initConfigJson("""{"tutorialVideos":{"videos":[]}}""")
        var dialog = open<SettingsFragment>(activity, R.id.imgSettings)
        // An empty video list leaves the tutorial row INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dialog.view<View>(R.id.videoTutorialContainer).visibility)
        dialog.view<View>(R.id.btnClose).performClick()
        MainScreen.idle()
        assertNull(shown<SettingsFragment>(MainScreen.fragment(activity).childFragmentManager))

        app.initConfigJson(videos)
        dialog = open(activity, R.id.imgSettings)
        assertEquals("device-42", dialog.view<TextView>(R.id.txtDeviceID).text.toString())
        assertEquals(View.GONE, dialog.view<View>(R.id.btnBeta).visibility)
        dialog.view<View>(R.id.purchasePositionContainer).performClick()
        dialog.view<View>(R.id.manualPositionContainer).performClick()
        MainScreen.idle()
        // Both rows open their dialogs inside the settings dialog's own child manager, and both
        // stay open together.
        assertNotNull(shown<ShoppingCartFragment>(dialog.childFragmentManager))
        assertNotNull(shown<MaunalPositionFragment>(dialog.childFragmentManager))
        assertEquals(View.VISIBLE, dialog.view<View>(R.id.videoTutorialContainer).visibility)
        dialog.view<View>(R.id.videoTutorialContainer).performClick()
        // The tutorial row starts YouTubeTutorialActivity by its class name.
        assertEquals(YouTubeTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tutorialShowsTheVideoOfTheDeviceLanguage() {
        app.initConfigJson(videos)
        fun url(locale: Locale): String? {
            Locale.setDefault(locale)
            val activity = Robolectric.buildActivity(YouTubeTutorialActivity::class.java).setup().get()
            // Each call builds a new activity under the given default locale and reports the URL
            // its web view loaded last.
            return shadowOf(activity.webView).lastLoadedUrl
        }
        assertEquals(YouTubeTutorialActivity.VIDEO_ADDRESS + "TutDE", url(Locale.GERMANY))
        // There is no French video, so France falls back to the English one.
        assertEquals(YouTubeTutorialActivity.VIDEO_ADDRESS + "TutEN", url(Locale.FRANCE))
    }

    @Test
    fun betaInfoShowsStateAndKeepsThePurchaseLock() {
        val activity = MainScreen.start().get()
        val settings = open<SettingsFragment>(activity, R.id.imgSettings)
        settings.view<View>(R.id.btnBeta).performClick()        // hidden in this build; its handler as wired
        MainScreen.idle()
        val beta = shown<BetaTesterAppInfoFragment>(settings.childFragmentManager)!!
        val model = model(activity)
        // The beta screen shows the model's usage period, purchase state and activation count as
        // text.
        assertEquals(model.currentUsagePeriode.toString(), beta.view<TextView>(R.id.txtLockingPeriode).text.toString())
        assertEquals("sto = false / mod= ${model.isProductPurchased.value}", beta.view<TextView>(R.id.txtPurchased).text.toString())
        assertEquals(model.activationCount.value.toString(), beta.view<TextView>(R.id.txtActivationCount).text.toString())
        beta.view<View>(R.id.btnSetPurchased).performClick()
        // Set Purchased leaves the stored IsProductPurchased preference false, so the purchase
        // lock stays.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(PurchaseableActivity.IsProductPurchased, false))
        beta.view<View>(R.id.btnAct0).performClick()
        // Activation 0 resets the model's activation count at once.
        assertEquals(0, model.activationCount.value)
    }

    @Test
    fun compassSettingsStoreTheChosenSensor() {
        val activity = MainScreen.start().get()
        // This dialog is shown on the activity's own fragment manager, not on the main fragment's.
        CompassSettingsFragment().show(activity.supportFragmentManager, "")
        MainScreen.idle()
        val dialog = shown<CompassSettingsFragment>(activity.supportFragmentManager)!!
        val switch = dialog.view<CompoundButton>(R.id.swCompassType)
        // Checked stands for the magnetic sensor, which is the initial choice.
        assertTrue(switch.isChecked)
        assertEquals(activity.getString(R.string.compassMagneticSensor), switch.text.toString())
        switch.performClick()
        // The model takes the rotation vector on the switch click itself, and Apply keeps it.
        assertEquals(SensorSelection.ROTATION, model(activity).sensorSelect.value)
        assertEquals(activity.getString(R.string.compassRotationVector), switch.text.toString())
        assertEquals(activity.getString(R.string.descRotationSensor), dialog.view<TextView>(R.id.idDescCompassMethode).text.toString())
        dialog.view<View>(R.id.btnApply).performClick()
        MainScreen.idle()
        assertNull(shown<CompassSettingsFragment>(activity.supportFragmentManager))
        assertEquals(SensorSelection.ROTATION, model(activity).sensorSelect.value)
        // The compass follows the rotation vector (lying flat, 45°), not the magnetometer (135°).
        val half = Math.toRadians(-45.0) / 2
        repeat(60) {
            // Each round also reports a 135° magnetometer heading, so the shown degree tells which
            // sensor the compass follows.
            MainScreen.sense(activity, Sensor.TYPE_ROTATION_VECTOR, 0f, 0f, Math.sin(half).toFloat(), Math.cos(half).toFloat())
            MainScreen.headTo(activity, 135.0)
        }
        MainScreen.idle(800)
        val degree = activity.findViewById<TextView>(R.id.txtDegree)!!.text.toString()
        // A range of 40 to 50 allows for smoothing, instead of demanding exactly 45.
        assertTrue(degree, degree.removeSuffix("°").toInt() in 40..50)
    }
}
