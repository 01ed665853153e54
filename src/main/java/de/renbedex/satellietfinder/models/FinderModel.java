/*
 * Turns compass sensor events into a smoothed azimuth, tracks the observer's location and derives
 * the selected satellite's azimuth and elevation from it, telling registered listeners through
 * modelChanged with a WhatHasChanged tag. Sensor events pass through
 * getRawMeasuredAzimuthInDegrees, nullDurchgang and calculateContinusMeasuredAzimuth, which unwrap
 * the heading across north, then through the Kalman, moving-average and GlaettungFilter stages.
 * Position and satellite changes both rebuild the SatellitePosition. getDifferenzWinkel compares
 * the device heading with the satellite azimuth. The previous raw azimuth, the turn counter and
 * the filters are shared state that onSensorChanged advances in a fixed order.
 */
package de.renbedex.satellietfinder.models;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import de.renbedex.polynomglaettung.GlaettungFilter;
import de.renbedex.polynomglaettung.exeptions.WorngGradeExeption;
import de.renbedex.satellietfinder.exeptions.PositionRequestNotPossible;
import de.renbedex.satellietfinder.exeptions.UnInitializedProperty;
import de.renbedex.satellietfinder.globals.Accuracy;
import de.renbedex.satellietfinder.helpers.KalmannFilter;
import de.renbedex.satellietfinder.helpers.Position;
import de.renbedex.satellietfinder.helpers.Satellite;
import de.renbedex.satellietfinder.helpers.SatellitePosition;

import java.util.LinkedList;
import java.util.Queue;

public class FinderModel extends ModelChangeObservable implements SensorEventListener, LocationListener {
    /**
     * Used only by lowPass; 0.2 moves the output a fifth of the way toward each input.
     */
    static final float ALPHA = 0.2f; // if ALPHA = 1 OR 0, no filter applies.
    /**
     * Minimum interval in milliseconds and distance in meters passed to requestLocationUpdates.
     */
    private static final long MIN_TIME_BW_UPDATES = 50;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
    private SatellitePosition _satPosition;
    private Position _position;
    /**
     * Integer part of the last filtered azimuth; it is null until the first complete sensor pair,
     * and while it is null getAzimuth throws.
     */
    private Integer _lastAzimuth;
    private float[] mLastAccelerometer;
    private float[] mLastMagnetometer;
    private boolean mLastAccelerometerSet;
    private boolean mLastMagnetometerSet;
    private float[] mR;
    private float[] mOrientation;
    private Satellite _satellite;
    private Accuracy mCurrentAcuracy;
    /**
     * Previous raw azimuth in 0..360, read by nullDurchgang before onSensorChanged overwrites it.
     */
    private Float _lastMeasuredAzimuth;
    private KalmannFilter _kalmannFilter;
    /**
     * Unwrapped heading; it first holds the raw continuous value and is then overwritten with the
     * filtered one in onSensorChanged.
     */
    private Float _lastMeasuredContinousAzimuth;
    /**
     * Net number of turns across north: +1 for each Positiv and -1 for each Negativ crossing.
     */
    int _continusMeasuredAzimuthFaktor;
    Queue<Float> avgFilterAzimut;
    private final int AVG_FILER_SIZE = 8;
    GlaettungFilter glaettungFilterAzimut;
    GlaettungFilter glaettungFilterMeasuredAzimut;
    float[] passed;

    public FinderModel() {
        this(null, null);
    }

    public FinderModel(Location pLocation) {
        this(pLocation, null);
    }

    /**
     * The satellite is set before the location so that onLocationChanged can already build the
     * SatellitePosition. The notifications sent here reach no listener, since none can be
     * registered before construction ends.
     */
    public FinderModel(Location pLocation, Satellite pSatellite) {
        _position = new Position(0.0, 0.0);
        _lastAzimuth = null;
        mLastAccelerometer = new float[3];
        mLastMagnetometer = new float[3];
        mLastAccelerometerSet = false;
        mLastMagnetometerSet = false;
        mR = new float[9];
        mOrientation = new float[3];
        mCurrentAcuracy = Accuracy.UNRELIABLE;
        _lastMeasuredAzimuth = 0f;
        _kalmannFilter = new KalmannFilter();
        _lastMeasuredContinousAzimuth = 0f;
        _continusMeasuredAzimuthFaktor = 0;
        avgFilterAzimut = new LinkedList<>();
        // A WorngGradeExeption is only printed, and construction goes on.
        try {
            glaettungFilterAzimut = new GlaettungFilter(3);
            glaettungFilterMeasuredAzimut = new GlaettungFilter(3);
        } catch (WorngGradeExeption pE) {
            pE.printStackTrace();
        }
        if (pSatellite != null) {
            setSatellite(pSatellite);
        }
        if (pLocation == null) {
            _position = new Position(0.0, 0.0);
        } else {
            onLocationChanged(pLocation);
        }
    }

