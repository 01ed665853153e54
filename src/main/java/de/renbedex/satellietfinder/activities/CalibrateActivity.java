/*
 * Shows a calibration screen that reports the magnetometer's accuracy as a text, one of three
 * smiley images and a quit button. Both sensors are registered while the activity is resumed, but
 * only onAccuracyChanged does any work, because the sensor readings themselves are ignored. Each
 * magnetic-field accuracy change sets the quality text. It also fades the matching smiley in and
 * the others out, and shows the quit button once accuracy reaches at least medium. OnClick returns
 * RESULT_OK with a dummy extra to the caller and closes the activity.
 */
package de.renbedex.satellietfinder.activities;

import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.renbedex.satellietfinder.R;

import java.io.IOException;
import java.io.InputStream;

public class CalibrateActivity extends AppCompatActivity implements android.hardware.SensorEventListener {
    protected android.hardware.Sensor _magnetField = null;
    protected android.hardware.Sensor _acceloremeter = null;
    protected android.hardware.SensorManager _sMan = null;
    /**
     * Holds the animation that onCreate loads from the app's assets.
     */
    protected com.felipecsl.gifimageview.library.GifImageView _calibrateGif;
    /**
     * The three smiley views act as one indicator: setAccuracyIndicator keeps exactly one of them
     * at alpha 1 and the other two at 0.
     */
    protected ImageView _smily_gut;
    protected ImageView _smily_mittel;
    protected ImageView _smily_schlecht;
    /***
     * Überschreibt die Klassenfunktion
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(de.renbedex.satellietfinder.R.layout.activity_calibrate);
        _sMan = (android.hardware.SensorManager) this.getSystemService(android.content.Context.SENSOR_SERVICE);
        _magnetField = _sMan.getDefaultSensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
        _acceloremeter = _sMan.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
        _smily_gut = (ImageView)findViewById(R.id.smiliyGut);
        _smily_mittel = (ImageView)findViewById(R.id.smiliyMittel);
        _smily_schlecht = (ImageView)findViewById(R.id.smiliySchlecht);
        // The screen starts in the same state that setAccuracyIndicator gives for low or
        // unreliable accuracy, so only the bad smiley is visible until the first accuracy callback
        // arrives.
        _smily_gut.setAlpha(0.0f);
        _smily_mittel.setAlpha(0.0f);
        _smily_schlecht.setAlpha(1.0f);
        _calibrateGif = findViewById(R.id.gifImageView);
        try {
            // The asset is read into a byte array sized by available(), and that array is handed
            // to the GIF view before its animation starts.
            InputStream in = this.getAssets().open("unnamed.gif");
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
            _calibrateGif.setBytes(bytes);
            _calibrateGif.startAnimation();

        } catch (IOException ex) {
            // If the asset cannot be opened or read, the stack trace is printed and the screen
            // still works, only without the animation.
            ex.printStackTrace();
        }
    }
    /***
     * Überschreibt die Klassenfunktion
     */
    @Override
    protected void onPause() {
        // This pairs with the registration in onResume, so the sensors deliver callbacks only
        // while the activity is in the foreground.
        super.onPause();
        // Wenn die App gepaust wird, dann deregistrieren
        _sMan.unregisterListener(this);
    }
    /***
     * Überschreibt die Klassenfunktion
     */
    @Override
    protected void onResume() {
        // Both sensors are registered at the normal rate, but onAccuracyChanged filters out the
        // accelerometer, so only the magnetic-field sensor drives this screen.
        super.onResume();
        // register sensors
        _sMan.registerListener(this,_magnetField, android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
        _sMan.registerListener(this, _acceloremeter,android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
    }

    /***
     * Überschriebene Funktion
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /***
     * Reaktion auf den Button-Klick, beendet das Kalibrieren
     */
    public void OnClick(View view)
    {
        // The caller receives RESULT_OK, and the extra under MESSAGE_DUMMY is the fixed value 0,
        // not a measurement.
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra(BaseActivity.MESSAGE_DUMMY,0);
        setResult(RESULT_OK,intent);
        // activity beenden
        finish();
    }
    /**
     * Blendet den Smiley passend zur Sensorgenauigkeit ein
     * @param accuracy Genauigkeit des Sensors
     */
    void setAccuracyIndicator(int accuracy)
    {
        float off_alpha=0.0f;
        float on_alpha=1.0f;
        float alphaGut, alphaMittel, alphaSchlecht;
        // Statuses -1 (no contact), 0 (unreliable) and 1 (low) light the bad smiley, and 2
        // (medium) lights the middle one. Every other value, including 3 (high), lights the good
        // one.
        switch(accuracy)
        {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                alphaGut = off_alpha;
                alphaMittel = off_alpha;
                alphaSchlecht = on_alpha;
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                alphaGut = off_alpha;
                alphaMittel = on_alpha;
                alphaSchlecht = off_alpha;
                break;
            default:
                alphaGut = on_alpha;
                alphaMittel = off_alpha;
                alphaSchlecht = off_alpha;
        }
        // Each animator gets only an end value, so it fades from the view's current alpha to the
        // target. All three 500 ms fades start together, so the smileys cross over instead of
        // switching abruptly.
        ObjectAnimator animatorSch = ObjectAnimator.ofFloat(_smily_schlecht, "alpha", alphaSchlecht);
        ObjectAnimator animatorMit = ObjectAnimator.ofFloat(_smily_mittel, "alpha", alphaMittel);
        ObjectAnimator animatorGut = ObjectAnimator.ofFloat(_smily_gut, "alpha", alphaGut);
        animatorSch.setDuration(500);
        animatorMit.setDuration(500);
        animatorGut.setDuration(500);
        animatorSch.start();
        animatorMit.start();
        animatorGut.start();
    }
    /***
     * Überschriebene Funktion
     * @param sensor
     * @param accuracy
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Nur die Genauigkeit des Magnetfeldsensors sagt etwas über die Kalibrierung
        if (sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD)
            return;
        // ok, dann mal die Texänderung
        // Zugriff auf das TextField
        TextView tv = (TextView) findViewById(de.renbedex.satellietfinder.R.id.txtQuality);
        // setzen der Darstellung in Abhängigkeit der auftretenden Qualität
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: {
                tv.setText(de.renbedex.satellietfinder.R.string.accuracy_perfect);
                break;
            }
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: {
                tv.setText(de.renbedex.satellietfinder.R.string.accuracy_ok);
                break;
            }
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW: {
                tv.setText(de.renbedex.satellietfinder.R.string.accuracy_sufficient);
                break;
            }
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE: {
                tv.setText(de.renbedex.satellietfinder.R.string.accuracy_bad);
                break;
            }
            default:
                // unbekannte Genauigkeit, nichts ändern
                return;
        }
        // setze die smileys
        setAccuracyIndicator(accuracy);
        // allow to quit
        Button btnQuit = (Button)findViewById(R.id.button3);
        // Among the known statuses, -1, 0 and 1 hide the button, while 2 and 3 show it. Unknown
        // values already returned in the default case, so they never change the button's
        // visibility.
        if(accuracy < android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        {
            // benötigt mindestens die Quaität OK also Medium
            btnQuit.setVisibility(View.INVISIBLE);
        }
        else
        {
            btnQuit.setVisibility(View.VISIBLE);
        }
    }
    /***
     * Überschriebene Funktion
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ja, da passiert gar nichts

    }

}
