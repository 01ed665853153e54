/*
 * One-dimensional Kalman filter that smooths a stream of scalar readings, keeping its estimate and
 * error covariance between calls.
 */
package de.renbedex.satellietfinder.helpers;

public class KalmannFilter {
    private Double _processNoise; // Process noise covariance
    private Double _sensorNoise; // Measurement noise covariance
    private Double _estimatedError; // Estimation error covariance
    private Double _kalmanFilterGain; // Kalman gain
    private Double _last;

    public KalmannFilter() {
        _processNoise = 0.1;
        _sensorNoise = 0.2;
        _estimatedError = _processNoise;
        _kalmanFilterGain = 0.5;
        _last = 0.0;
    }

    public double filter(double measurement) {
        // An estimate of exactly 0.0 counts as no estimate yet, so that measurement seeds it
        // instead of being pulled toward 0.
        if (_last == 0.0) {
            _last = measurement;
        }

        _estimatedError += _processNoise;

        _kalmanFilterGain = _estimatedError / (_estimatedError + _sensorNoise);
        // The error goes 0.1 + 0.1 = 0.2, the gain is 0.2 / 0.4 = 0.5 and the error drops back to
        // 0.1, so each call blends halfway: last 10 and measurement 20 give 15.
        double current_state_estimate = _last + _kalmanFilterGain
                * (measurement - _last);

        _estimatedError = (1.0 - _kalmanFilterGain) * _estimatedError;
        _last = current_state_estimate;
        return current_state_estimate;
    }
}
