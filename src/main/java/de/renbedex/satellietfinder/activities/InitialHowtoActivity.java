package de.renbedex.satellietfinder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.renbedex.satellietfinder.R;
import de.renbedex.satellietfinder.SatFinderMainActivity;

public class InitialHowtoActivity extends AppCompatActivity {
    // Variablen
    private Boolean _firstRun = false;
    /***
     * Überschreibt die Klassenfunktion
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(de.renbedex.satellietfinder.R.layout.activity_initial_howto);
        // nur beim ersten Start wird die Anleitung angezeigt, sonst sofort beenden
        if(getFirstRun())
        {
            // das erste mal nach dem Start wird die Version eingelessen
            setFirstRun(false);
            // Parsen der Version aus dem PackageManger
            TextView tv = (TextView)findViewById(de.renbedex.satellietfinder.R.id.textView3);
            try
            {
                android.content.pm.PackageManager pm = getApplicationContext().getPackageManager();
                android.content.pm.PackageInfo pi = pm.getPackageInfo(getPackageName(),0);
                tv.setText("Build:" + pi.versionCode);
            }catch (android.content.pm.PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            android.content.Intent intent = new android.content.Intent(this, SatFinderMainActivity.class);
            startActivity(intent);
            // activity beenden
            finish();
        }
    }
    /***
     * Liest das SharedPreference und gibt den wert ueck
     */
    public Boolean getFirstRun()
    {
        // erzeuge das Prefences Object um auf meine Variablen zugreifen zu können
        android.content.SharedPreferences sharedPref = getPreferences(android.content.Context.MODE_PRIVATE);
        setFirstRun(sharedPref.getBoolean(getString(R.string.first_run), true));
        return _firstRun;
    }
    /**
     * Setzt das SharedPreference und das interne Feld
     */
    public void setFirstRun(Boolean firstRun)
    {
        // erzeuge das Prefences Object um auf meine Variablen zugreifen zu können
        android.content.SharedPreferences sharedPref = getPreferences(android.content.Context.MODE_PRIVATE);
        // schreiben zum setzen der FirstRun Variablen
        android.content.SharedPreferences.Editor editor = sharedPref.edit();
        // read first time
        editor.putBoolean(getString(R.string.first_run), firstRun);
        editor.apply();
        _firstRun = firstRun;
    }

    /***
     * Über Button
     * @param view
     */
    public void OnClick(View view)
    {
        // Beende die Seite
        finish();
        // gehe in den MainActivity
        android.content.Intent intent = new android.content.Intent(this, SatFinderMainActivity.class);
        startActivity(intent);
    }
}
