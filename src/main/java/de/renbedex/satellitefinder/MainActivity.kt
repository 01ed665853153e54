/*
 * Hosts the main screen's navigation and keeps the last chosen satellite across launches.
 * loadDefaults looks up the stored name in the activity's private preferences and puts the
 * satellite it finds into the shared model. storeDefaults writes the current choice back. Once per
 * process, loadDefaults also schedules checkLoadedBefore one second later on the main thread.
 */
package de.renbedex.satellitefinder

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment

import de.renbedex.satellitefinder.base.SensorActivity
import de.renbedex.satellitefinder.databinding.ActivityMainBinding
import de.renbedex.satellitefinder.model.Satellites

class MainActivity : SensorActivity() {

    private val TAG = "SatFinder_MainActivity"

    lateinit var binding: ActivityMainBinding

    val ActivationCount = "ActivationCount"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment?

    }

    override fun loadDefaults() {
        super.loadDefaults()
        try {
            Log.d("Init","loadDefaults")
            val sharedPref = getPreferences(MODE_PRIVATE)
            val sSatDefault = sharedPref.getString(getString(R.string.last_satellite),"")

            // When nothing is stored, an empty name is passed; the model keeps its current
            // satellite when the lookup returns null.
            val satellite = Satellites.find(sSatDefault ?: "")

            if(satellite != null)
                model.satellite.value = satellite

        }catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The flag lives in the application's companion object, so it is shared by every activity
        // instance. It is cleared only when the delayed task runs, not when the task is scheduled.
        if(SatelliteFinderApplication.shouldReadLockStateFromFirestore)
            Looper.getMainLooper()?.let {
                val handler = Handler(it)
                // Waits 1000 ms before calling checkLoadedBefore on the main looper.
                handler?.postDelayed(
                    {
                        checkLoadedBefore()
                        SatelliteFinderApplication.shouldReadLockStateFromFirestore = false;

                        if(SatelliteFinderApplication.beta)
                        {
                            Toast.makeText(this,R.string.Purchase_check,Toast.LENGTH_SHORT).show()
                        }
                    }, 1000)
            }
    }

    override fun storeDefaults() {
        super.storeDefaults()
        try {
            val sharedPref = getPreferences(MODE_PRIVATE)
            with(sharedPref.edit()) {
                // With no satellite selected, nothing is written and the name stored earlier
                // stays. apply saves in the background.
                if (model.satellite.value != null)
                    putString(
                        getString(R.string.last_satellite),
                        model.satellite.value?.name
                    )

                apply()
            }
        }catch (ex: Exception) {}
    }
}
