package de.renbedex.satellietfinder.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import de.renbedex.satellietfinder.models.FinderModel;

public class BaseActivity extends AppCompatActivity {
    // Magnestsensor
    protected android.hardware.Sensor _magnetField = null;
    // Beschleunigungssensor
    protected android.hardware.Sensor _acceloremeter = null;
    // Sensormanager
    protected android.hardware.SensorManager _sMan = null;
    // Modell
    protected FinderModel _model;
    // Location manager
    protected android.location.LocationManager _locationManager = null;
    /**
     * Nachrichten-ID, Breitengrad
     */
    public static final String _MESSAGE_LATITUDE = "MESSAGE_LATITUDE";
    /***
     * Nachrichten-ID, Längengrad
     */
    public static final String _MESSAGE_LONGITUDE = "MESSAGE_LONGITUDE";
    /*
    Aktuelle Abweichung
     */
    public static final String _MESSAGE_ACCURACY = "MESSAGE_ACCURACY";
    /***
     * Nachrichten-ID für ShopingCart, Anzahl der bisherigen Aktivierungen
     */
    public static final String MESSAGE_ACTIVATION_COUNT = "ACTIVATION_COUNT";
    /***
     * Nachrichten-ID für ShopingCart, aktuelle Nutzungsperiode in Tagen
     */
    public static final String MESSAGR_CURRENT_PERIOD = "CURRENT_PERIOD";
    /***
     * Nachrichten-ID für ShopingCart, PowerUser-Status
     */
    public static final String MESSAGE_POWERUSER_STATE = "POWERUSER_STATE";
    /***
     * Nachrichten-ID für ShopingCart, ob derAnwender Einkäufe getätigt hat
     */
    public static final String MESSAGE_PURCHASED = "PURCHASED";
    /**
     * Nachrichten-ID für setResult, Kauf der App
     */
    public static final String MESSAGE_APP_PURCHASE = "MESSAGE_APP_PURCHASE";
    /**
     * Nachrichten-ID für setResult, Dummy beim Beenden des Kalibrierens
     */
    public static final String MESSAGE_DUMMY = "MESSAGE_DUMMY";
    /**
     * Nachrichten-ID, ausgewählter Satellit
     */
    public static final String MESSAGE_SELECTED_SATELLITE = "MESSAGE_SELECTED_SATELLITE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        _sMan = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        _magnetField = _sMan.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        _acceloremeter = _sMan.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        android.location.Location location = null;
        try {
            location = _locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) { }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // erzeuge das Model
        _model = new FinderModel(location);
    }
}
