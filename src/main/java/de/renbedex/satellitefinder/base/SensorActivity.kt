/*
 * Turns sensor events into the model's compass azimuth and the device's pitch, roll and yaw.
 * onCreate must run first: it gets the sensor manager and handler and clears the model's flags for
 * missing sensors. onResume then registers this activity for the accelerometer, magnetometer and
 * rotation vector, and onPause removes all of them again. Each event either caches a reading or,
 * depending on model.sensorSelect and model.useRotationSensor, recomputes model.rawAzimuth or
 * model.rotation.
 */
package de.renbedex.satellitefinder.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.Sensor.TYPE_ACCELEROMETER
import android.hardware.Sensor.TYPE_GYROSCOPE
import android.hardware.Sensor.TYPE_MAGNETIC_FIELD
import android.hardware.Sensor.TYPE_ROTATION_VECTOR
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.SensorManager.SENSOR_DELAY_NORMAL
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.Surface

import androidx.core.content.getSystemService

import de.renbedex.satellietfinder.globals.Accuracy

/**
 * Reads the accelerometer and magnetometer for the compass azimuth, or the rotation vector when it
 * is the chosen compass sensor, and the rotation vector for pitch, roll and yaw. Sensor
 * availability is stored in the model.
 */
open class SensorActivity : MotionActivity(), SensorEventListener {
    private val TAG = "SatFinder_SensorActivity"
    /**
     * Latest accelerometer and magnetometer samples, kept between events so either sensor's event
     * can rebuild the azimuth from both.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)
    /**
     * Scratch buffers reused by updateOrientationAngles on every call instead of being allocated
     * each time.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    /**
     * Once posted, it reposts itself, so the azimuth is recomputed every 200 ms until it is
     * removed from orientationUpdateHandler.
     */
    private val updateOrientationTask = object : Runnable {
        override fun run() {
            updateOrientationAngles()
            orientationUpdateHandler.postDelayed(this, 200) // Update every 200 ms
        }
    }

    private lateinit var sensorManager: SensorManager
    lateinit var orientationUpdateHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Bound to the looper of the thread running onCreate, so posted tasks run on that thread.
        orientationUpdateHandler = Handler(Looper.myLooper()!!)

        // Inspect which sensors are available and store to model
        if(sensorManager.getDefaultSensor(TYPE_MAGNETIC_FIELD) == null){
            // Flags are only ever cleared here; a present sensor leaves the model's value
            // unchanged.
            model.hasMagneticSensor = false
        }
        if(sensorManager.getDefaultSensor(TYPE_GYROSCOPE) == null){
            model.hasGyroscopeSensor = false
        }
        if(sensorManager.getDefaultSensor(TYPE_ROTATION_VECTOR) == null){
            model.hasRotationSensor = false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Only the magnetometer's accuracy tells of the compass calibration.
        if (sensor.type != TYPE_MAGNETIC_FIELD) return
        // postValue can be called from any thread; observers get the mapped Accuracy later on the
        // main thread.
        model.sensorAccuracy.postValue(Accuracy.getAccuracy(accuracy))
    }

    override fun onResume() {
        super.onResume()
        // Missing sensors are skipped through the safe call; the accelerometer and magnetometer
        // use the normal rate, the rotation vector the faster game rate.
        sensorManager.getDefaultSensor(TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, SENSOR_DELAY_NORMAL, SENSOR_DELAY_NORMAL)
        }
        sensorManager.getDefaultSensor(TYPE_MAGNETIC_FIELD)?.also { magneticField ->
            sensorManager.registerListener(this, magneticField, SENSOR_DELAY_NORMAL, SENSOR_DELAY_NORMAL)
        }
        sensorManager.getDefaultSensor(TYPE_ROTATION_VECTOR)?.also { rotationVector ->
            sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onPause() {
        super.onPause()
        // One call removes all three registrations, so no events arrive while paused.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Accelerometer and magnetometer events recompute the azimuth, unless the rotation vector
        // is the chosen compass sensor; then rotation vector events do.
        val rotationCompass = model.sensorSelect.value == SensorSelection.ROTATION
        // Example: with the accelerometer chosen, an accelerometer or magnetometer event
        // recomputes the azimuth; with ROTATION chosen, those events only refresh the cached
        // readings.
        var updateOrientation = !rotationCompass
        when (event.sensor.type) {
            TYPE_ACCELEROMETER -> {
                System.arraycopy(event.values, 0, accelerometerReading,
                    0, accelerometerReading.size)
            }
            TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, magnetometerReading,
                    0, magnetometerReading.size)
            }
            TYPE_ROTATION_VECTOR -> {
                // A rotation vector event never triggers the cached-reading path below, whatever
                // compass sensor is chosen.
                updateOrientation = false
                if(model.useRotationSensor){
                    updateOrientation(event.values)
                    Log.d(TAG, "onSensorChanged: TYPE_ROTATION_VECTOR")
                }
                if (rotationCompass) updateOrientationAngles(event.values)
            }
        }
        if (updateOrientation) updateOrientationAngles()
    }

    /**
     * Builds a rotation matrix from the vector, remaps it to the current display orientation and
     * stores pitch, roll and yaw in degrees; setting model.rotation.value directly needs the main
     * thread, where listeners registered without a handler get their events.
     */
    private fun updateOrientation(rotationVector: FloatArray) {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)

        // Remap coordinate system
        val remappedR = FloatArray(9)
        // Each screen rotation gets its own axis pair; a missing display or unknown rotation falls
        // back to the ROTATION_0 mapping.
        when (getSystemService<DisplayManager>()?.getDisplay(Display.DEFAULT_DISPLAY)?.rotation) {
            Surface.ROTATION_0 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                remappedR
            )
            Surface.ROTATION_90 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X,
                remappedR
            )
            Surface.ROTATION_180 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Z,
                remappedR
            )
            Surface.ROTATION_270 -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_MINUS_Z, SensorManager.AXIS_X,
                remappedR
            )
            else -> SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z,
                remappedR
            )
        }

        val orientation = FloatArray(3)
        // Fills orientation with azimuth, pitch and roll in radians, in that order.
        SensorManager.getOrientation(remappedR, orientation)

        // Multiplying by 57 turns radians into about degrees, with signs flipped; for example a
        // pitch of 0.5 rad gives -28.5.
        val pitchDegrees = - orientation[1] * 57
        val rollDegrees = orientation[2] * -57
        val yawDegrees = orientation[0] * -57
        model.rotation.value = Triple(pitchDegrees,rollDegrees,yawDegrees)
    }

    /**
     * With a rotation vector the matrix comes from it; otherwise it comes from the cached
     * accelerometer and magnetometer readings.
     */
    fun updateOrientationAngles(rotationVector: FloatArray? = null) {
        if (rotationVector != null) SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)
        else SensorManager.getRotationMatrix(rotationMatrix, null,
            accelerometerReading, magnetometerReading)

        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        runOnUiThread {
            // Maps the azimuth into 0 to 360 degrees: -90 becomes (270 + 360) % 360 = 270, while
            // 45 stays 45.
            model.rawAzimuth = (Math
                .toDegrees(orientationAngles[0].toDouble()) + 360) % 360
        }
    }
}
