/*
 * Steps through the start sequence LaunchActivity, InitialHowToActivity, WhatsNewActivity and
 * MainActivity one activity at a time. Each step reads the intent the activity started instead of
 * letting Robolectric follow it. A fresh temporary folder and its own ConfigServer back each test.
 * serve writes the config there and points WhatsNewActivity's URL property at it, so it must run
 * before a WhatsNewActivity is built. loadConfig waits for the download, which must finish before
 * the applied config or the next intent can be checked.
 */
package de.renbedex.satellitefinder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView

import configserver.ConfigServer
import de.renbedex.satellitefinder.activities.InitialHowToActivity
import de.renbedex.satellitefinder.activities.LaunchActivity
import de.renbedex.satellitefinder.activities.WhatsNewActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var folder: File
    private lateinit var server: ConfigServer

    @Before
    fun serveConfig() {
        // A new folder per test keeps one test's config.json from leaking into the next.
        folder = Files.createTempDirectory("config").toFile()
        server = ConfigServer(folder)
    }

    @After
    fun stopServer() {
        server.close()
        // Clearing the property keeps later tests from reaching this test's server after it has
        // been closed.
        System.clearProperty(WhatsNewActivity.CONFIG_URL_PROPERTY)
    }

    private fun serve(json: String?) {
        // The old file is deleted first, so serve(null) leaves no config.json for the server to
        // find.
        File(folder, "config.json").delete()
        json?.let { File(folder, "config.json").writeText(it) }
        System.setProperty(WhatsNewActivity.CONFIG_URL_PROPERTY, server.url("config.json"))
    }

    /**
     * setup() runs the activity through its whole start; the intent argument may be null.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits for the config download, then runs what it posted to the main thread. */
    private fun loadConfig(activity: WhatsNewActivity) {
        val indicator = activity.findViewById<android.view.View>(R.id.configWaitIndicator)!!
        // Polls for at most 100 × 50 ms, about 5 s, and stops as soon as the wait indicator is no
        // longer visible; if it never hides, the loop just ends and the asserts that follow
        // decide.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (indicator.visibility != android.view.View.VISIBLE) return
            Thread.sleep(50)
        }
    }

    /**
     * The shadow's nextStartedActivity takes the oldest recorded intent off its queue, so each
     * start can be read only once; null means nothing more was started.
     */
    private fun nextStarted(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsHowToThenWhatsNewThenMain_laterStartsSkipTheHowTo() {
        // displayCount 2 lets the page be shown on two starts; activateSF4000 false lets the test
        // see that the downloaded values replaced the default.
        serve("""{"activateSF4000": false, "displayCount": 2, "version": 3, "whatsNewPage": true}""")
        val launch = start(LaunchActivity::class.java)
        assertEquals(InitialHowToActivity::class.java.name, nextStarted(launch))

        val howTo = start(InitialHowToActivity::class.java)
        assertTrue(howTo.findViewById<TextView>(R.id.txtBuild)!!.text.startsWith("Build:"))
        howTo.findViewById<Button>(R.id.btnContinue)!!.performClick()
        assertEquals(WhatsNewActivity::class.java.name, nextStarted(howTo))

        val whatsNew = start(WhatsNewActivity::class.java)
        loadConfig(whatsNew)
        assertFalse((RuntimeEnvironment.getApplication() as SatelliteFinderApplication).jsonConfig!!.activateSF4000)
        assertTrue(shadowOf(whatsNew.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl.endsWith("/index.html"))
        whatsNew.findViewById<Button>(R.id.btnFinish)!!.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(whatsNew))

        // A second start: no how-to; the page is shown once more (display count 2), then no more.
        assertEquals(WhatsNewActivity::class.java.name, nextStarted(start(LaunchActivity::class.java)))
        val second = start(WhatsNewActivity::class.java)
        loadConfig(second)
        // The second showing stays on the page and starts nothing; the third start has used up
        // displayCount 2 and moves on to MainActivity at once.
        assertNull(nextStarted(second))
        val third = start(WhatsNewActivity::class.java)
        loadConfig(third)
        assertEquals(MainActivity::class.java.name, nextStarted(third))
    }

    @Test
    fun aGoodConfigIsApplied_aMissingOrBrokenOneLeavesTheDefault() {
        val app = (RuntimeEnvironment.getApplication() as SatelliteFinderApplication)
        // A missing file, broken JSON and an empty body must each leave activateSF4000 at its
        // default of true and still go on to MainActivity.
        for (json in listOf(null, "{ not json", "")) {
            serve(json)
            val whatsNew = start(WhatsNewActivity::class.java)
            loadConfig(whatsNew)
            assertTrue(app.jsonConfig!!.activateSF4000)
            assertEquals(MainActivity::class.java.name, nextStarted(whatsNew))
        }
        // displayCount 0 means the page is not shown at all, so the screen goes straight on while
        // the two flags are still taken from the config.
        serve("""{"activateSF4000": false, "writeUsageToFirestore": true, "displayCount": 0}""")
        val whatsNew = start(WhatsNewActivity::class.java)
        loadConfig(whatsNew)
        assertFalse(app.jsonConfig!!.activateSF4000)
        assertTrue(app.jsonConfig!!.writeUsageToFirestore)
        assertEquals(MainActivity::class.java.name, nextStarted(whatsNew))
    }
}
