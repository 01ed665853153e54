/*
 * Smooths float readings with a one-dimensional Kalman filter; the estimate and covariance persist
 * between filter calls, with the first call seeding them and later calls predicting, then
 * correcting.
 */
package de.renbedex.satellitefinder.model.Signalfilter

class KalmanFilter(
    private val R: Float = 0.01f, // Domain speicifc Noise
    private val Q: Float = 3.0f, // Measurement-Noise
    private val A: Float = 1f,
    private val B: Float = 0.0f,
    private val C: Float = 1f
) {
    private var x: Float? = null // filtered value
    private var cov: Float = 0.0f // prediction error covariance

    private fun predict(x: Float, u: Float): Float {
        return A * x + B * u
    }

    private fun uncertainty(): Float {
        return(A * A) * cov + R
    }

    private fun square(x: Float): Float{
        return x * x
    }

    fun filter(signal: Float, u: Float=0.0f):Float{
        if(x==null){
            // The first reading seeds x=signal/C and cov=Q/C², so C must be nonzero.
            this.x = ((1/C) * signal)
            this.cov = square(1/C) * Q
        }else{
            val predX:Float = predict(x!!, u)
            val predCov:Float = uncertainty()

            // With defaults, after a first reading the gain is 3.01/6.01≈0.5, so the estimate
            // moves halfway toward the new signal.
            val K = predCov * C * (1 / ((C * C) * predCov + Q))

            this.x = predX + K * (signal - (C * predX))

            this.cov = predCov - (K * C * predCov)
        }

        return x!!
    }

}
