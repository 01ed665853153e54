/*
 * Shows a dialog for choosing whether the compass uses the rotation-vector sensor or the
 * magnetic-field sensor, and stores the choice in sensorSelect of the view model shared with the
 * activity. onCreate fetches the model, and onCreateView binds it and calls setupControls.
 * setupControls mirrors the current selection on a switch and writes each toggle straight back.
 * onResume stretches the window to nearly the full screen width, and dismissal is passed on to a
 * listening parent fragment.
 */
package de.renbedex.satellitefinder.fragments

import android.content.DialogInterface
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
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.SensorSelection
import de.renbedex.satellitefinder.databinding.FragmentCompassSettingsBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CompassSettingsFragment : DialogFragment() {

    private lateinit var binding: FragmentCompassSettingsBinding
    private lateinit var model: SatFinderViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which binds and reads this model; activity scope lets
        // other screens observe the same selection.
        model = this.activityViewModels<SatFinderViewModel>().value
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompassSettingsBinding.inflate(layoutInflater)
        binding.viewModel = model

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature only works before the window content is set, so it runs here rather than
        // in onResume.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setupControls()
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics

        // System metrics give the full screen size, so a 1080 px wide screen yields a dialog width
        // of 1058 px.
        val localDisplay: Rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

        // Get existing layout params for the window
        val window = this.dialog!!.window ?: return
        val params = window.attributes

        // Make the dialog almost as wide as the screen
        params.width = (localDisplay.width()*0.98).toInt()

        // Assigning the attributes back is what makes the window apply the new width.
        window.attributes = params

        val fontScale = resources.configuration.fontScale

        Log.d("TAG", "onResume: ${resources.getDimension(R.dimen.textSizeMedium)/resources.displayMetrics.scaledDensity}")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        // Parents that do not implement the listener get no notice of the dismissal.
        if (parent is DialogInterface.OnDismissListener) {
            parent.onDismiss(dialog)
        }
    }

    private fun onApply() {
        // Nothing is saved here because the switch listener has already written the choice into
        // the model.
        dismiss()
    }


    fun setupControls(){

        //If set enable the compass sensor type switch
        binding.swCompassType.isChecked = !(model.sensorSelect.value == SensorSelection.ROTATION)

        // Show label and description for the current sensor type
        if (model.sensorSelect.value == SensorSelection.ROTATION) {
            binding.swCompassType.text = resources.getString(R.string.compassRotationVector)
            binding.idDescCompassMethode.text = resources.getString(R.string.descRotationSensor)
        } else {
            binding.swCompassType.text = resources.getString(R.string.compassMagneticSensor)
            binding.idDescCompassMethode.text = resources.getString(R.string.descMagneticSensor)
        }



        // Attached after the initial isChecked assignment, so setup does not write back into the
        // model.
        binding.swCompassType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.swCompassType.text = resources.getString(R.string.compassMagneticSensor)
                binding.idDescCompassMethode.text = resources.getString(R.string.descMagneticSensor)
                model.sensorSelect.value = SensorSelection.MAGNETIC_FIELD
            } else {
                binding.swCompassType.text = resources.getString(R.string.compassRotationVector)
                binding.idDescCompassMethode.text = resources.getString(R.string.descRotationSensor)
                model.sensorSelect.value = SensorSelection.ROTATION
            }
        }

        binding.btnApply.setOnClickListener {
            onApply()
        }

    }
}