    /**
     * Registers this model for updates from every enabled provider and seeds the position from the
     * last known fix. A SecurityException from a missing location permission becomes
     * PositionRequestNotPossible, the same as when no provider is enabled.
     */
    public void startPositionChangeRequests(LocationManager pLocationManager)
            throws PositionRequestNotPossible {
        try {
            boolean isGPSEnabled = pLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = pLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnabled && !isNetworkEnabled) {
                // no location provider is enabled
                throw new PositionRequestNotPossible();
            } else {
                Location lLocation = null;
                // With both providers enabled, the GPS lookup runs last and its result, where it has
                // one, is the one kept.
                if (isNetworkEnabled) {
                    pLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (pLocationManager != null) {
                        lLocation = pLocationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    pLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (pLocationManager != null) {
                        Location lGpsLocation = pLocationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lGpsLocation != null) {
                            lLocation = lGpsLocation;
                        }
                    }
                }
                // With no cached fix on either provider the position stays unchanged until the
                // first update arrives.
                if (lLocation != null) {
                    setPosition(lLocation);
                }
            }
        } catch (SecurityException sec) {
            throw new PositionRequestNotPossible();
        }
    }

    /**
     * Device heading minus satellite azimuth in whole degrees, or 0 with no satellite, no
     * satellite position or no compass reading yet. The heading is the unwrapped value, so 190 -
     * 175 gives 15, but after one extra turn 550 - 175 gives 375.
     */
    public Integer getDifferenzWinkel() {
        Satellite lSat = getSatellite();
        Integer lReturn = 0;
        if (lSat != null && _satPosition != null) {
            try {
                Integer lFinderPosition = getAzimuth();
                if (lFinderPosition != null) {
                    lReturn = lFinderPosition - _satPosition.getAzimut().intValue();
                }
            } catch (UnInitializedProperty pE) {
            }
        }
        return lReturn;
    }

    /**
     * Truncates, so 175.68 gives 175, while getElevation rounds, so 32.69 gives 33.
     */
    public Integer getSatelliteAzimut() {
        Integer lReturn = 0;
        if (getSatellite() != null && _satPosition != null) {
            lReturn = _satPosition.getAzimut().intValue();
        }
        return lReturn;
    }

    public Integer getElevation() {
        Integer lReturn = 0;
        if (getSatellite() != null && _satPosition != null) {
            lReturn = (int) Math.round(_satPosition.getElevation());
        }
        return lReturn;
    }

    /**
     * Exponential smoothing in place: output 10 and input 20 give 12. A null output returns the
     * input array itself, which starts the filter.
     */
    @Deprecated
    public float[] lowPass(float[] input, float[] output) {
        if (output == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i]
                    + ALPHA
                    * (input[i] - output[i]);
        }
        return output;
    }

    public Float getLastMeasuredContinousAzimuth() {
        return _lastMeasuredContinousAzimuth;
    }

    public Float getLastMeasuredAzimuth() {
        return _lastMeasuredAzimuth;
    }

    /**
     * A jump of more than 180 degrees between readings counts as crossing north: 355 then 5 gives
     * a difference of 350 and Positiv, and 5 then 355 gives -350 and Negativ. Since the previous
     * value starts at 0, a first reading above 180 counts as Negativ.
     */
    public Durchgang nullDurchgang(float pCurrentAzimuth) {
        Float lDiff = getLastMeasuredAzimuth() - pCurrentAzimuth;
        Durchgang lResult = Durchgang.No;
        if (Math.abs(lDiff) > 180) {
            if (Math.signum(lDiff) > 0) {
                lResult = Durchgang.Positiv;
            } else {
                lResult = Durchgang.Negativ;
            }
        }
        return lResult;
    }

    /**
     * Updates whichever sensor delivered the event, then computes from the latest pair once both
     * sensors have reported.
     */
    protected Float getRawMeasuredAzimuthInDegrees(SensorEvent event) {
        Float lMeasuredAzimuth = null;

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mLastAccelerometer = event.values.clone();
            mLastAccelerometerSet = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mLastMagnetometer = event.values.clone();
            mLastMagnetometerSet = true;
        }

        if (mLastAccelerometerSet && mLastMagnetometerSet) {
            float[] mR = new float[9];
            float[] mOrientation = new float[3];
            SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);
            SensorManager.getOrientation(mR, mOrientation);
            // The orientation azimuth comes in radians from -pi to pi; adding 360 and taking the
            // remainder maps it to 0..360, e.g. -90 becomes 270.
            lMeasuredAzimuth = (float) (Math.toDegrees(mOrientation[0]) + 360) % 360;
        }
        return lMeasuredAzimuth;
    }

    /**
     * The head is dropped only when more than eight values are queued, so the window settles at
     * nine. It averages unwrapped headings, so readings near north such as 359 and 361 average to
     * 360 rather than to about 180.
     */
    private Float calcAvgFilterCurrentAzimuth(Float pCurrentAzimuth) {
        if (avgFilterAzimut.size() > AVG_FILER_SIZE) {
            avgFilterAzimut.remove();
        }
        avgFilterAzimut.add(pCurrentAzimuth);
        Float lGes = 0f;
        for (Float lAzimuth : avgFilterAzimut) {
            lGes += lAzimuth.floatValue();
        }
        return lGes / avgFilterAzimut.size();
    }

    // Counts the full turns across 0/360 degrees so that the azimuth becomes continuous.
    float calculateContinusMeasuredAzimuth(Durchgang pDurchgang, float pCurrentAzimuth) {
        Float lContinuesMeasurementAzimuth = 0f;
        Float nullDurchgangcompensation = 0f;
        switch (pDurchgang) {
            case Negativ:
                _continusMeasuredAzimuthFaktor--;
                break;
            case Positiv:
                _continusMeasuredAzimuthFaktor++;
                break;
            default:
                break;
        }
        Float faktorcondition = Math.signum(_continusMeasuredAzimuthFaktor);
        if (faktorcondition == 0.0) {
            faktorcondition = 1f;
        }
        // With a negative count the turns are subtracted, e.g. count -1 and 355 give -5; otherwise
        // they are added, e.g. count 1 and 5 give 365. In that branch faktorcondition is always 1,
        // as the count is 0 or more.
        if (_continusMeasuredAzimuthFaktor < 0) {
            lContinuesMeasurementAzimuth = pCurrentAzimuth - Math.abs(_continusMeasuredAzimuthFaktor) * 360;
        } else {
            lContinuesMeasurementAzimuth = pCurrentAzimuth * faktorcondition + (_continusMeasuredAzimuthFaktor * 360);
        }

        this._lastMeasuredContinousAzimuth = lContinuesMeasurementAzimuth;
        return lContinuesMeasurementAzimuth;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Float lCurrentRawAzimuth = getRawMeasuredAzimuthInDegrees(event);
        if (lCurrentRawAzimuth == null) return;
        Durchgang lNullDurchgang = nullDurchgang(lCurrentRawAzimuth);

        calculateContinusMeasuredAzimuth(lNullDurchgang, lCurrentRawAzimuth);
        _lastMeasuredAzimuth = lCurrentRawAzimuth;

        Float lFilterdAzimuth = Float.valueOf(0);
        // Kalman first, then the nine-value average, then GlaettungFilter; the result replaces the
        // unwrapped value, so getAzimuth reports the smoothed heading.
        lFilterdAzimuth = glaettungFilterAzimut.filter(calcAvgFilterCurrentAzimuth((float) _kalmannFilter
                .filter(getLastMeasuredContinousAzimuth())));
        _lastMeasuredContinousAzimuth = lFilterdAzimuth;
        if (_lastAzimuth == null) {
            _lastAzimuth = lFilterdAzimuth.intValue();
            modelChanged(WhatHasChanged.MageticPosition);
        } else {
            // Compares the float with the stored integer, so any fractional value, e.g. 190.4
            // against 190, sends a notification.
            if (lFilterdAzimuth.floatValue() != _lastAzimuth.intValue()) {
                _lastAzimuth = lFilterdAzimuth.intValue();
                modelChanged(WhatHasChanged.MageticPosition);
            }
        }
    }

    /**
     * Filters the wrapped 0..360 heading directly, without unwrapping, and swallows any exception.
     */
    @Deprecated
    public void oldonSensorChanged(SensorEvent event) {
        try {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mLastAccelerometer = event.values.clone();
                mLastAccelerometerSet = true;
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mLastMagnetometer = event.values.clone();

                mLastMagnetometerSet = true;
            }
            if (mLastAccelerometerSet && mLastMagnetometerSet) {
                SensorManager.getRotationMatrix(mR, null, mLastAccelerometer,
                        mLastMagnetometer);
                SensorManager.getOrientation(mR, mOrientation);
                float lCurrentAzimuth = (float) (Math.toDegrees(mOrientation[0]) + 360) % 360;

                lCurrentAzimuth = glaettungFilterAzimut.filter(lCurrentAzimuth);
                lCurrentAzimuth = calcAvgFilterCurrentAzimuth(lCurrentAzimuth);
                if (_lastAzimuth == null) {
                    _lastAzimuth = (int) lCurrentAzimuth;
                    modelChanged(WhatHasChanged.MageticPosition);
                } else {
                    if (lCurrentAzimuth != _lastAzimuth) {
                        _lastAzimuth = (int) lCurrentAzimuth;
                        modelChanged(WhatHasChanged.MageticPosition);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int pAccuracy) {
        // Only the magnetic sensor's accuracy tells of the compass calibration; a call without a
        // sensor (HorizontalSatImageView's test) sets the level directly.
        if (sensor != null && sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) return;
        mCurrentAcuracy = Accuracy.getAccuracy(pAccuracy);
        modelChanged(WhatHasChanged.Accuracy);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Listeners receive Position from setPosition and then, with a satellite set,
        // PositionRelativToSatellite.
        Log.d("Pos ", location.toString());
        setPosition(location);
        if (getSatellite() != null) {
            _satPosition = new SatellitePosition(getSatellite(), getPosition());
            modelChanged(WhatHasChanged.PositionRelativToSatellite);
        }

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public Satellite getSatellite() {
        return _satellite;
    }

    /**
     * A null satellite leaves the old SatellitePosition in place, but the getters check
     * getSatellite first and return 0.
     */
    public void setSatellite(Satellite pSatellite) {
        _satellite = pSatellite;
        updateSatellitePosition();
        modelChanged(WhatHasChanged.Satellite);
    }

    public Position getPosition() {
        return _position.getPosition();
    }

    /**
     * Each setter rebuilds the SatellitePosition before notifying, so listeners read an up-to-date
     * azimuth and elevation.
     */
    public void setPosition(Location location) {
        _position = new Position(location);
        updateSatellitePosition();
        modelChanged(WhatHasChanged.Position);
    }

    /**
     * Stores the given instance as it is; null only sends the Position notification.
     */
    public void setPosition(Position pPosition) {
        if (pPosition != null) {
            _position = pPosition;
            updateSatellitePosition();
        }
        modelChanged(WhatHasChanged.Position);
    }

    public void setPosition(LatLng pPosition) {
        _position = new Position(pPosition);
        updateSatellitePosition();
        modelChanged(WhatHasChanged.Position);
    }

    private void updateSatellitePosition() {
        if (_satellite != null && _position != null) {
            _satPosition = new SatellitePosition(_satellite, _position);
        }
    }

    /**
     * Returns the smoothed unwrapped heading truncated to an int, which can lie below 0 or above
     * 359 after turns across north.
     */
    public Integer getAzimuth() throws UnInitializedProperty {
        if (_lastAzimuth == null)
            throw new UnInitializedProperty("_lastAzimuth");
        return getLastMeasuredContinousAzimuth().intValue();
    }

    public Accuracy getCurrentAcuracy() {
        return mCurrentAcuracy;
    }

    /**
     * Direction of a north crossing as reported by nullDurchgang.
     */
    public static enum Durchgang {
        No,
        Positiv,
        Negativ
    }
}
