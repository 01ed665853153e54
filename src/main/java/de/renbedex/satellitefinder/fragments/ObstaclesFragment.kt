package de.renbedex.satellitefinder.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.MotionActivity
import de.renbedex.satellitefinder.databinding.FragmentObstaclesBinding
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.objects.Position
import java.util.Locale

class ObstaclesFragment : Fragment() {

    private val TAG: String = "SatFinder_ObstaclesFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is scoped to the activity, so rotation and position state is shared with
        // the other fragments. It must be set here because onCreateView passes it to the bindings.
        model = activityViewModels<SatFinderViewModel>().value

        try {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this.requireContext())
            // bindPreview reads binding.viewFinder, so this listener relies on onCreateView having
            // run. Any exception it throws is caught and logged inside bindPreview; a provider that
            // failed to start throws from get(), which is caught and logged here.
            cameraProviderFuture.addListener(
                // Runs on the main thread once the camera provider is available
                Runnable {
                    try {
                        val cameraProvider = cameraProviderFuture.get()
                        // Bind Camera
                        bindPreview(cameraProvider)
                    } catch (e: Exception) {
                        Log.d(TAG, "onCreate: no camera provider")
                    }
                }, ContextCompat.getMainExecutor(this.requireContext())
            )
        } catch (e: Exception) {
            // A failure to get the camera provider is only logged. The rest of the screen still
            // works without a preview.
            Log.d(TAG, "onCreate: ")
        }

        super.onCreate(savedInstanceState)
    }


    lateinit var model: SatFinderViewModel

    lateinit var binding: FragmentObstaclesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentObstaclesBinding.inflate(layoutInflater)

        // Bind the ViewModel to the Controls View
        binding.idCoordinatenContainer.setLifecycleOwner(this)
        // Data binding only follows LiveData changes once a lifecycle owner is set.
        binding.idCoordinatenContainer.setViewModel(model)
        binding.vwObstacleDetection.setModel(model)
        binding.azimuthRange.model = model
        binding.setModel(model)
        setupControls()

        return binding.root
    }

    fun bindPreview(cameraProvider: ProcessCameraProvider) {
        // Create Selector & Preview
        try {
            val previewBld = Preview.Builder()
            val cameraSelectorBld = CameraSelector.Builder()
            val cameraSelector =
                cameraSelectorBld.requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
            val preview = previewBld.build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            // Bound to the fragment's lifecycle, so CameraX starts and stops the preview with it.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview)
        } catch (e: Exception) {
            Log.d(TAG, "bindPreview: ")
        }
    }


    /**
     * Observers are added here and removed in onPause, so repeated resumes never stack observers.
     */
    override fun onResume() {
        // Update the Model
        model.useRotationSensor = true

        /*
        * Start observing the rotation
        */
        startObserver()

        // Request the camera permission if it has not been given yet
        val activity = activity as MotionActivity
        if (!activity.checkCameraPermissions()) {
            Log.d(TAG, "onResume: No Camera Permission")
            activity.requestCameraPermission()
        }


        super.onResume()

    }

    /**
     * Turning off the rotation sensor here pairs with enabling it in onResume.
     */
    override fun onPause() {
        // Update the Model
        model.useRotationSensor = false

        /*
        * Stop observing the rotation
        */
        stopObserver()

        super.onPause()
    }

    /**
     * Registers an observer on the Rotation of the Model.
     */
    fun startObserver() {
        // Observe the Rotation
        model.rotation.observe(
            viewLifecycleOwner) { newRotation: Triple<Float, Float, Float> ->
            onRotationChanged(newRotation)
        }

    }

    /**
     * Unregisters all Observers registered on start.
     *
     */
    fun stopObserver() {
        // Remove former Observers
        model.rotation
            .removeObservers(this.viewLifecycleOwner)
    }

    /**
     * Method called when the Obstacles View is created.
     * Hides, shows and modifies Views and sets the click listeners.
     */
    fun setupControls() {
        binding.idCoordinatenContainer.bluetoothConnectedContainer.visibility = View.GONE
        // INVISIBLE keeps the layout space, while GONE collapses it.
        binding.idCoordinatenContainer.usesTextContainer.visibility = View.INVISIBLE
        binding.idCoordinatenContainer.imgBack.visibility = View.VISIBLE
        binding.idCoordinatenContainer.imgHelp.visibility = View.GONE
        binding.idCoordinatenContainer.imgBack.setOnClickListener { view: View? ->
            // Get Navigation Controller
            val navController = Navigation.findNavController(
                requireActivity(), R.id.nav_host_fragment_activity_main
            )

            // Try to navigate back to the main view
            try {
                // navigate throws if the action is not valid from the current destination. The
                // catch turns that into a toast instead of a crash.
                navController.navigate(R.id.action_obstaclesFragment_to_mainFragment)
            } catch (exception: Exception) {
                // It somehow didnt work
                Toast.makeText(
                    this.context,
                    "Error when navigating back to the main view",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Set Settings onClick Listener
        binding.idCoordinatenContainer.imgSettings.setOnClickListener { view: View? ->
            // Show the settings dialog
            SettingsFragment().show(childFragmentManager, "")
        }
    }




    private fun onRotationChanged(newRotation: Triple<Float, Float, Float>) {
        Log.d(TAG, "onRotationChanged: Azimut " + newRotation.third)
        // The custom views read the rotation from the model themselves. Invalidating only makes
        // them redraw.
        binding.vwObstacleDetection.invalidate()
        binding.azimuthRange.invalidate()

        // toInt truncates toward zero, so 12.9 shows "12" and -3.7 shows "-3".
        binding.txtPitch.text = String.format(
            Locale.getDefault(),
            "%d",
            newRotation.first.toInt())
    }

    private fun onPositionChange(newPosition: Position) {

        // Five decimals, e.g. 52.520008 becomes "52.52001". The default locale may use a comma as
        // the separator.
        val longitude = String.format(Locale.getDefault(), "%.5f", newPosition.longitude)
        val latitude = String.format(Locale.getDefault(), "%.5f", newPosition.latitude)
        binding.idCoordinatenContainer.idLatitude.text = latitude
        binding.idCoordinatenContainer.idLongitude.text = longitude

    }


}
