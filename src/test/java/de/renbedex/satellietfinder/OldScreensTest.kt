/*
 * Robolectric tests that start each activity of the satellietfinder package and check what its
 * screen does: the first-run how-to, the main screen, the free-use lock, the missing location
 * provider case, the satellite choice, calibration and the cart. Before each test the app gets the
 * fine location permission plus an accelerometer and a magnetometer, and after each test recorded
 * purchases are cleared. Sensor readings come from OldRulesTest.readings, and locations and
 * activity results are fed in through Robolectric shadows. The helpers start activities, run the
 * main looper, read a map, read an animation's angle and make a pinch.
 */
package de.renbedex.satellietfinder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Vibrator
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.android.billingclient.api.PlayStoreStandIn
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

import de.renbedex.satellietfinder.activities.BaseActivity
import de.renbedex.satellietfinder.activities.CalibrateActivity
import de.renbedex.satellietfinder.activities.InitialHowtoActivity
import de.renbedex.satellietfinder.activities.ShopingCartActivity
import de.renbedex.satellietfinder.helpers.Satellite
import de.renbedex.satellietfinder.helpers.SatellitePosition
import de.renbedex.satellietfinder.models.SatelliteSelectionAdapter

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

import java.time.Duration

/** The older version's screens, each started from its own activity class. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    /**
     * The Robolectric application. The sensor and location services below and the permission grant
     * all come from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    private val sensors = app.getSystemService(SensorManager::class.java)
    private val locations = app.getSystemService(LocationManager::class.java)
    /**
     * A GPS fix at 52.52 N, 13.40 E. The main screen shows it with three decimals.
     */
    private val berlin = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40 }

    @Before
    fun deviceWithCompassAndLocation() {
        // Granted before any activity starts, so every test begins with the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Without these two sensors getDefaultSensor returns null, and the compass and
        // accelerometer getters below would have nothing to pass to onAccuracyChanged.
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD))
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
    }

    /**
     * Clears the purchases recorded in PlayStoreStandIn during the test, so the next test starts
     * without them.
     */
    @After
    fun forgetPurchases() = PlayStoreStandIn.reset()

    private val compass get() = sensors!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val accelerometer get() = sensors!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity is already on screen.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Runs the work posted to the main looper, including delayed work, while advancing the clock
     * by one second.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun startMain() = start(SatFinderMainActivity::class.java).also { settle() }

    /**
     * Robolectric hands out each started intent once, so repeated calls return later intents or
     * null.
     */
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The device held flat at the heading, long enough for the compass filters to settle. */
    private fun turn(degrees: Double) = repeat(30) { OldRulesTest.readings(degrees).forEach { shadowOf(sensors).sendSensorEventToListeners(it) } }

    /**
     * getMapAsync delivers the map through the main looper. Idling the looper runs the callback
     * before the return; if the callback has not run, the !! throws.
     */
    private fun mapOf(view: MapView): GoogleMap {
        var map: GoogleMap? = null
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    /** The angle the view's rotate animation leaves it at. */
    private fun rotation(view: View): Float {
        val t = Transformation()
        // Sets the start time to 0 and asks for the transformation at the duration, which is the
        // state the animation ends in.
        view.animation!!.apply { startTime = 0 }.getTransformation(view.animation!!.duration, t)
        val v = FloatArray(9).also { t.matrix.getValues(it) }
        // For a pure rotation the matrix holds cos in MSCALE_X and sin in MSKEW_Y, so atan2 gives
        // the angle back: a rotation of -20° returns -20.
        return Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
    }

    /** Two fingers on the view, moved apart to the given factor of their first distance. */
    private fun pinch(view: View, span: Float, factor: Float) {
        // Pointer ids 0 and 1, both fingers, so the view's gesture handling sees two touches.
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        var time = 0L
        fun event(action: Int, secondX: Float?): MotionEvent {
            // The first finger stays at x 0 and both fingers sit at y 100, so the distance between
            // the fingers equals the second x.
            val xs = listOfNotNull(0f, secondX)
            val coords = xs.map { MotionEvent.PointerCoords().apply { x = it; y = 100f; pressure = 1f; size = 1f } }.toTypedArray()
            // Each event comes 20 ms after the previous one, so the gesture has increasing event
            // times.
            time += 20
            return MotionEvent.obtain(0, time, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        // Pointer index 1 goes in the action's index bits, so the pointer down and up actions
        // refer to the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        // With span 300 and factor 2 the distance goes from 240 to 300 to 600, then both fingers
        // lift.
        listOf(event(MotionEvent.ACTION_DOWN, null), event(MotionEvent.ACTION_POINTER_DOWN or second, span * 0.8f),
            event(MotionEvent.ACTION_MOVE, span), event(MotionEvent.ACTION_MOVE, span * factor),
            event(MotionEvent.ACTION_POINTER_UP or second, span * factor), event(MotionEvent.ACTION_UP, null))
            .forEach { view.dispatchTouchEvent(it) }
    }

    @Test
    fun theHowToShowsTheBuildOnTheFirstRunOnly_thenTheMainScreenFollows() {
        val howTo = start(InitialHowtoActivity::class.java)
        // The how-to screen shows the build text on its first start.
        assertEquals("Build:50", howTo.text(R.id.textView3))
        howTo.findViewById<Button>(R.id.btnContinue)!!.performClick()
        assertEquals(SatFinderMainActivity::class.java.name, nextStarted(howTo)!!.component!!.className)
        assertTrue(howTo.isFinishing)

        // A second start goes straight on to the main screen and finishes, so the first run is
        // remembered beyond the activity instance.
        val later = start(InitialHowtoActivity::class.java)
        assertEquals(SatFinderMainActivity::class.java.name, nextStarted(later)!!.component!!.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun theMainScreenShowsPositionAndHeading_pointsTheWayToTheSatellite_andFollowsAccuracyPinchAndLinks() {
        val main = startMain()
        // The first start shows 30 remaining free uses.
        assertEquals("30", main.text(R.id.txtRemainingCount))
        val mapView = main.compassView.mapView
        shadowOf(locations).simulateLocation(berlin)
        settle()
        assertEquals("52.520", main.text(R.id.txtBreitengradVal))
        assertEquals("13.400", main.text(R.id.txtLaengengradVal))

        // At heading 20.5 the screen shows 20°, and the compass view ends turned by the negative
        // heading, -20°.
        turn(20.5)
        // The map follows the fix once the compass has a heading.
        assertEquals(52.52, mapOf(mapView).cameraPosition.target.latitude, 1e-9)
        assertEquals("20°", main.text(R.id.txtGrad))
        assertEquals(-20f, rotation(main.compassView), 0.01f)

        // Once a satellite is set, the model has its azimuth at the fix.
        main.model.satellite = Satellite.find("Astra 19.2E")
        val satellite = main.model.satelliteAzimut
        turn(20.5)
        // With the heading short of the satellite's azimuth the hint says turn right, and the text
        // shows the difference, the azimuth minus 20.
        assertEquals(main.getString(R.string.nach_rechts), main.text(R.id.txtWohin))
        assertEquals("${satellite - 20}°", main.text(R.id.txtdrehen))
        // 5.5° past the satellite the hint asks for a slow turn left. 0.5° past counts as perfect
        // and vibrates for 50 ms.
        turn(satellite + 5.5)
        assertEquals(main.getString(R.string.langsam_nach_links), main.text(R.id.txtWohin))
        turn(satellite + 0.5)
        assertEquals(main.getString(R.string.perfekt), main.text(R.id.txtWohin))
        assertEquals(50L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)

        val hint = main.findViewById<View>(R.id.calibrateView)!!
        // Medium compass accuracy shows the calibration hint with its medium text.
        main.model.onAccuracyChanged(compass, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        settle()
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(main.getString(R.string.calibrate_medium), main.text(R.id.txtCalibrate))
        // The accelerometer's accuracy says nothing of the compass.
        main.model.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        settle()
        assertEquals(View.VISIBLE, hint.visibility)
        // Only high compass accuracy hides the hint, and it hides it as INVISIBLE rather than
        // GONE.
        main.model.onAccuracyChanged(compass, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        settle()
        assertEquals(View.INVISIBLE, hint.visibility)

        // Doubling the finger distance on the map view leaves zoom 19, both on the view and on the
        // map's camera.
        pinch(mapView, 300f, 2f)
        assertEquals(19, mapView.zoom)
        assertEquals(19f, mapOf(mapView).cameraPosition.zoom)

        // The help image and a touch-down on the calibration text each start a view intent. The
        // first is checked by its full data and the second by its host.
        main.findViewById<View>(R.id.imgHelp)!!.performClick()
        assertEquals("http://www.app-vendor.example/satellite-finder-help.html", nextStarted(main)!!.dataString)
        main.findViewById<View>(R.id.txtCalibrate)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals("youtu.be", nextStarted(main)!!.data!!.host)
    }

    @Test
    fun eachStartUsesOneOfTheFreeUses_thenTheScreenLocksAndOpensTheCart_aPurchaseUnlocksIt() {
        val first = Robolectric.buildActivity(SatFinderMainActivity::class.java).setup()
        settle()
        // Each start of the main screen uses up one free use: 30 on the first start, 29 on the
        // second.
        assertEquals("30", first.get().text(R.id.txtRemainingCount))
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(SatFinderMainActivity::class.java).setup()
        settle()
        assertEquals("29", second.get().text(R.id.txtRemainingCount))
        second.pause().stop().destroy()
        // getPreferences(0) is the activity's private preference file, so the next
        // SatFinderMainActivity reads the count written here.
        second.get().getPreferences(0).edit().putInt("ActivationCount", 31).commit()

        val locked = Robolectric.buildActivity(SatFinderMainActivity::class.java).setup()
        settle()
        val main = locked.get()
        // Once the free uses are used up, the satellite button is hidden and the lock text shows.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.btnSatSelect)!!.visibility)
        assertEquals("Locked for 365 days", main.text(R.id.txtRemainingFreeUsesText))
        val cart = shadowOf(main).nextStartedActivityForResult
        assertEquals(ShopingCartActivity::class.java.name, cart.intent.component!!.className)
        // The locking start counted itself before it opened the cart, so 31 becomes 32 in the
        // extra.
        assertEquals(32, cart.intent.getIntExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT, 0))

        // A purchase result only takes effect on the next resume, which then shows the satellite
        // button and hides the remaining-uses count.
        shadowOf(main).receiveResult(cart.intent, Activity.RESULT_OK, Intent().putExtra(BaseActivity.MESSAGE_APP_PURCHASE, true))
        locked.pause().resume()
        settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnSatSelect)!!.visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.txtRemainingCount)!!.visibility)
    }

    @Test
    fun withNoLocationProviderEnabledTheScreenSaysSo() {
        // With both GPS and network disabled the screen gets no position, so it shows the error
        // text and removes the position layout.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val main = startMain()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.idErrorText)!!.visibility)
        assertEquals(main.getString(R.string.error_msg_no_pos), main.text(R.id.idErrorText))
        assertEquals(View.GONE, main.findViewById<View>(R.id.layoutPosition)!!.visibility)
    }

    @Test
    fun theSatelliteChoiceListsThoseAboveTheHorizon_marksTheCurrent_andReturnsTheChosenOne() {
        val main = startMain()
        shadowOf(locations).simulateLocation(berlin)
        settle()
        // The current satellite is set before the choice opens, so the list can mark it.
        main.model.satellite = Satellite.find("Astra 19.2E")
        main.findViewById<Button>(R.id.btnSatSelect)!!.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SatSelectActivity::class.java.name, request.intent.component!!.className)

        // Started with the intent the main screen sent, so the list is built for the same fix and
        // satellite.
        val select = start(SatSelectActivity::class.java, request.intent)
        val list = select.findViewById<ListView>(R.id.lstSatellites)!!
        val adapter = list.adapter as SatelliteSelectionAdapter
        fun shown() = (0 until adapter.count).map { adapter.getItem(it) as SatellitePosition }
        val all = shown()
        // Only satellites above the horizon are listed, more than 50 of them for this fix.
        assertTrue(all.size > 50 && all.all { it.elevation > 0 })
        val current = all.indexOfFirst { it.satellite.toString() == "Astra 19.2E" }
        assertEquals(current, adapter.lastPosition)
        assertEquals(172.7, all[current].azimut, 0.1)           // Berlin: south-south-east
        assertEquals(29.7, all[current].elevation, 0.1)
        // The current satellite's row is the adapter's lastPosition and has a light gray
        // background.
        assertEquals(Color.LTGRAY, (adapter.getView(current, null, list).background as ColorDrawable).color)

        // Filtering runs off the main thread, so the loop waits up to 400 × 5 ms for the count to
        // change.
        select.findViewById<EditText>(R.id.txtSatFilter)!!.setText("hot b")
        for (i in 0 until 400) { if (adapter.count != all.size) break; Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        val chosen = shown().indexOfFirst { it.satellite.toString() == "Hot Bird 13E" }
        // Clicking a row ends the choice with RESULT_OK.
        list.performItemClick(null, chosen, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertTrue(select.isFinishing)

        // Passing the choice's result back sets the model's satellite and the button's text.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("Hot Bird 13E", main.model.satellite.toString())
        assertEquals("Hot Bird 13E", main.text(R.id.btnSatSelect))
    }

    @Test
    fun calibrationShowsTheAccuracyAndOffersToQuitFromMediumUp() {
        val calibrate = start(CalibrateActivity::class.java)
        val quality = calibrate.findViewById<TextView>(R.id.txtQuality)!!
        val quit = calibrate.findViewById<Button>(R.id.button3)!!
        // The order is the one the accuracy levels below are checked in: the image for high comes
        // first and the one for low last.
        val smileys = listOf(R.id.smiliyGut, R.id.smiliyMittel, R.id.smiliySchlecht).map { calibrate.findViewById<ImageView>(it)!! }
        fun shown() = smileys.map { it.alpha }

        // Low compass accuracy shows the third image and keeps the quit button hidden. The
        // accelerometer's HIGH accuracy changes none of this.
        calibrate.onAccuracyChanged(compass, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        calibrate.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        settle()
        assertEquals(app.getString(R.string.accuracy_sufficient), quality.text.toString())
        assertEquals(listOf(0f, 0f, 1f), shown())
        assertEquals(View.INVISIBLE, quit.visibility)
        // From medium accuracy on, the quit button is offered.
        calibrate.onAccuracyChanged(compass, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        settle()
        assertEquals(app.getString(R.string.accuracy_ok), quality.text.toString())
        assertEquals(listOf(0f, 1f, 0f), shown())
        assertEquals(View.VISIBLE, quit.visibility)
        calibrate.onAccuracyChanged(compass, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        settle()
        assertEquals(app.getString(R.string.accuracy_perfect), quality.text.toString())
        assertEquals(listOf(1f, 0f, 0f), shown())

        // Quitting finishes the activity with RESULT_OK.
        quit.performClick()
        assertTrue(calibrate.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(calibrate).resultCode)
    }

    @Test
    fun theCartOffersTheProductWithItsPrice_onlyACompletedPurchaseReturnsIt() {
        // 40 activations, a period of 65 and no purchase yet, so the cart opens with its lock
        // text.
        val intent = Intent(app, ShopingCartActivity::class.java)
            .putExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT, 40)
            .putExtra(BaseActivity.MESSAGR_CURRENT_PERIOD, 65)
            .putExtra(BaseActivity.MESSAGE_PURCHASED, false)
        val cart = start(ShopingCartActivity::class.java, intent)
        settle()
        val lock = cart.findViewById<TextView>(R.id.txtLockdForDays)!!
        assertEquals(View.VISIBLE, lock.visibility)
        // The lock text names the remaining days for these extras.
        assertTrue(lock.text.contains("300 days"))
        // Price and product id come from the store's product details once the cart has settled.
        assertEquals(PlayStoreStandIn.PRICE, cart.findViewById<TextView>(R.id.priceId)!!.text.toString())
        assertEquals("de.renbedex.satellitefinder.purchase.unlimited", cart.findViewById<TextView>(R.id.productName)!!.text.toString())
        val buy = cart.findViewById<Button>(R.id.btnPurchase)!!
        assertTrue(buy.isEnabled)

        // The store's flow ends cancelled unless the test completes it.
        buy.performClick()
        settle()
        assertFalse(cart.isFinishing)
        // After completeNextPurchaseFlow the next purchase click completes, and the cart finishes
        // with the purchase flag set in its result.
        PlayStoreStandIn.completeNextPurchaseFlow()
        buy.performClick()
        settle()
        assertTrue(cart.isFinishing)
        assertTrue(shadowOf(cart).resultIntent.getBooleanExtra(BaseActivity.MESSAGE_APP_PURCHASE, false))

        // Free uses left: no lock text.
        val free = start(ShopingCartActivity::class.java, Intent(intent).putExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT, 10))
        // With 10 activations the lock text stays INVISIBLE.
        assertEquals(View.INVISIBLE, free.findViewById<TextView>(R.id.txtLockdForDays)!!.visibility)
    }
}
