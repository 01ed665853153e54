/*
 * Tests the free-start counter and the purchase lock of MainActivity across simulated app starts,
 * with FreshProcess giving every test a clean device, store account and record folder. Each
 * MainScreen.start or FreshProcess.restart counts as one start. The lock depends on three things:
 * the stored count, the period start kept in prefs, and the InstallCheck record for the device.
 * Tests seed prefs or that record before the start, then use settle to wait for the asynchronous
 * record check before asserting.
 */
package de.renbedex.satellitefinder.base

import android.view.View
import android.widget.TextView

import com.google.firebase.firestore.FirebaseFirestore

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.base.FreshProcess.DEVICE_ID
import de.renbedex.satellitefinder.base.FreshProcess.document
import de.renbedex.satellitefinder.base.FreshProcess.prefs
import de.renbedex.satellitefinder.base.FreshProcess.settle
import de.renbedex.satellitefinder.fragments.SettingsFragment
import de.renbedex.satellitefinder.fragments.ShoppingCartFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchaseableActivityTest {
    /**
     * Each test gets its own folder as the document store, which FreshProcess.begin points the
     * store at.
     */
    @get:Rule val store = TemporaryFolder()
    /**
     * One day in milliseconds, 86,400,000; the Long suffix keeps the products below from
     * overflowing Int.
     */
    private val day = 24 * 3600 * 1000L

    @Before fun freshProcess() = FreshProcess.begin(store.root)
    @After fun endProcess() = FreshProcess.end()

    private fun count(activity: MainActivity) = activity.model.activationCount.value
    private fun locked(activity: MainActivity) = activity.model.purchasableFunctionsLocked.value!!
    private fun lockText(activity: MainActivity) = activity.findViewById<TextView>(R.id.txtLockText)!!.text.toString()
    private fun cartIsOpen(activity: MainActivity) =
        MainScreen.fragment(activity).childFragmentManager.fragments.any { it is ShoppingCartFragment }
    /**
     * Writes only the period-start field into the device's InstallCheck document and blocks until
     * the write completes.
     */
    private fun writeInstallRecord(periodStarted: Long) =
        FreshProcess.await(FirebaseFirestore.getInstance().collection("InstallCheck").document(DEVICE_ID)
            .set(hashMapOf<String, Any>(PurchaseableActivity.CurrentRunningPeriodStarted to periodStarted)))

    @Test
    fun eachStartUsesOneRunAndHelpVideoAndTutorialGiveOneBack() {
        var screen = MainScreen.start()
        // The first start shows 30 and the second 29, so a start that follows another takes one
        // run off.
        assertEquals(30, count(screen.get()))
        assertFalse(locked(screen.get()))
        screen = FreshProcess.restart(screen)
        val activity = screen.get()
        assertEquals(29, count(activity))

        activity.findViewById<View>(R.id.imgHelp)!!.performClick()
        activity.findViewById<View>(R.id.calibrateNecessaryContainer)!!.performClick()
        (RuntimeEnvironment.getApplication() as SatelliteFinderApplication)
            .initConfigJson("""{"tutorialVideos":{"videos":[{"videoID":"T1","language":"en"}]}}""")
        activity.findViewById<View>(R.id.imgSettings)!!.performClick()
        MainScreen.idle()
        val settings = MainScreen.fragment(activity).childFragmentManager.fragments.first { it is SettingsFragment }
        settings.requireView().findViewById<View>(R.id.videoTutorialContainer)!!.performClick()
        // Help, the calibration prompt and the video tutorial each give one run back: 29 + 3 = 32.
        // The tutorial entry is used after a config with one video has been loaded.
        assertEquals(32, count(activity))
        screen.pause()
        // The count is read back from prefs right after pause, which shows it has been saved by
        // then.
        assertEquals(32, prefs.getInt(PurchaseableActivity.ActivationCount, 0))
    }

    @Test
    fun lastFreeStartLocksShowsDaysLeftOpensCartAndWritesInstallRecord() {
        // 31 starts of the main screen, as a user makes them.
        var screen = MainScreen.start()
        // Thirty restarts after the first start make 31 starts, with the screen unlocked before
        // each restart; the 31st start brings the count from 1 to 0.
        repeat(30) {
            assertFalse(locked(screen.get()))
            screen = FreshProcess.restart(screen)
        }
        val activity = screen.get()
        // The record is written in the background, so this waits up to 3 s for its field to
        // appear.
        settle { document("InstallCheck", DEVICE_ID)[PurchaseableActivity.CurrentRunningPeriodStarted] != null }

        assertEquals(0, count(activity))
        assertTrue(locked(activity))
        for (id in listOf(R.id.btnSatelliten, R.id.satElevationView, R.id.satAzimuthView, R.id.turnDisplay))
            assertEquals(View.INVISIBLE, activity.findViewById<View>(id)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtLockingTextContainer)!!.visibility)
        // A period that has just started has all 365 days left.
        assertEquals("Pointing functions are locked for 365 days.", lockText(activity))
        assertTrue(cartIsOpen(activity))
        // The period start in prefs and the one in the record must be the same value.
        assertEquals(prefs.getLong(PurchaseableActivity.CurrentRunningPeriodStarted, 0),
            document("InstallCheck", DEVICE_ID)[PurchaseableActivity.CurrentRunningPeriodStarted])
    }

    @Test
    fun countBelowZeroStaysLockedWithoutWritingTheRecord() {
        // Count 0 and a period started 300 days ago: this start takes the count to -1, leaving 365
        // − 300 = 65 days locked.
        prefs.edit().putInt(PurchaseableActivity.ActivationCount, 0)
            .putLong(PurchaseableActivity.CurrentRunningPeriodStarted, System.currentTimeMillis() - 300 * day).commit()
        val activity = MainScreen.start().get()
        // idleFor(1100) moves the looper clock past the one-second check, and the loop then gives
        // background work another second.
        settle(1100)

        assertEquals(-1, count(activity))
        assertTrue(locked(activity))
        assertEquals("Pointing functions are locked for 65 days.", lockText(activity))
        // With the count already below zero no record is written, so the missing document yields
        // null for the field.
        assertNull(document("InstallCheck", DEVICE_ID)[PurchaseableActivity.CurrentRunningPeriodStarted])
    }

    @Test
    fun periodOlderThanAYearRestartsPeriodAndCount() {
        // 400 days is past the 365-day period, so the start begins a new period, with a full count
        // of 30 and the period index back at 0.
        prefs.edit().putInt(PurchaseableActivity.ActivationCount, 0)
            .putLong(PurchaseableActivity.CurrentRunningPeriodStarted, System.currentTimeMillis() - 400 * day).commit()
        val activity = MainScreen.start().get()

        assertEquals(30, count(activity))
        assertFalse(locked(activity))
        assertEquals(0, activity.model.currentUsagePeriode)
        assertTrue(System.currentTimeMillis() - prefs.getLong(PurchaseableActivity.CurrentRunningPeriodStarted, 0) < day)
    }

    @Test
    fun recentInstallRecordLocksOneSecondAfterStart() {
        // A record from 10 days ago on a device with no local state locks after the delayed check,
        // with 365 − 10 = 355 days left.
        writeInstallRecord(System.currentTimeMillis() - 10 * day)
        val activity = MainScreen.start().get()
        assertFalse(locked(activity))
        // Waits for the looper clock to pass 1.1 s, then polls for up to 3 s until the lock is
        // set.
        settle(1100) { locked(activity) }

        assertEquals(-1, count(activity))
        assertTrue(locked(activity))
        assertEquals("Pointing functions are locked for 355 days.", lockText(activity))
        assertTrue(cartIsOpen(activity))
    }

    @Test
    fun oldInstallRecordOnlyRestartsThePeriod() {
        // The local period is 20 days old but the record's is 400 days old; the older record only
        // starts a new period and leaves the screen unlocked with 30 runs.
        prefs.edit().putLong(PurchaseableActivity.CurrentRunningPeriodStarted, System.currentTimeMillis() - 20 * day).commit()
        writeInstallRecord(System.currentTimeMillis() - 400 * day)
        val activity = MainScreen.start().get()
        settle(1100) { activity.model.currentUsagePeriode == 0 }

        assertEquals(0, activity.model.currentUsagePeriode)
        assertTrue(System.currentTimeMillis() - prefs.getLong(PurchaseableActivity.CurrentRunningPeriodStarted, 0) < day)
        assertEquals(30, count(activity))
        assertFalse(locked(activity))
    }
}
