/*
 * Tests of the satellite selection dialog, opened from the main screen after a fix in Berlin. row
 * searches the bound view holders of the laid-out rows, and names reads the adapter's whole
 * current list. filtering waits until the adapter's list object changes, because filtering
 * finishes asynchronously. The tests cover order, the horizon cut-off, highlighting of the current
 * satellite and of the filter match, clearing and cancelling, and choosing a satellite. They also
 * check the turning instructions and vibration as the heading changes, and that the choice is
 * restored after a restart.
 */
package de.renbedex.satellitefinder.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.renbedex.satellitefinder.Adapter.SatSelectAdapter
import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.databinding.RecyclerSatselectItemBinding
import de.renbedex.satellitefinder.model.Satellites

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SatelliteSelectFragmnetTest {

    private fun openDialog(activity: MainActivity): SatelliteSelectFragmnet {
        MainScreen.locate(52.52, 13.40)
        activity.findViewById<View>(R.id.btnSatelliten)!!.performClick()
        MainScreen.idle()
        return dialogOf(activity)!!
    }

    private fun dialogOf(activity: MainActivity) =
        MainScreen.fragment(activity).childFragmentManager.fragments.filterIsInstance<SatelliteSelectFragmnet>().singleOrNull()

    private fun list(dialog: SatelliteSelectFragmnet) = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * Reads every item in the adapter, including rows that are not laid out.
     */
    private fun names(dialog: SatelliteSelectFragmnet) = (list(dialog).adapter as SatSelectAdapter).satellites.map { it.satellite.name }

    /** The shown row of the named satellite, or null when it is not laid out. */
    private fun row(dialog: SatelliteSelectFragmnet, name: String): RecyclerSatselectItemBinding? {
        val rv = list(dialog)
        // Only laid-out children are searched, so a row scrolled out of view gives null.
        return (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as SatSelectAdapter.ViewHolder)._binding }
            .firstOrNull { it.txtSatName.text.toString() == name }
    }

    /** Does the action and waits for the list it filters (the filter runs on its own thread). */
    private fun filtering(dialog: SatelliteSelectFragmnet, action: () -> Unit) {
        val adapter = list(dialog).adapter as SatSelectAdapter
        val before = adapter.satellites
        action()
        // The identity check works because the filter replaces the list object. The loop polls up
        // to 200 times, idling 10 ms each, and then carries on without failing. The final idle
        // lets the rows rebind.
        for (i in 0 until 200) {
            if (adapter.satellites !== before) break
            MainScreen.idle(10)
        }
        MainScreen.idle()
    }

    private fun filter(dialog: SatelliteSelectFragmnet, text: String) =
        filtering(dialog) { dialog.requireView().findViewById<EditText>(R.id.txtSatFilter)!!.setText(text) }

    private fun choose(activity: MainActivity, name: String) {
        val dialog = openDialog(activity)
        filter(dialog, name)
        // Filtering to the name first makes sure its row is laid out for row to find.
        row(dialog, name)!!.satSelectCardView.performClick()
        MainScreen.idle()
    }

    @Test
    fun dialogListsSatellitesAboveHorizonFiltersAndCancels() {
        val activity = MainScreen.start().get()
        // Thor 5 is chosen before the dialog opens, so the dialog must scroll to that row and
        // highlight it.
        activity.model.satellite.value = Satellites.find("Thor 5")
        val dialog = openDialog(activity)
        val names = names(dialog)
        // The list is sorted without regard to case.
        assertEquals(names.sortedBy { it.lowercase() }, names)
        assertTrue("Astra 19.2E" in names)
        assertFalse("AMC 10" in names)   // 135W lies below the horizon of Berlin
        // Every listed satellite stands at least 1° above the horizon.
        assertTrue((list(dialog).adapter as SatSelectAdapter).satellites.all { it.getElevation()!! >= 1 })
        // the current satellite is scrolled to and highlighted
        val thor = row(dialog, "Thor 5")!!
        assertEquals(activity.getColor(R.color.light_gray2), (thor.satSelectCardView.background as ColorDrawable).color)

        filter(dialog, "astra")
        val astra = names(dialog)
        assertTrue(astra.isNotEmpty() && astra.all { it.lowercase().contains("astra") })
        val item = row(dialog, "Astra 19.2E")!!
        // These are the Berlin values of SatellitePositionTest, 172.71° and 29.71°, rounded to one
        // decimal.
        assertEquals("172.7°", item.txtAzimuth.text.toString().replace(',', '.'))
        assertEquals("29.7°", item.txtElevation.text.toString().replace(',', '.'))
        assertEquals("(Pos:19.2 E)", item.txtOrbitalPosition.text.toString().replace(',', '.'))
        // The 11 characters of "Astra 19.2E" carry one color span covering 0 to 5, the five
        // letters matched by "astra".
        val span = (item.txtSatName.text as Spanned).getSpans(0, 11, ForegroundColorSpan::class.java).single()
        assertEquals(0, (item.txtSatName.text as Spanned).getSpanStart(span))
        assertEquals(5, (item.txtSatName.text as Spanned).getSpanEnd(span))

        // The button clears the filter, and filtering waits for the full list to return, equal to
        // the list before filtering.
        filtering(dialog) { dialog.requireView().findViewById<View>(R.id.button)!!.performClick() }
        assertEquals("", dialog.requireView().findViewById<EditText>(R.id.txtSatFilter)!!.text.toString())
        assertEquals(names, names(dialog))

        dialog.requireView().findViewById<View>(R.id.btnCancel)!!.performClick()
        MainScreen.idle()
        assertEquals(null, dialogOf(activity))
    }

    /** Turns the device to the heading until the compass has settled there. */
    private fun turn(activity: MainActivity, heading: Double) {
        // Sixty readings and 800 ms of idling, as in the compass test, let the smoothed heading
        // settle.
        repeat(60) { MainScreen.headTo(activity, heading) }
        MainScreen.idle(800)
    }

    @Test
    fun choiceShowsSatelliteAndTurningInstructions() {
        val activity = MainScreen.start().get()
        choose(activity, "Astra 19.2E")
        assertEquals(null, dialogOf(activity))
        assertEquals("Astra 19.2E", activity.findViewById<TextView>(R.id.btnSatelliten)!!.text.toString())
        // The position shows the azimuth rounded to whole degrees after a leading space.
        assertEquals(" 173°", activity.findViewById<TextView>(R.id.txtSatPosition)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // After 600 ms the azimuth indicator is rotated to the unrounded 172.7°.
        assertEquals(172.7f, activity.findViewById<View>(R.id.idAzimuthView)!!.rotation, 0.1f)
        for (id in listOf(R.id.idAzimuthView, R.id.satAzimuthView, R.id.satElevationView, R.id.turnDisplay))
            assertEquals(View.VISIBLE, activity.findViewById<View>(id)!!.visibility)

        val wohin = activity.findViewById<TextView>(R.id.txtWohin)!!
        val drehen = activity.findViewById<TextView>(R.id.txtdrehen)!!
        val vibrator = shadowOf(MainScreen.fragment(activity)._vibrator!!)
        // At 143°, 30° short of 173°, the hint is to the right in red; at 167°, 6° short, it is
        // slowly to the right in blue.
        turn(activity, 143.0)
        assertEquals("to the right" to Color.RED, wohin.text.toString() to drehen.currentTextColor)
        turn(activity, 167.0)
        assertEquals("slowly to the right" to Color.BLUE, wohin.text.toString() to drehen.currentTextColor)
        ShadowVibrator.reset()   // from here, milliseconds 50 means one vibration of 50 ms
        // Reaching 173° enters the perfect band, which vibrates once for 50 ms.
        turn(activity, 173.0)
        assertEquals("perfect", wohin.text.toString())
        assertEquals(50L, vibrator.milliseconds)
        ShadowVibrator.reset()
        // 172° is still inside the band, so there is no second vibration.
        turn(activity, 172.0)
        assertEquals("perfect", wohin.text.toString())
        assertEquals(0L, vibrator.milliseconds)   // only once on entering the band
        // At 200°, 27° past the target, the hint turns to the left in red.
        turn(activity, 200.0)
        assertEquals("to the left" to Color.RED, wohin.text.toString() to drehen.currentTextColor)
        // On to the left, twice through north, to 260°: whole turns come off, the shorter way is left.
        for (heading in listOf(90.0, 340.0, 230.0, 120.0, 10.0, 260.0)) turn(activity, heading)
        assertEquals("to the left", wohin.text.toString())
        // Each step moves 110° further left, so the unwrapped heading would be −460°. 173 − (−460)
        // = 633, less two turns of 720 leaves −87, which is 87° to the left, inside the 80 to 95
        // accepted here.
        assertTrue(drehen.text.toString(), drehen.text.toString().removeSuffix("°").toInt() in 80..95)
    }

    @Test
    fun chosenSatelliteIsRestoredAfterRestart() {
        val first = MainScreen.start()
        choose(first.get(), "Hot Bird 13B")
        // The first activity is fully torn down, so the second must read the choice from storage.
        first.pause().stop().destroy()
        val activity = MainScreen.start().get()
        assertEquals("Hot Bird 13B", activity.model.satellite.value?.name)
        assertEquals("Hot Bird 13B", activity.findViewById<TextView>(R.id.btnSatelliten)!!.text.toString())
    }
}
