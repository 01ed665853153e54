/*
 * Shows the purchase dialog for the unlimited product, sized to most of the screen, and takes
 * price and purchase state from the view model shared with the activity. onCreate registers a
 * purchase callback with the BillingController singleton. onCreateView binds the layout, fills the
 * lock text and device ID, wires the controls and observes the product list so the price appears
 * once products load. A click starts the billing flow, and the callback marks the product
 * purchased and dismisses the dialog.
 */
package de.renbedex.satellitefinder.fragments

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.databinding.FragmentShoppingCartBinding
import de.renbedex.satellitefinder.helpers.BillingController
import de.renbedex.satellitefinder.model.SatFinderViewModel
import java.util.Locale

class ShoppingCartFragment : DialogFragment() {
    private val TAG = "SatFinder_ShoppingCartFragment"
    private lateinit var model: SatFinderViewModel
    private lateinit var _binding: FragmentShoppingCartBinding

    companion object {
        /**
         * Lives in the companion, so one flag serves every instance in the process. onStart sets
         * it and onDestroyView clears it, so callers can check whether a cart dialog is showing.
         */
        private var isCurrentlyOpen = false
        fun isCurrentlyOpen(): Boolean {
            return isCurrentlyOpen
        }

        fun use() {
            isCurrentlyOpen = true
        }

        fun release() {
            isCurrentlyOpen = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view model shared with the hosting activity
        val activityModel: SatFinderViewModel by activityViewModels()
        model = activityModel
        // The lambda holds this fragment, so onDetach unregisters it. Otherwise billing results
        // could reach a detached fragment whose binding and dialog are gone.
        BillingController.billingController?.setOnHandlePurchase { purchase: Purchase?, billingResult: BillingResult ->
            onHandlePurchase(purchase, billingResult)
        }
    }

    override fun onResume() {
        super.onResume()

        // Get size of full screen display
        val displayMetrics = Resources.getSystem().displayMetrics
        val displayRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

        // Sizes come from the full system display, not the activity window. For example, a 1080 by
        // 2400 display gives a 1026 by 2040 dialog.
        val width = (displayRect.width() * 0.95).toInt()
        val height = (displayRect.height() * 0.85).toInt()

        // This throws if the fragment is used without a dialog. A null window returns early and
        // keeps the default size.
        val window = dialog!!.window ?: return
        val windowParams = window.attributes
        windowParams.width = width
        windowParams.height = height
        window.attributes = windowParams
    }

    override fun onStart() {
        super.onStart()
        use()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    /**
     * Runs from the purchasableProducts observer. It only enables the button, shows the price and
     * toggles the no-connection label. Visibility set in setupControlls is left unchanged.
     */
    fun onPurchasableProductsChanged() {
        val productDetails =
            model.isProductPurchasable(BillingController.de_renbedex_satellitefinder_purchase_unlimited)

        if (productDetails != null) {
            _binding.btnPurchase.isEnabled = true
            _binding.priceId.text = productDetails.price
            _binding.txtNoConnection.visibility = View.INVISIBLE
        }else{
            _binding.txtNoConnection.visibility = View.VISIBLE
        }

    }

    fun setupControlls() {
        // setup click listener
        _binding.cancelPurchase.setOnClickListener {
            dismiss()
        }
        _binding.btnPurchase.setOnClickListener { button: View -> onPurchaseClicked(button) }
        // Only an explicit false shows the purchase path. A null value takes the else branch and
        // hides the purchase controls, as for a purchased product.
        if (model.isProductPurchased.value == false) {
            val productDetails =
                model.isProductPurchasable(BillingController.de_renbedex_satellitefinder_purchase_unlimited)
            if (productDetails != null) {
                _binding.btnPurchase.isEnabled = true
                _binding.priceId.text = productDetails.price

            }else{
                _binding.txtNoConnection.visibility = View.VISIBLE
            }
        } else {
            _binding.txtLockdForDays.visibility = View.INVISIBLE
            _binding.btnPurchase.visibility = View.INVISIBLE
            _binding.txtPurchaseText.visibility = View.INVISIBLE
        }
    }

    /**
     * The returned BillingResult is only logged. The real outcome arrives later through
     * onHandlePurchase. If no product details exist yet, the click does nothing.
     */
    fun onPurchaseClicked(view: View) {
        val productDetails =
            model.isProductPurchasable(BillingController.de_renbedex_satellitefinder_purchase_unlimited)

        if (productDetails != null) {
            val billingResult: BillingResult? = BillingController.billingController
                ?.purchase(this.requireActivity(), productDetails)
            Log.d(TAG, "onPurchaseClicked: $billingResult")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentShoppingCartBinding.inflate(layoutInflater)
        _binding.model = model

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it happens here while the view is still being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Remaining locked days, for example a usage period of 30 gives "335", which replaces the
        // placeholder in the string resource.
        val numberFormat =  String.format(Locale.getDefault(),"%d",365-model.currentUsagePeriode)
        val lockTxt =  getString(R.string.txtLockdForDays)
        if( model.purchasableFunctionsLocked.value == true ){
            _binding.lockingDays = lockTxt.replace("(currentUsagePeriod)",numberFormat)
        }else{
            _binding.lockingDays = ""
        }
        _binding.deviceID = BillingController.getDeviceID()
        setupControlls()

        // The observer is bound to the view lifecycle, and LiveData sends its current value when
        // the view starts. So the price refresh also runs once after setupControlls.
        model.purchasableProducts.observe(
            viewLifecycleOwner
        ) { onPurchasableProductsChanged() }

        return _binding.root
    }

    fun onHandlePurchase(item: Purchase?, billingResult: BillingResult) {
        Log.d(TAG, "onHandlePurchase: ")
        // Other codes, such as a user cancel, leave the purchase state unchanged. The button is
        // still disabled and the dialog dismissed.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                model.isProductPurchased.value = true
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                model.isProductPurchased.value = true
            }
            else -> {

            }
        }

        _binding.btnPurchase.isEnabled = false
        dismiss()
    }

    override fun onDetach() {
        // The callback is cleared before super.onDetach so that no billing result targets this
        // fragment after it leaves the activity.
        BillingController.billingController?.setOnHandlePurchase(null)

        super.onDetach()
    }

}
