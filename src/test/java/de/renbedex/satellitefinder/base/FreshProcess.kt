package de.renbedex.satellitefinder.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings

import com.android.billingclient.api.PlayStoreStandIn
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.fragments.ShoppingCartFragment
import de.renbedex.satellitefinder.helpers.BillingController

import java.io.File

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test support for the purchase lock and the records: each test runs as a fresh app process on a
 * fresh device with its own store account (Robolectric keeps static state between tests), with the
 * document store in the test's own folder.
 */
object FreshProcess {
    const val DEVICE_ID = "device-under-test"
    private val app get() = RuntimeEnvironment.getApplication() as Context

    /** The file behind MainActivity's getPreferences, where the app keeps count, period and purchase. */
    val prefs: SharedPreferences get() = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)

    fun begin(storeFolder: File) {
        System.setProperty("firestore.standin.dir", storeFolder.path)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        SatelliteFinderApplication.shouldReadLockStateFromFirestore = true
        BillingController.billingController = null
        ShoppingCartFragment.release()
        PlayStoreStandIn.reset()
    }

    /** Leaves no purchase and no store folder behind for the tests that follow. */
    fun end() {
        PlayStoreStandIn.reset()
        System.clearProperty("firestore.standin.dir")
    }

    fun restart(controller: ActivityController<MainActivity>): ActivityController<MainActivity> {
        controller.pause().stop().destroy()
        return MainScreen.start()
    }

    /**
     * Lets the main thread run what falls due within [millis], then what background tasks post:
     * until [until] holds (at most 3 s), or for 1 s.
     */
    fun settle(millis: Long = 0, until: (() -> Boolean)? = null) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        val end = System.currentTimeMillis() + if (until == null) 1000 else 3000
        while (until?.invoke() != true && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun <T> await(task: Task<T>): T {
        while (!task.isComplete) Thread.sleep(10)
        return task.result
    }

    fun document(collection: String, id: String): DocumentSnapshot =
        await(FirebaseFirestore.getInstance().collection(collection).document(id).get())

    fun documents(collection: String): List<DocumentSnapshot> =
        (File(System.getProperty("firestore.standin.dir"), collection).list() ?: arrayOf())
            .map { document(collection, it.removeSuffix(".ser")) }
}
