/*
 * Tests of the shopping cart under FreshProcess, which begins each test on its own storage folder
 * and can restart the process with a started screen. Purchase results come from PlayStoreStandIn,
 * and settle runs after each purchase click before any check. The first test seeds the activation
 * count, so the cart opens unasked on a start. It then checks a purchase left incomplete, a
 * completed one, and that the unlock survives a restart. The second test opens the cart from
 * settings and checks the note shown when the store offers nothing.
 */
package de.renbedex.satellitefinder.fragments

import android.view.View
import android.widget.TextView

import com.android.billingclient.api.PlayStoreStandIn

import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.MainScreen
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.FreshProcess
import de.renbedex.satellitefinder.base.FreshProcess.prefs
import de.renbedex.satellitefinder.base.FreshProcess.settle
import de.renbedex.satellitefinder.base.PurchaseableActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingCartFragmentTest {
    /**
     * Each test gets a fresh root folder, handed to FreshProcess.begin before the test.
     */
    @get:Rule val store = TemporaryFolder()

    @Before fun freshProcess() = FreshProcess.begin(store.root)
    @After fun endProcess() = FreshProcess.end()

    private fun cartIn(children: List<androidx.fragment.app.Fragment>) =
        children.filterIsInstance<ShoppingCartFragment>().firstOrNull()?.view
    private fun locked(activity: MainActivity) = activity.model.purchasableFunctionsLocked.value!!

    @Test
    fun cartShowsPriceAndOnlyATestSetPurchaseUnlocksForGood() {
        // A stored count of 2 is what 29 starts leave (see PurchaseableActivityTest); the 30th
        // start and a restart, the 31st, lock and open the cart.
        prefs.edit().putInt(PurchaseableActivity.ActivationCount, 2).commit()
        var screen = FreshProcess.restart(MainScreen.start())
        var activity = screen.get()
        // On this start the cart is already a child of the main fragment, without any click.
        val cart = cartIn(MainScreen.fragment(activity).childFragmentManager.fragments)!!
        assertEquals(PlayStoreStandIn.PRICE, cart.findViewById<TextView>(R.id.priceId)!!.text.toString())
        assertNotEquals(View.VISIBLE, cart.findViewById<View>(R.id.txtNoConnection)!!.visibility)

        // Without completeNextPurchaseFlow the purchase leaves the functions locked and the
        // product unpurchased.
        cart.findViewById<View>(R.id.btnPurchase)!!.performClick()
        settle()
        assertTrue(locked(activity))
        assertEquals(false, activity.model.isProductPurchased.value)

        // After completeNextPurchaseFlow the same click unlocks the functions, shows the satellite
        // button and removes the cart.
        PlayStoreStandIn.completeNextPurchaseFlow()
        cart.findViewById<View>(R.id.btnPurchase)!!.performClick()
        settle()
        assertFalse(locked(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnSatelliten)!!.visibility)
        assertNull(cartIn(MainScreen.fragment(activity).childFragmentManager.fragments))

        // After a restart the stored purchase flag keeps everything unlocked, with no cart opened.
        screen = FreshProcess.restart(screen)
        activity = screen.get()
        settle()
        assertFalse(locked(activity))
        assertTrue(prefs.getBoolean(PurchaseableActivity.IsProductPurchased, false))
        assertNull(cartIn(MainScreen.fragment(activity).childFragmentManager.fragments))
    }

    @Test
    fun cartOpensFromSettingsAndTellsWhenTheStoreOffersNothing() {
        val activity = MainScreen.start().get()
        activity.findViewById<View>(R.id.imgSettings)!!.performClick()
        MainScreen.idle()
        val settings = MainScreen.fragment(activity).childFragmentManager.fragments.first { it is SettingsFragment }
        settings.requireView().findViewById<View>(R.id.purchasePositionContainer)!!.performClick()
        MainScreen.idle()
        val cart = cartIn(settings.childFragmentManager.fragments)!!
        assertEquals(PlayStoreStandIn.PRICE, cart.findViewById<TextView>(R.id.priceId)!!.text.toString())
        // Opened from settings, the locked-days text is empty.
        assertEquals("", cart.findViewById<TextView>(R.id.txtLockdForDays)!!.text.toString())

        // The billing controller's answer when the store offers no product.
        activity.model.purchasableProducts.value = ArrayList()
        // The note shows without an idle, as the value is set on the main thread.
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.txtNoConnection)!!.visibility)
    }
}
