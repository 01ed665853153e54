/*
 * Shows a settings dialog whose rows open child dialogs for buying a position, entering one
 * manually or showing beta info, and start a tutorial video activity when the config lists videos.
 * The view model is fetched in onCreate, before the view and its click handlers exist. Each
 * onResume widens the window to 98% of the screen width. Dismissal is passed on to a parent
 * fragment that listens for it.
 */
package de.renbedex.satellitefinder.fragments

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.activities.YouTubeTutorialActivity
import de.renbedex.satellitefinder.databinding.FragmentSettingsBinding
import de.renbedex.satellitefinder.fragments.beta.BetaTesterAppInfoFragment
import de.renbedex.satellitefinder.helpers.BillingController
import de.renbedex.satellitefinder.model.SatFinderViewModel
import android.content.DialogInterface
import android.view.Window

class SettingsFragment : DialogFragment() {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var model : SatFinderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading value resolves the lazy delegate at once; the instance is scoped to the hosting
        // activity, so other fragments of that activity get the same one.
        model = activityViewModels<SatFinderViewModel>().value

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSettingsBinding.inflate(layoutInflater)

        binding.deviceID = BillingController.getDeviceID()
        // Holds a visibility constant rather than a flag: GONE removes the beta views from the
        // layout entirely.
        binding.beta = if (SatelliteFinderApplication.beta) View.VISIBLE else View.GONE
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features can only be requested before the dialog's content is set, so this runs
        // while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.purchasePositionContainer.setOnClickListener {
            ShoppingCartFragment().show(childFragmentManager,"")
        }

        binding.manualPositionContainer.setOnClickListener {
            MaunalPositionFragment().show(childFragmentManager,"")
        }

        // INVISIBLE hides the row but keeps its space; it is shown only when the config has at
        // least one video, and a null anywhere in the chain counts as none.
        binding.videoTutorialContainer.visibility = View.INVISIBLE
        if(SatelliteFinderApplication.satFinderAppContext?.jsonConfig?.tutorialVideos?.videos?.isNotEmpty() == true) {
            binding.videoTutorialContainer.visibility = View.VISIBLE
            binding.videoTutorialContainer.setOnClickListener {
                model.correctivActivationCount()
                startActivity(Intent(requireContext(),YouTubeTutorialActivity::class.java))
            }
        }

        binding.btnClose.setOnClickListener {
            this.dismiss()
        }

        binding.btnBeta.setOnClickListener {
            BetaTesterAppInfoFragment().show(childFragmentManager,"")
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val windows =
            Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val percentage = 0.98
        // For example, a 1080 px wide screen gives 1080 * 0.98 = 1058.4, truncated to 1058 px.
        dialog!!.window?.let { it ->
            val percentWidth = (windows.width() * percentage).toInt()
            val params = it.attributes.apply {
                width = percentWidth
            }
            // Assigning the attributes back makes the window apply the new width.
            it.attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        // Forwards only when the parent implements the listener; with no parent fragment,
        // parentFragment is null and nothing is forwarded.
        if (parent is DialogInterface.OnDismissListener) {
            parent.onDismiss(dialog)
        }
    }
}
