/*
 * Blends each new measurement into the previous filtered value that the caller passes in, keeping
 * only the error variance between calls.
 */
package de.renbedex.satellitefinder.model.Signalfilter

class SimpleKalmanFilter(private var processNoise : Float = 0.01f,private val measurementNoise : Float = 0.1f) {

    private var kalmanX: Float = 0.0F
    private var kalmanP:Float = 1F

    fun filter(lastFilterdMeasurement: Float, currentMeasurement: Float):Float{
        val kalmanPPrediction = kalmanP + processNoise
        // On the first call with defaults, P becomes 1.01 and the gain 1.01/1.11≈0.91.
        val kalmanGain = kalmanPPrediction/(kalmanPPrediction + measurementNoise)
        kalmanP = kalmanPPrediction * (1 - kalmanGain)
        return (lastFilterdMeasurement + kalmanGain * (currentMeasurement - lastFilterdMeasurement))
    }
}
