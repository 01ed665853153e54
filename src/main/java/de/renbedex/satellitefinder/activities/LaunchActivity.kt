package de.renbedex.satellitefinder.activities

import android.os.Bundle
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.BaseStartingActivity

/**
 * The program's start: the first start shows the initial how-to, every later one the what's-new
 * screen.
 */
class LaunchActivity : BaseStartingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        val preferences = getPreferences(MODE_PRIVATE)
        if (preferences.getBoolean(getString(R.string.first_run), true)) {
            preferences.edit().putBoolean(getString(R.string.first_run), false).apply()
            showInitialHowToActivity()
        } else
            showWhatsNewPage()
    }
}
