/*
 * Loads the remote config off the main thread at each start, then chooses between the what's-new
 * page and the main screen. onCreate shows a wait indicator and starts a thread that runs fetch,
 * which returns the response text or null. onConfigLoaded then runs back on the UI thread. It
 * applies the text through the application, hides the indicator, and compares the config's version
 * and display count with the stored ones.
 */
package de.renbedex.satellitefinder.activities

import android.os.Bundle
import android.util.Log
import android.view.View

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.base.BaseStartingActivity
import de.renbedex.satellitefinder.databinding.FragmentWhatsNewFragmntBinding

import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads the config on every start, then shows the what's-new page or goes straight on to the main
 * screen, as the config and the stored version and display count say.
 */
class WhatsNewActivity : BaseStartingActivity() {

    companion object {
        /** A setting that points the config address elsewhere (e.g. at this machine). */
        const val CONFIG_URL_PROPERTY = "satfinder.config.url"
        /**
         * Used for both the connect and the read timeout, so each wait is capped at five seconds.
         */
        private const val TIMEOUT_MS = 5000
    }

    private val TAG = "SatFinder_WhatsNewActivity"
    private lateinit var binding: FragmentWhatsNewFragmntBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentWhatsNewFragmntBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnFinish.setOnClickListener { showMainActivity() }
        binding.configWaitIndicator.visibility = View.VISIBLE

        val address = System.getProperty(CONFIG_URL_PROPERTY) ?: SatelliteFinderApplication.JSON_CONFIG_URL
        // Network I/O is not allowed on the main thread, so the fetch runs here and only the
        // result goes back through runOnUiThread.
        Thread {
            val json = fetch(address)
            runOnUiThread { onConfigLoaded(json) }
        }.start()
    }

    private fun fetch(address: String): String? {
        return try {
            val connection = URL(address).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                // Any status other than 200 counts as no config.
                if (connection.responseCode == HttpURLConnection.HTTP_OK)
                    connection.inputStream.bufferedReader().use { it.readText() }
                else null
            } finally {
                // Runs on both paths, including when reading throws.
                connection.disconnect()
            }
        } catch (ex: Exception) {
            // Every failure, timeouts and bad addresses included, ends as null, so the start still
            // goes on.
            Log.d(TAG, "fetch: " + ex.localizedMessage)
            null
        }
    }

    private fun onConfigLoaded(json: String?) {
        val app = application as SatelliteFinderApplication
        // A missing or broken config keeps the default config.
        if (!json.isNullOrBlank()) {
            try {
                app.initConfigJson(json)
            } catch (ex: Exception) {
                Log.d(TAG, "onConfigLoaded: " + ex.localizedMessage)
            }
        }
        binding.configWaitIndicator.visibility = View.GONE

        // With no config at all there is nothing to decide, so it goes straight to the main
        // screen.
        val config = app.jsonConfig ?: return showMainActivity()
        // A new version restarts the count, so each version gets its own displayCount showings.
        if (config.version != getWhatsNewVersion()) {
            setWhatsNewVersion(config.version)
            setWhatsNewDisplayCount(0)
        }
        // Example: displayCount 2 shows the page on the first two starts with a given version
        // (counts 0 and 1) and skips it from the third start on; forceDisplay shows it every time.
        if (config.whatsNewPage && (config.forceDisplay || getWhatsNewDisplayCount() < config.displayCount)) {
            setWhatsNewDisplayCount(getWhatsNewDisplayCount() + 1)
            binding.webview.loadUrl("file:///android_asset/" + getString(R.string.whatsNewDir) + "/index.html")
        } else
            showMainActivity()
    }
}
