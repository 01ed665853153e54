/*
 * Picks one tutorial video from the application's config and plays it in a web view built in code.
 * The video whose language equals the device's language code wins; otherwise the first in the list
 * is used.
 */
package de.renbedex.satellitefinder.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication

import java.util.Locale

/**
 * Shows the config's tutorial video for the device language (else the first one) in a web view of
 * the video's address.
 */
class YouTubeTutorialActivity : AppCompatActivity() {

    companion object {
        /**
         * The chosen video's videoID is appended to this address.
         */
        const val VIDEO_ADDRESS = "https://www.youtube.com/embed/"
    }

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube)
        webView = WebView(this)
        // !! throws if the layout lacks the frame.
        findViewById<FrameLayout>(R.id.frmYouTube)!!.addView(webView)

        val videos = (application as SatelliteFinderApplication).jsonConfig?.tutorialVideos?.videos
        val language = Locale.getDefault().language
        // Locale language is a lowercase code such as "de", and the match is exact.
        val video = videos?.firstOrNull { it.language == language } ?: videos?.firstOrNull()
        // With no config or an empty list nothing is loaded, and the view stays blank.
        if (video != null) {
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(VIDEO_ADDRESS + video.videoID)
        }
    }
}
