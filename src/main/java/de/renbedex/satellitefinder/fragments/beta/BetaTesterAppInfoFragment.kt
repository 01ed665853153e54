/*
 * A debug dialog for beta testers that binds the app object and the activity-scoped view model to
 * its layout. It shows the current usage period and compares the purchase flag stored in the
 * activity's private preferences with the model's live purchase value. Two buttons let testers set
 * that stored flag, in beta builds only, or reset the activation count.
 */
@file:JvmName("BetaTesterAppInfoFragmentKt")

package de.renbedex.satellitefinder.fragments.beta

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.base.PurchaseableActivity
import de.renbedex.satellitefinder.databinding.FragmentBetaTesterAppInfoBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BetaTesterAppInfoFragment : DialogFragment() {
    private lateinit var model: SatFinderViewModel
    private lateinit var binding: FragmentBetaTesterAppInfoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityViewModels scopes the model to the host activity, so this dialog shares the same
        // SatFinderViewModel instance as the activity; the delegate is read once here and kept in
        // the field for onCreateView.
        val activityModel: SatFinderViewModel by activityViewModels()
        model = activityModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own layoutInflater is used and nothing is attached to container; the root
        // is returned at the end.
        binding = FragmentBetaTesterAppInfoBinding.inflate(layoutInflater)
        binding.app = SatelliteFinderApplication.satFinderAppContext

        binding.model = model

        binding.txtLockingPeriode.text = model.currentUsagePeriode.toString()

        try {

            // getPreferences is per activity, so this reads the file the host activity writes; sto
            // is null when the fragment has no activity and false when the key is absent.
            var sto = activity?.getPreferences(Context.MODE_PRIVATE)
                ?.getBoolean(PurchaseableActivity.IsProductPurchased, false)

            // For example, "sto = true / mod= false" shows a stored flag that the model has not
            // yet picked up.
            binding.txtPurchased.text = "sto = $sto / mod= ${model.isProductPurchased.value}"

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.btnSetPurchased.setOnClickListener {
            // Only the preferences entry is written; the model and the text shown above stay
            // unchanged while this dialog is open.
            if (SatelliteFinderApplication.beta) {

                val editor = activity?.getPreferences(Context.MODE_PRIVATE)?.edit()
                editor?.let {
                    it.putBoolean(PurchaseableActivity.IsProductPurchased, true)
                    // apply writes to disk asynchronously and does not report failure.
                    it.apply()
                }
            }
        }
        binding.btnAct0.setOnClickListener {
            model.activationCount.value = 0
        }
        return binding.root
    }


}
