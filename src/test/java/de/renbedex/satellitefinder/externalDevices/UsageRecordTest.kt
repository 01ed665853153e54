/*
 * Checks when choosing a satellite and settling the GPS position add UsagePosition documents to
 * the store, and what fields such a document holds. Each test runs in a fresh process rooted in a
 * temporary folder. The app's configuration JSON switches the writing on and restricts it by
 * language. Satellites are chosen through the real selection dialog, and settle waits for
 * background writes before the documents are counted.
 */
package de.renbedex.satellitefinder.externalDevices

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.firestore.GeoPoint

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.base.FreshProcess
import de.renbedex.satellitefinder.base.FreshProcess.documents
import de.renbedex.satellitefinder.base.FreshProcess.settle
import de.renbedex.satellitefinder.fragments.SatelliteSelectFragmnet

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.Duration
import java.util.Locale

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsageRecordTest {
    @get:Rule val store = TemporaryFolder()

    /**
     * FreshProcess.begin must run before the screen starts and end after every test, so that
     * documents and settings do not leak between tests.
     */
    @Before fun freshProcess() = FreshProcess.begin(store.root)
    @After fun endProcess() = FreshProcess.end()

    /**
     * Replaces the app's configuration with the given JSON. Writing usage needs
     * writeUsageToFirestore true, and an empty FirestorLanguages list admits every device
     * language.
     */
    private fun loadConfig(json: String) =
        (RuntimeEnvironment.getApplication() as SatelliteFinderApplication).initConfigJson(json)

    /** Chooses the satellite in the given row of the selection dialog, as a user taps it. */
    private fun choose(activity: MainActivity, row: Int): String {
        activity.findViewById<View>(R.id.btnSatelliten)!!.performClick()
        MainScreen.idle()
        // The dialog is the last selection fragment among the main fragment's children, since
        // opening it again adds another one.
        val dialog = MainScreen.fragment(activity).childFragmentManager.fragments.last { it is SatelliteSelectFragmnet }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // A RecyclerView only creates view holders once it has been measured and laid out. Without
        // this, findViewHolderForAdapterPosition would find no holder for the row.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.satSelectCardView)!!.performClick()
        MainScreen.idle()
        // Returns the chosen satellite's text, in the form the usage document stores it under
        // "Satellite".
        return activity.model.satellite.value!!.toString()
    }

    /** The stored form of a value: the same for two positions with the same coordinates. */
    private fun serialized(value: Any?) =
        ByteArrayOutputStream().also { bytes -> ObjectOutputStream(bytes).use { it.writeObject(value) } }.toByteArray()

    @Test
    fun choosingASatelliteAndTheSettledPositionAddUsageDocuments() {
        loadConfig("""{"writeUsageToFirestore":true,"FirestorLanguages":[]}""")
        val screen = MainScreen.start()
        val activity = screen.get()
        MainScreen.locate(52.52, 13.40)
        val satellite = choose(activity, 0)
        // Choosing the satellite after a position is known should produce exactly one document.
        settle { documents("UsagePosition").size == 1 }

        val usage = documents("UsagePosition").single()
        assertEquals(satellite, usage["Satellite"])
        assertArrayEquals(serialized(GeoPoint(52.52, 13.40)), serialized(usage["Position"]))
        assertEquals(FreshProcess.DEVICE_ID, usage["DeviceID"])
        assertEquals("Android", usage["OS"])
        assertEquals(Locale.getDefault().language, usage["DeviceLanguage"])

        // The seventh position report (GPS reports come at most once a second) settles the
        // position and records the usage once more, once however often the screen was left before.
        repeat(2) { screen.pause().resume() }
        // settle() without a condition drains pending writes, so before counts every document the
        // pauses and resumes may have added.
        settle()
        val before = documents("UsagePosition").size
        repeat(6) {
            // Each report comes a second after the last, and the longitude moves by 0.001 each
            // time, from 13.401 to 13.406.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            MainScreen.locate(52.52, 13.401 + it * 0.001)
        }
        settle { documents("UsagePosition").size > before }
        settle()
        // Exactly one more document: the settled position is recorded once, not once per resume.
        assertEquals(before + 1, documents("UsagePosition").size)
    }

    @Test
    fun noUsageDocumentWithoutTheConfigFlagOrInAnotherLanguage() {
        val activity = MainScreen.start().get()
        MainScreen.locate(52.52, 13.40)
        // Before loadConfig runs, the flag is not set, so this choice writes nothing.
        choose(activity, 0)
        loadConfig("""{"writeUsageToFirestore":true,"FirestorLanguages":["xx"]}""")
        // The flag is on now, but "xx" does not match the device language, so this choice also
        // writes nothing.
        choose(activity, 1)
        settle()
        assertEquals(0, documents("UsagePosition").size)
    }
}
