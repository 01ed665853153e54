/*
 * Shows a dialog that displays the current sensor calibration accuracy. The fragment takes the
 * activity-scoped view model when it is created and inflates its layout, which starts an asset
 * GIF. It listens to sensorAccuracy only between onResume and onPause. Each accuracy value sets
 * the quality text and the close-button label, then fades one of three indicator views in.
 * Dismissal is passed on to a parent fragment that listens for it.
 */
package de.renbedex.satellitefinder.fragments

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import de.renbedex.satellietfinder.globals.Accuracy
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.databinding.FragmentCalibrationBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel
import java.io.IOException

class CalibrationFragment : DialogFragment() {
    private lateinit var _binding: FragmentCalibrationBinding
    private val TAG = "SatFinder_MainFragment"
    private lateinit var model: SatFinderViewModel

    /**
     * The model must be assigned here because onResume observes it. Using activityViewModels gives
     * the same instance that other fragments of the activity use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: SatFinderViewModel by activityViewModels()
        model = viewModel
    }
    /**
     * Only a parent fragment that implements OnDismissListener is told about the dismissal.
     * Otherwise nothing else is notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parentFragment = parentFragment
        if (parentFragment is DialogInterface.OnDismissListener) {
            parentFragment.onDismiss(dialog)
        }
    }
    /**
     * Reads the whole asset into a byte array and gives it to the GIF view. On IOException the
     * stack trace is printed and no animation starts. It needs _binding, so it must run after
     * inflation.
     */
    fun stratGifAnimation(){
        try {
            val inputStream = requireActivity().assets.open("unnamed.gif")

            val b = ByteArray(inputStream.available())
            inputStream.read(b)
            inputStream.close()
            _binding.gifImageView.setBytes(b)
            _binding.gifImageView.startAnimation()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        val displayRectangle = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

       // If the dialog has no window, this returns before the observer is started.
       val frameWindow =  dialog!!.window ?: return
       val params = frameWindow.attributes
       // For example, a 1080 px wide display gives (1080 * 0.98).toInt() = 1058 px. The height is
       // left unchanged.
       params.width = (displayRectangle.width() * 0.98).toInt()
        frameWindow.attributes = params


        // This is paired with stopObserver in onPause, so accuracy updates reach the views only
        // while the fragment is resumed.
        startObserver()
    }
    override fun onPause() {
        super.onPause()
        stopObserver()
    }
    private fun startObserver(){
        model.sensorAccuracy.observe(this) { newAccuracy ->
            onAccuracyChanged(newAccuracy)
        }
    }
    private fun stopObserver(){
        model.sensorAccuracy.removeObservers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // _binding has to be set before the GIF start, the click listener and any accuracy update,
        // because they all use it.
        _binding = FragmentCalibrationBinding.inflate(layoutInflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        //  titel entfernen:
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);


        stratGifAnimation()

        // Dismissing from here also runs onDismiss, which notifies a listening parent fragment.
        _binding.btnClose.setOnClickListener {
            dismiss()

        }

        return _binding.root

    }

            /**
             * HIGH and MEDIUM label the close button as finishing calibration. LOW, UNRELIABLE and
             * NO_CONTACT label it as cancel. The indicator is updated for every value, including
             * ones that match no branch.
             */
            private fun onAccuracyChanged(newAccuracy: Accuracy) {
        when(newAccuracy) {
            Accuracy.ACCURACY_HIGH -> {
                _binding.txtQuality.text = requireActivity().getText(R.string.accuracy_perfect)
                _binding.btnClose.text = requireActivity().getText(R.string.finishCalibration)
            }
            Accuracy.ACCURACY_MEDIUM -> {
                _binding.txtQuality.text = requireActivity().getText(R.string.accuracy_ok)
                _binding.btnClose.text = requireActivity().getText(R.string.finishCalibration)
            }
            Accuracy.ACCURACY_LOW -> {
                _binding.txtQuality.text = requireActivity().getText(R.string.accuracy_sufficient)
                _binding.btnClose.text = requireActivity().getText(R.string.abbrechen)
            }
            Accuracy.UNRELIABLE -> {
                _binding.txtQuality.text = requireActivity().getText(R.string.accuracy_bad)
                _binding.btnClose.text = requireActivity().getText(R.string.abbrechen)
            }
            Accuracy.NO_CONTACT -> {
                _binding.txtQuality.text = requireActivity().getText(R.string.accuracy_bad)
                _binding.btnClose.text = requireActivity().getText(R.string.abbrechen)
            }
            else -> {
            }
        }
        setAccuracyIndicator(newAccuracy)
    }
    /**
     * Exactly one of the three views gets a target alpha of 1, and the other two get 0. LOW,
     * UNRELIABLE and NO_CONTACT light the first view, and any unmatched value is shown like HIGH.
     */
    fun setAccuracyIndicator(accuracy: Accuracy) {
        var alphaSchlecht: Float
        var alphaMittel: Float
        var alphaGut: Float

        when(accuracy){
            Accuracy.ACCURACY_HIGH -> {
                alphaSchlecht = 0.0f
                alphaMittel = 0.0f
                alphaGut = 1.0f
            }
            Accuracy.ACCURACY_MEDIUM -> {
                alphaSchlecht = 0.0f
                alphaMittel = 1.0f
                alphaGut = 0.0f
            }
            Accuracy.ACCURACY_LOW, Accuracy.UNRELIABLE, Accuracy.NO_CONTACT -> {
                alphaSchlecht = 1.0f
                alphaMittel = 0.0f
                alphaGut = 0.0f
            }
            else -> {
                alphaSchlecht = 0.0f
                alphaMittel = 0.0f
                alphaGut = 1.0f
            }
        }

        // With a single value, ofFloat animates from the view's current alpha to the target.
        // Repeating the same accuracy therefore causes no visible change, and the three 500 ms
        // fades run together.
        val animatorSchlecht =  ObjectAnimator.ofFloat(_binding.smiliySchlecht, "alpha", alphaSchlecht)
        val animatorMittel =  ObjectAnimator.ofFloat(_binding.smiliyMittel, "alpha", alphaMittel)
        val animatorGut =  ObjectAnimator.ofFloat(_binding.smiliyGut, "alpha", alphaGut)

        animatorSchlecht.duration = 500
        animatorMittel.duration = 500
        animatorGut.duration = 500

        animatorSchlecht.start()
        animatorMittel.start()
        animatorGut.start()
    }
}
