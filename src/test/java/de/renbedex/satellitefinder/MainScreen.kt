/*
 * Drives the main screen under Robolectric: start prepares permissions, sensors and GPS on the
 * shadow device and then builds MainActivity, and the other helpers act on that running activity.
 * locate and sense push a location or a sensor event and then drain the main looper, so each call
 * returns with the screen already updated; headTo is built on sense. sense needs a default sensor
 * of the given type, which start adds for every type in its list.
 */
package de.renbedex.satellitefinder

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock

import androidx.navigation.fragment.NavHostFragment

import de.renbedex.satellitefinder.fragments.MainFragment

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Test support: starts the main screen as the program does (MainActivity hosting MainFragment
 * through the navigation graph) on a device with the given sensors, and feeds it readings.
 */
object MainScreen {
    /**
     * These are getters rather than stored values, so each use reads the application of the test
     * that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val ALL_SENSORS = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ROTATION_VECTOR)

    fun start(sensors: List<Int> = ALL_SENSORS): ActivityController<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // A sensor is added only for a type that has no default sensor yet, so a type the shadow
        // device already has is not registered twice.
        for (type in sensors)
            if (sensorManager.getDefaultSensor(type) == null)
                shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type))
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted to the main thread.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun fragment(activity: MainActivity): MainFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // first throws if none of the nav host's child fragments is a MainFragment.
        return host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    }

    /** Runs what is due on the main thread, also after [millis] of waiting for timers. */
    fun idle(millis: Long = 0) {
        // The real-time sleep gives other threads time to post to the main looper before it is
        // drained.
        if (millis > 0) Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun locate(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        // Accuracy, wall time and elapsed time are all set because Location.isComplete requires a
        // fix to have each of them.
        location.accuracy = 5f
        location.time = System.currentTimeMillis()
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(locationManager).simulateLocation(location)
        idle()
    }

    fun sense(activity: MainActivity, type: Int, vararg values: Float) {
        // The event is handed straight to the activity's onSensorChanged rather than going through
        // SensorManager; the !! fails for a type that start was not given.
        val event = SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)!!).setValues(values).build()
        activity.onSensorChanged(event)
        idle()
    }

    /** A device lying flat whose top points to the given compass heading (magnetic field of 40 µT). */
    fun headTo(activity: MainActivity, heading: Double) {
        val rad = Math.toRadians(heading)
        sense(activity, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // Example: heading 90 gives (-40, 0, -30), a horizontal field along −x, so the top (+y)
        // faces east; heading 0 gives (0, 40, -30), with north straight along the top.
        sense(activity, Sensor.TYPE_MAGNETIC_FIELD, (-40 * Math.sin(rad)).toFloat(), (40 * Math.cos(rad)).toFloat(), -30f)
    }
}
