/*
 * Application object that registers itself in a process-wide static, so code without a Context can
 * reach it. Its JSON config starts as a default object with activateSF4000 set, and initConfigJson
 * replaces the whole object with one parsed from a JSON string. The beta constant chooses which
 * config URL is returned and controls getBetaFinished. It also supplies the CameraX configuration.
 */
package de.renbedex.satellitefinder

import android.app.Application
import android.os.Build

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig

import com.google.gson.GsonBuilder

import de.renbedex.satellitefinder.helpers.JsonConfig

class SatelliteFinderApplication : Application(), CameraXConfig.Provider {

    private var _jsonConfig: JsonConfig? = null;

    override fun onCreate() {
        super.onCreate()
        // Set first so the static getters return this instance once onCreate has begun. Before
        // that they return null.
        context = this

        _jsonConfig = JsonConfig()
        _jsonConfig!!.activateSF4000 = true;
    }

    companion object {
        var shouldReadLockStateFromFirestore = true;
        fun getSatFinderAppContext() : SatelliteFinderApplication?
        {
            return context
        }

        fun setSatFinderAppContext(satFinderAppContext : SatelliteFinderApplication? )
        {
            context = satFinderAppContext;
        }

        val satFinderAppContext: SatelliteFinderApplication?
            @JvmName("satFinderAppContext") get() = context

        private var context : SatelliteFinderApplication? = null

        val beta = false;
        /**
         * Returns the beta URL only when beta is true.
         */
        val JSON_CONFIG_URL: String
            get() {
                var url = "https://config.example/satfinder_android_config.json"
                if (beta == true)
                    url = "https://config.example/satfinder_android_config_beta_5_0.json"

                return url
            }
    }

    fun initConfigJson(sJson: String?) {
        val builder =  GsonBuilder();
        val gson = builder.create();
        // Replaces the whole config, so the activateSF4000 value set in onCreate is not kept. A
        // null string makes Gson return null, which leaves jsonConfig null.
        _jsonConfig = gson.fromJson(sJson,JsonConfig::class.java);
    }

    val jsonConfig: JsonConfig?
        get() = _jsonConfig

    /**
     * True only in a beta build whose loaded config has stopBetaTesting set to true. It is false
     * while no config is loaded.
     */
    public fun getBetaFinished(): Boolean {
        var ret = false;
        if(beta == true)
        {
            val config = jsonConfig
            if(config != null && config.stopBetaTesting == true)
                ret = true;
        }
        return ret;
    }

    /**
     * Returns the numeric version code rather than the version name. On API 28 and later it reads
     * the long version code.
     */
    val appVersion: String get() {

        val  pInfo = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        var versionNumber: String?;

        versionNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            pInfo.getLongVersionCode().toString();
        } else {
            pInfo.versionCode.toString();
        }

        return versionNumber;
    }

    /**
     * Limits CameraX to the back camera, so only that camera is set up when CameraX starts.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setAvailableCamerasLimiter(CameraSelector.DEFAULT_BACK_CAMERA)
            .build()
    }


}
