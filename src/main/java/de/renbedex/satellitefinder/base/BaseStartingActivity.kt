/*
 * Shared base for start-up screens: each show method starts the target screen and finishes the
 * current one, so the current screen is removed from the back stack. It also keeps two integers in
 * preferences from getPreferences, which are scoped to the calling activity's class, so each
 * subclass reads and writes its own copy.
 */
package de.renbedex.satellitefinder.base

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.activities.InitialHowToActivity
import de.renbedex.satellitefinder.activities.WhatsNewActivity

open class BaseStartingActivity : AppCompatActivity()
{
    protected fun showWhatsNewPage()
    {
        startActivity(Intent(this, WhatsNewActivity::class.java))
        finish() // kill this activity.
    }

    protected fun showMainActivity()
    {
        startActivity(Intent(this, MainActivity::class.java))
        finish() // kill this activity.
    }

    protected fun showInitialHowToActivity()
    {
        startActivity(Intent(this, InitialHowToActivity::class.java))
        finish() // kill this activity.
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    fun getWhatsNewDisplayCount() = getPreferences(Context.MODE_PRIVATE).getInt("whatsNewDisplayCount", 0)

    /**
     * Any exception is swallowed; apply saves in the background and returns at once.
     */
    fun setWhatsNewDisplayCount(value: Int) {
        try {
            val preferences = getPreferences(Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putInt("whatsNewDisplayCount", value)
            editor.apply()
        } catch(_:Exception) { }
    }

    fun getWhatsNewVersion() = getPreferences(Context.MODE_PRIVATE).getInt("whatsNewVersion", 0)

    /**
     * Uses commit, which writes synchronously before returning; errors are ignored as in the
     * setter above.
     */
    fun setWhatsNewVersion(value: Int)
    {
        try {
            val preferences = getPreferences(Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putInt("whatsNewVersion", value)
            editor.commit()
        }catch(_:Exception){ }
    }
}
