package de.renbedex.satellietfinder

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.android.billingclient.api.PlayStoreStandIn

import de.renbedex.satellietfinder.activities.BaseActivity
import de.renbedex.satellietfinder.activities.CalibrateActivity
import de.renbedex.satellietfinder.activities.ShopingCartActivity
import de.renbedex.satellietfinder.helpers.Satellite
import de.renbedex.satellietfinder.helpers.SatellitePosition

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/** The older version's screens, each started from its own activity class. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetPurchases() = PlayStoreStandIn.reset()

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun calibrationShowsTheAccuracyAndOffersToQuitFromMediumUp() {
        val calibrate = start(CalibrateActivity::class.java)
        val quality = calibrate.findViewById<TextView>(R.id.txtQuality)!!
        val quit = calibrate.findViewById<Button>(R.id.button3)!!
        val smileys = listOf(R.id.smiliyGut, R.id.smiliyMittel, R.id.smiliySchlecht).map { calibrate.findViewById<ImageView>(it)!! }
        fun shown() = smileys.map { it.alpha }

        calibrate.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        settle()
        assertEquals(app.getString(R.string.accuracy_sufficient), quality.text.toString())
        assertEquals(listOf(0f, 0f, 1f), shown())
        assertEquals(View.INVISIBLE, quit.visibility)
        calibrate.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        settle()
        assertEquals(app.getString(R.string.accuracy_ok), quality.text.toString())
        assertEquals(listOf(0f, 1f, 0f), shown())
        assertEquals(View.VISIBLE, quit.visibility)
        calibrate.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        settle()
        assertEquals(app.getString(R.string.accuracy_perfect), quality.text.toString())
        assertEquals(listOf(1f, 0f, 0f), shown())

        quit.performClick()
        assertTrue(calibrate.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(calibrate).resultCode)
    }

    @Test
    fun theCartOffersTheProductWithItsPrice_onlyACompletedPurchaseReturnsIt() {
        val intent = Intent(app, ShopingCartActivity::class.java)
            .putExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT, 40)
            .putExtra(BaseActivity.MESSAGR_CURRENT_PERIOD, 65)
            .putExtra(BaseActivity.MESSAGE_PURCHASED, false)
        val cart = start(ShopingCartActivity::class.java, intent)
        settle()
        val lock = cart.findViewById<TextView>(R.id.txtLockdForDays)!!
        assertEquals(View.VISIBLE, lock.visibility)
        assertTrue(lock.text.contains("300 days"))
        assertEquals(PlayStoreStandIn.PRICE, cart.findViewById<TextView>(R.id.priceId)!!.text.toString())
        assertEquals("de.renbedex.satellitefinder.purchase.unlimited", cart.findViewById<TextView>(R.id.productName)!!.text.toString())
        val buy = cart.findViewById<Button>(R.id.btnPurchase)!!
        assertTrue(buy.isEnabled)

        // The store's flow ends cancelled unless the test completes it.
        buy.performClick()
        settle()
        assertFalse(cart.isFinishing)
        PlayStoreStandIn.completeNextPurchaseFlow()
        buy.performClick()
        settle()
        assertTrue(cart.isFinishing)
        assertTrue(shadowOf(cart).resultIntent.getBooleanExtra(BaseActivity.MESSAGE_APP_PURCHASE, false))

        // Free uses left: no lock text.
        val free = start(ShopingCartActivity::class.java, Intent(intent).putExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT, 10))
        assertEquals(View.INVISIBLE, free.findViewById<TextView>(R.id.txtLockdForDays)!!.visibility)
    }
}
