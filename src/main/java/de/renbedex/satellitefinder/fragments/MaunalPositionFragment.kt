/*
 * Shows a dialog for choosing between a GPS position and one typed in by hand. The switch toggles
 * between the manual and GPS containers, and it fills empty fields from the view model's position
 * text. Text watchers on both fields re-check them on every change to enable or disable Apply.
 * Apply writes the chosen mode, and for manual mode a Location, into the view model shared with
 * the activity. It then dismisses the dialog, and the dismissal is passed on to a parent fragment
 * that listens for it.
 */
package de.renbedex.satellitefinder.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.databinding.FragmentMaunalPositionBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel
import java.text.NumberFormat
import java.util.Locale

class MaunalPositionFragment : DialogFragment() {

    enum class PositionLatLng { Latitude, Longitude }

    /**
     * Scoped to the activity, so the mode and position set here are seen by everything else using
     * the same view model.
     */
    private val model: SatFinderViewModel by activityViewModels()

    private lateinit var binding: FragmentMaunalPositionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must be assigned before setupControls, which reads it throughout.
        binding = FragmentMaunalPositionBinding.inflate(layoutInflater)
        binding.viewModel = model
        // The transparent background lets the layout draw its own dialog shape; removing the title
        // must be requested before the window's content is set.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setupControls()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Dialog takes almost the full screen width
        val device =
            Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val window = dialog!!.window ?: return
        val params = window.attributes
        // For example, a 1080 px wide screen gives 1080 × 0.98 = 1058.4, truncated to 1058 px; the
        // height is left unchanged.
        params.width = (device.width() * 0.98).toInt()
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        // Forwarded only when the parent fragment implements OnDismissListener; otherwise
        // dismissal is not reported.
        if (parent is DialogInterface.OnDismissListener) {
            parent.onDismiss(dialog)
        }
    }

    fun setupControls() {
        binding.swPositionModel
            .setOnCheckedChangeListener { _, isChecked -> onPositionModeChanged(isChecked) }

        binding.btnApply.setOnClickListener { onApply() }
        binding.btnCancel.setOnClickListener { dismiss() }
        // Every keystroke in either field re-validates both fields.
        binding.textManualLatitudeText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateApply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.textManualLongitudeText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateApply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The listeners are registered first, so checking the switch here runs
        // onPositionModeChanged(true) and prefills the fields; in GPS mode the layout's initial
        // visibility stands.
        if (model.positionMode.value == SatFinderViewModel.PositionMode.Manual) {
            binding.swPositionModel.isChecked = true
        }
    }

    /** Apply is enabled only while both fields hold a valid value. */
    private fun updateApply() {
        binding.btnApply.isEnabled =
            validatePosition(binding.textManualLatitudeText.text.toString(), PositionLatLng.Latitude) &&
                validatePosition(binding.textManualLongitudeText.text.toString(), PositionLatLng.Longitude)
    }

    /**
     * Declared inside the class, so these extensions are only usable here; they use the fragment
     * view's window token to close the soft keyboard.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    fun Context.hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun validatePosition(
        degree: String,
        positionLatLng: PositionLatLng,
    ): Boolean {
        Log.d("TAG", "validatePosition: ")
        try {
            // Parsing follows the default locale, so with a German locale "48,5" reads as 48.5;
            // parsing stops at the first unusable character, so "12abc" gives 12, while empty text
            // throws and yields false.
            val format = NumberFormat.getInstance(Locale.getDefault())
            val number = format.parse(degree)
            val degrees: Double = number.toDouble()

            // Bounds are inclusive: latitude −90..90, longitude −180..180, so 91 fails as latitude
            // but passes as longitude.
            if (positionLatLng == PositionLatLng.Longitude) {
                if (degrees < -180 || degrees > 180) {
                    return false
                }
            } else if (degrees < -90 || degrees > 90) {
                return false
            }
            return true
        } catch (ex: Exception) {
            return false
        }
    }

    private fun onApply() {

        // A checked switch means manual mode; unchecked always returns to GPS.
        if (binding.swPositionModel.isChecked) {
            model.positionMode.value = SatFinderViewModel.PositionMode.Manual

            try {
                val format = NumberFormat.getInstance(Locale.getDefault())
                // A null parse result falls back to 0.0, while a parse exception skips to the
                // catch block.
                var latDouble: Double = format.parse(binding.textManualLatitudeText.text.toString())?.toDouble() ?: 0.0
                val lngDouble: Double = format.parse(binding.textManualLongitudeText.text.toString())?.toDouble() ?: 0.0

                val location = Location(LocationManager.GPS_PROVIDER)
                location.longitude = lngDouble
                location.latitude = latDouble

                // The position is stored only when both fields have parsed.
                model.setPosition(location, true)
            } catch (ex: Exception) {
                // If either field fails to parse, the mode set above reverts to GPS and the dialog
                // still closes.
                model.positionMode.value = SatFinderViewModel.PositionMode.GPS
            }

        } else {
            model.positionMode.value = SatFinderViewModel.PositionMode.GPS
        }
        dismiss()
    }

    fun onPositionModeChanged(bChecked: Boolean) {
        if (bChecked) {
            binding.manualModeContainer.visibility = View.VISIBLE
            binding.gpsModeContainer.visibility = View.INVISIBLE
            binding.swPositionModel.setText(R.string.manualPosition)

            // Only empty or whitespace-only fields are filled, so typed values survive switching
            // back and forth; setText also fires the watcher, which updates Apply.
            if (binding.textManualLatitudeText.text.trim().isEmpty()) {
                binding.textManualLatitudeText.setText(model.positionAsString.value?.latitude ?: "")
            }
            if (binding.textManualLongitudeText.text.trim().isEmpty()) {
                binding.textManualLongitudeText.setText(model.positionAsString.value?.longitude
                    ?: "")
            }
        } else {
            binding.manualModeContainer.visibility = View.INVISIBLE
            binding.gpsModeContainer.visibility = View.VISIBLE
            binding.swPositionModel.setText(R.string.gps)
            // The keyboard is hidden when leaving manual mode, since its fields are no longer
            // visible.
            hideKeyboard()
        }
    }
}
