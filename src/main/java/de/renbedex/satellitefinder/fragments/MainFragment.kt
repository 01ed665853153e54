/*
 * Drives the main satellite-pointing screen by turning view-model LiveData into compass rotation,
 * turn instructions, calibration warnings and locking notices. The LiveData covers position,
 * selected satellite, sensor accuracy, map type, and purchase and lock state. A java.util.Timer
 * posts to a main-looper Handler every 350 ms, and onAzimuthChange samples the model's azimuth,
 * rotates the compass and recomputes the turn text. The map arrives later through onMapReady,
 * which restores the map type and zoom. Dialogs opened from the controls hide the ad banner, and
 * onDismiss shows it again.
 */
package de.renbedex.satellitefinder.fragments

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

import de.renbedex.satellietfinder.globals.Accuracy
import de.renbedex.satellitefinder.MainActivity
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.base.PurchaseableActivity
import de.renbedex.satellitefinder.databinding.FragmentMainBinding
import de.renbedex.satellitefinder.events.OnAccuracyChanged
import de.renbedex.satellitefinder.externalDevices.SF4000Fragment
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.Satellite
import de.renbedex.satellitefinder.model.objects.Position
import de.renbedex.satellitefinder.views.MapView

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Receives sensor accuracy through OnAccuracyChanged, the map from the child MapView through
 * OnMapReadyCallback, and dialog closes through OnDismissListener. _binding is assigned in
 * onCreateView, and the handlers below use it without checks, so they must run only while the view
 * exists.
 */
class MainFragment : SF4000Fragment(), OnAccuracyChanged, OnMapReadyCallback, DialogInterface.OnDismissListener {
    /**
     * Scoped to the host activity, so zoom, map type and the selected satellite outlive this
     * fragment's view and are there again when the view is recreated.
     */
    private val model: SatFinderViewModel by activityViewModels()
    /**
     * Target angle of the last compass rotation. The next RotateAnimation starts from it, so each
     * animation continues where the previous one ended.
     */
    var lastAngle = 0f
    /**
     * Heading in whole degrees from the previous timer tick. A tick whose rounded azimuth equals
     * it redraws nothing.
     */
    var lastAzimuth = 0
    /**
     * True while the heading is within ±2° of the satellite. updateRotateText uses it to vibrate
     * only on entering that range, not on every tick.
     */
    var _lastHeadingWasPerfect = false
    /**
     * vibrate() does nothing while this is null.
     */
    var _vibrator: Vibrator? = null
    /**
     * Moves azimuth timer ticks from the Timer's background thread to the UI thread, where the
     * views may be touched.
     */
    private lateinit var azimuthTimerHandler: Handler
    /**
     * Set only when a user gesture starts a camera move. onMapIdle stores the zoom only while it
     * is set, so programmatic camera moves don't overwrite the saved zoom.
     */
    private var setZoomOnIdle = false
    /**
     * Recreated by each startAzimuthTimer call and set to null by stopAzimuthTimer, because a
     * cancelled Timer can't be reused.
     */
    private var azimuthTimer: Timer? = null
    private var azimuthTimerTask: TimerTask? = null
    // Hides the calibration hint; cancelled in onPause, started again by onResume.
    private var hintTimer: Timer? = null
    private val TAG = "SatFinder_MainFragment"
    /**
     * The handler is created before any view exists because startAzimuthTimer posts to it. The
     * vibrator comes from VibratorManager on API 31 (S) and above, and from VIBRATOR_SERVICE below
     * that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        azimuthTimerHandler = Handler(Looper.getMainLooper())
        _vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(requireActivity())
    }

    /**
     * Inflates the binding and gives the view model to it and to the included coordinates layout.
     * That layout also gets this fragment as lifecycle owner, so its data bindings follow LiveData
     * changes.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(layoutInflater)
        _binding.viewModel = model
        // The satellite marker starts at 0°, and onRecalcSatPosition later animates it to the
        // satellite's azimuth.
        _binding.idCompass.idAzimuthView.setRotation(0f)


        val includedViewModel = _binding.idCoordinatenContainer
        includedViewModel.setViewModel(model)
        _binding.idCoordinatenContainer.setLifecycleOwner(this)
        // Stays hidden until updateRotateText finds a valid position, a selected satellite and
        // unlocked functions.
        _binding.turnDisplay.visibility = View.INVISIBLE

        /** get views from the containing fragment of MapView at runtime and set on MapView the reference to get the map at runtime  */
        (childFragmentManager.findFragmentById(R.id.map) as MapView).also { mapView ->
            _binding.idCompass.root.mapView = mapView
            // The compass view gets the MapView reference first. The GoogleMap itself arrives
            // later in onMapReady, so model.map can be null until then.
            mapView.getMapAsync(this)
        }

        // With no satellite chosen, the marker is taken out of layout. With one chosen, the button
        // drops its icon, as onSelectedSatelliteChanged also does.
        if (model.satellite.value == null) {
            _binding.idCompass.idAzimuthView.visibility = View.GONE
        } else {
            _binding.btnSatelliten.setIcon(null);
        }
        // setupControls disables the satellite button, and it stays disabled until
        // onPositionChange sees a valid position.
        setupControls()

        return _binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the host activity's action bar if there is one. The calibration hint is shown again on
     * every return to the foreground, since onPause cancelled its timer.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as MainActivity?
        if (activity != null) {
            val actionBar = activity.supportActionBar
            if (actionBar != null) actionBar.hide()
        }
        showCalibrationHint()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Shows the locking notice when the activation count is zero or below and the product is
     * explicitly not purchased; a null purchase state does not enter the branch. In every other
     * case the notice is hidden. activationCount must hold a value, because it is read with !!.
     */
    private fun manageLockingInfo() {
        if (model.activationCount.value!! <= 0) {
            if (model.isProductPurchased.value == false) {
                // Days left in a 365-day period as a plain integer in the default locale; for
                // example, a currentUsagePeriode of 300 gives "65".
                val wieTage = String.format(
                    Locale.getDefault(),
                    "%d",
                    365 - model.currentUsagePeriode
                )

                // The same text goes to both the main and the included layout. The literal
                // placeholder "(currentUsagePeriod)" in the string resource is replaced with the
                // day count.
                _binding.idCoordinatenContainer.lockdForDays =
                    getString(R.string.txtLockdForDays).replace(
                        "(currentUsagePeriod)", wieTage
                    )
                _binding.lockdForDays =
                    getString(R.string.txtLockdForDays).replace(
                        "(currentUsagePeriod)", wieTage
                    )
                _binding.idCoordinatenContainer.txtLockingTextContainer.visibility = View.VISIBLE
                // The cart opens only when it isn't already showing, so repeated lock changes
                // don't stack cart dialogs. Once the view is gone, view is null and nothing opens.
                if (!ShoppingCartFragment.isCurrentlyOpen()) {
                    view?.let { onShoppingCartClick(it) }
                }

                // Returns early so the notice isn't hidden again at the end.
                return
            }
        }
        _binding.idCoordinatenContainer.txtLockingTextContainer.visibility = View.INVISIBLE

    }

    /**
     * Cancels the pending hint task so it doesn't run while the fragment is paused. A cancelled
     * Timer rejects new tasks, which is why showCalibrationHint creates a new one.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "Store Zoom: onPause Fragment: ${model.zoom.value} ")
        hintTimer?.cancel()
    }

    //********************************************************************************************************************************
    fun setupControls() {
        // Enabled later by onPositionChange once the model reports a valid position.
        _binding.btnSatelliten.isEnabled = false
        _binding.btnSatelliten.setOnClickListener {
            onSatSelectClick(it)
        }

        _binding.idCoordinatenContainer.imgHelp.setOnClickListener { onHelpClick(it) }
        _binding.idCoordinatenContainer.imgSettings.setOnClickListener { onSettingsClick(it) }
        _binding.calibrateNecessaryContainer.setOnClickListener { showCalibrationVideo() }
        _binding.btnShowObstacles.setOnClickListener { onShowObstacleViews() }
        _binding.idCoordinatenContainer.latlongContainer.setOnClickListener{ onManualPositionSet(it) }
        _binding.idCoordinatenContainer.positionAnPeriodContainer.setOnClickListener{ onManualPositionSet(it) }
        // Despite the view's name, this opens the calibration dialog. The map type is toggled by
        // tapping the map, in onMapClick.
        _binding.mapTypeChangeView.setOnClickListener { onShowCalibrationFragmentDialog() }
        // The obstacle button and its label stay hidden until onSelectedSatelliteChanged shows
        // them for a chosen satellite.
        _binding.obstacleButtonContainer.visibility = View.INVISIBLE     // Obstacle Icon
        _binding.idPegelAndObstacleContainer.visibility = View.GONE        // Text unter Obstacle Icon

        // Advertising
        val adRequest = AdRequest.Builder().build()
        _binding.adView.adListener = object : AdListener() {

            override fun onAdLoaded() { // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) { // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError)
            }
        }
        // Loads the banner after MobileAds.initialize has run in onCreate. Its listener only calls
        // the base implementations.
        _binding.adView.loadAd(adRequest)
    }

    /**
     * This and the other dialog openers hide the ad banner before showing their dialog, and
     * onDismiss makes it visible again.
     */
    fun onShowCalibrationFragmentDialog() {
        val handleMapTypeFragment: DialogFragment = CalibrationFragment()
        _binding.adView.visibility = View.GONE
        handleMapTypeFragment.show(childFragmentManager, "")
    }

    fun onSatSelectClick(view: View) {
        /* Open SelectDialog */
        val satSelectFragment: DialogFragment = SatelliteSelectFragmnet()
        _binding.adView.visibility = View.GONE
        satSelectFragment.show(childFragmentManager, "")
    }

    /**
     * The help URL is built from a localized path resource and opened with a view intent. If no
     * activity can handle it, a toast reports the error instead of the app crashing.
     * model.correctivActivationCount() is called first, as in showCalibrationVideo.
     */
    fun onHelpClick(v: View) {
        val helpPath = resources.getText(R.string.help_path)
        model.correctivActivationCount()
        val helpUrl = "http://www.help-site.example/${helpPath}"
        val helpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl))
        try {
            startActivity(helpIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.openWebError), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Unlike the other dialog openers, this one leaves the ad banner visible.
     */
    private fun onShoppingCartClick(view: View) {
        val shoppingCartFragment: DialogFragment = ShoppingCartFragment()
        shoppingCartFragment.show(childFragmentManager, "")
    }

    private fun onSettingsClick(view: View) {
        val settingsFragment: DialogFragment = SettingsFragment()
        _binding.adView.visibility = View.GONE
        settingsFragment.show(childFragmentManager, "")
    }
    private fun onManualPositionSet(view: View) {
        val maunalPositionFragment: DialogFragment = MaunalPositionFragment()
        _binding.adView.visibility = View.GONE
        maunalPositionFragment.show(childFragmentManager, "")
    }

    /**
     * A tap switches hybrid to normal and any other type, such as normal, satellite or terrain, to
     * hybrid. The new type goes into model.mapType, whose observer recolours texts in
     * onMapTypeChanged, and the activity persists it through storeMapType. If model.map is null,
     * nothing changes.
     */
    fun onMapClick(argLatLang: LatLng) {
        val map = model.map
        if (map != null) {
            if (map.mapType == GoogleMap.MAP_TYPE_HYBRID) //
                map.mapType = GoogleMap.MAP_TYPE_NORMAL else map.mapType =
                GoogleMap.MAP_TYPE_HYBRID
            model.mapType.value = map.mapType
            val activity = requireActivity() as PurchaseableActivity
            activity.storeMapType()
        }
    }

    //********************************************************************************************************************************

    //
    // Der Code wird aufgerufen, wenn sich eine Karte zum ersten Mal in Ihrem Fragment bekannt ist.
    //
    override fun onMapReady(map: GoogleMap) {
        Log.d(TAG, "onMapReady: ")
        // Kept in the view model, where onMapClick, onMapIdle and onRecalcSatPosition's callers
        // read it. Before this runs, model.map may be null.
        model.map = map
        //
        // Attach behavior to the map.
        //
        map.setOnMapClickListener { latLang -> onMapClick(latLang) }

        // Restore handled map type
        (requireActivity() as PurchaseableActivity).loadMapType()
        // Applies the type held in model.mapType after the activity's loadMapType call, with a
        // normal map when none is set.
        map.mapType = model.mapType.value ?: GoogleMap.MAP_TYPE_NORMAL

        // Restore map zoom
        val zoom = model.zoom.value
        // Restores the zoom remembered in the model. The camera listeners are registered only
        // after this, and this move isn't a gesture, so it never sets setZoomOnIdle.
        if (zoom != null) {
            val cuf = CameraUpdateFactory.zoomTo(zoom)
            model.map?.animateCamera(cuf)
            Log.d(TAG, "Store Zoom: onMapReady: $zoom")
        }
        model.map?.setOnCameraIdleListener { onMapIdle() }
        model.map?.setOnCameraMoveStartedListener { onMapCameraMoveStarted(it) }
    }

    /**
     * Only a gesture marks the zoom for saving, and onMapIdle clears the flag once a zoom is
     * stored. API and developer animations are just logged.
     */
    fun onMapCameraMoveStarted(reason: Int) {
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                Log.d("camera", "The user gestured on the map.")
                setZoomOnIdle = true
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> Log.d(
                "camera",
                "The user tapped something on the map."
            )
            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> Log.d(
                "camera",  "The app moved the camera."
            )
        }
    }
    /**
     * Acts only on true. Showing the uses text to unpurchased users is left to
     * onPurchasableFunctionsLockingChange.
     */
    private fun onIsPurchasedChanged() {
        if (model.isProductPurchased.value == true) {
            managePurchseControlsVisability(View.GONE)
        }
    }

    /**
     * True means the purchasable functions are locked, so the satellite button, position,
     * elevation and azimuth views and the uses text are hidden. When unlocked, the marker and turn
     * display return only with a selected satellite. The uses text shows only when
     * isProductPurchased is false. Either way, manageLockingInfo then sets the locking notice and
     * may open the cart.
     */
    private fun onPurchasableFunctionsLockingChange(state: Boolean) {
        if (state) {
            // *****************************************************
            // der Satellit wurde nicht in Shopping Cart gelegt
            // *****************************************************
            _binding.idCompass.idAzimuthView.visibility = View.INVISIBLE
            _binding.turnDisplay.visibility = View.INVISIBLE
            // ---------------------------
            _binding.btnSatelliten.visibility = View.INVISIBLE
            _binding.satElevationView.visibility = View.INVISIBLE
            _binding.txtSatPosition.visibility = View.INVISIBLE
            _binding.idCoordinatenContainer.usesTextContainer.visibility = View.GONE
            _binding.satAzimuthView.visibility = View.INVISIBLE
        } else {
            // *****************************************************
            // der Satellit wurde in Shopping Cart gelegt
            // *****************************************************
            if (model.satellite.value != null) {
                _binding.turnDisplay.visibility = View.VISIBLE
                _binding.idCompass.idAzimuthView.visibility = View.VISIBLE
            }
            _binding.btnSatelliten.visibility = View.VISIBLE
            _binding.satElevationView.visibility = View.VISIBLE
            _binding.txtSatPosition.visibility = View.VISIBLE
            _binding.satAzimuthView.visibility = View.VISIBLE
            if (model.isProductPurchased.value == false) {
                managePurchseControlsVisability(View.VISIBLE)
            } else {
                managePurchseControlsVisability(View.GONE)
            }
        }
        manageLockingInfo()
    }
    /**
     * Runs whenever the camera stops. Only after a gesture is the current zoom copied to
     * model.zoom, and onPositionChange and onMapReady use that value. If the camera position is
     * null, the flag stays set so the next idle tries again. z1 and z2 are whole-number zooms, 18
     * by default, used in the log line.
     */
    fun onMapIdle() {
        // Stores the camera zoom after a user gesture
        val z1 = abs(model.zoom.value ?: 18f).toInt()
        val z2 = abs(model.map?.cameraPosition?.zoom ?: 18f).toInt()
        if (setZoomOnIdle) {
            val idleZoom = model.map?.cameraPosition?.zoom
            if (idleZoom != null) {
                model.zoom.value = idleZoom
                setZoomOnIdle = false
            }
            Log.d(TAG, "Camera zoom idle: z1=$z1 z2=$z2")

        }
    }

    /**
     * Passes the position and the saved zoom, or 18 when none is saved, to the compass view. The
     * satellite button is enabled once the model reports a valid position. The marker and turn
     * text are recomputed for the new position.
     */
    private fun onPositionChange(position: Position) {
        val zoom = model.zoom.value
        _binding.idCompass.root.setPosition(position, zoom ?: 18f)
        if (model.isPositionValid()) {
            _binding.btnSatelliten.isEnabled = true
        }
        model.satellite.value?.let { onRecalcSatPosition(it) }
    }

    /**
     * Registers the LiveData observers against viewLifecycleOwner and starts azimuth polling.
     * LiveData delivers a current value on registration, so an already selected satellite is drawn
     * at once. stopObserver is the counterpart.
     */
    override fun startObserver() {
        super.startObserver()
        model.zoom.observe(viewLifecycleOwner) { zoom ->
            Log.d(TAG, "startObserver: $zoom")
        }
        model.purchasableFunctionsLocked.observe(viewLifecycleOwner) { state: Boolean -> onPurchasableFunctionsLockingChange(state) }
        model.currentPosition.observe(viewLifecycleOwner) { position -> onPositionChange(position) }
        // The azimuth is sampled by this timer every 350 ms instead of being observed on each
        // sensor change.
        startAzimuthTimer()
        model.sensorAccuracy.observe(viewLifecycleOwner) { accuracy -> onAccuracyChanged(accuracy) }
        model.mapType.observe(viewLifecycleOwner) { mapType -> onMapTypeChanged(mapType) }
        model.satellite.observe(viewLifecycleOwner) { satellite -> onSelectedSatelliteChanged(satellite) }
        model.isProductPurchased.observe(viewLifecycleOwner) { onIsPurchasedChanged() }

    }

    override fun stopObserver() {
        super.stopObserver()
        model.currentPosition.removeObservers(viewLifecycleOwner)
        stopAzimuthTimer()
        model.sensorAccuracy.removeObservers(viewLifecycleOwner)
        model.mapType.removeObservers(viewLifecycleOwner)
        model.satellite.removeObservers(viewLifecycleOwner)
        model.purchasableFunctionsLocked.removeObservers(viewLifecycleOwner)
        model.isProductPurchased.removeObservers(viewLifecycleOwner)
    }
    //
    // Timer
    //
    fun startAzimuthTimer() {
        // Stops any running timer first, so repeated starts never leave two timers posting to the
        // handler.
        stopAzimuthTimer()
        azimuthTimer = Timer()
        azimuthTimerTask = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer thread, so the work is posted to the main looper. A
                // tick finding no azimuth value does nothing.
                azimuthTimerHandler.post {
                    model.azimuth.value?.let { azimuth ->
                        onAzimuthChange( azimuth )
                    }
                }
            }
        }
        // The first run comes after 1 ms and later runs every 350 ms, the same length as the
        // compass RotateAnimation. So each rotation ends about when the next tick arrives.
        azimuthTimer!!.schedule(azimuthTimerTask, 1, 350)
    }

    /**
     * cancel stops future runs and purge drops the cancelled task from the queue. Setting the
     * field to null lets startAzimuthTimer tell a running timer from none; with no timer, this
     * does nothing.
     */
    fun stopAzimuthTimer() {
        if (azimuthTimer != null) {
            azimuthTimer!!.cancel()
            azimuthTimer!!.purge()
            azimuthTimer = null
        }
    }

    //
    // Auf dem Kompass wird dann der Azimut45Satspositionsindikator eingeblendet
    //
    private fun onSelectedSatelliteChanged(selectedSatellite: Satellite) {
        // Re-aims the marker for the new satellite and puts its name on the button in place of the
        // icon. The turn text is refreshed, and the obstacle controls are revealed.
        onRecalcSatPosition(selectedSatellite)

        // Only an explicit false shows the marker; null leaves its visibility unchanged.
        if (model.purchasableFunctionsLocked.value == false){
            _binding.idCompass.idAzimuthView.visibility = View.VISIBLE
        }
        _binding.btnSatelliten.text = selectedSatellite.name
        _binding.btnSatelliten.setIcon(null)
        updateRotateText()
        // The obstacle button needs model.hasRotationSensor, while its label below is shown in
        // every case.
        if (model.hasRotationSensor) _binding.obstacleButtonContainer.visibility =
            View.VISIBLE
        _binding.idPegelAndObstacleContainer.visibility = View.VISIBLE

        // insert at firestore
        writeUsageInfoToFirestore()
    }

    private fun onRecalcSatPosition(satellite: Satellite) {
        _binding.satElevationView.setModel(model) // => Referenz an den Sat und View...
        _binding.satAzimuthView.setModel(model) // => Referenz an den Sat und View...
        // Animates the marker's real rotation property from its current angle to the satellite's
        // azimuth over 500 ms. With no satellite position, it goes back to 0°.
        val azimuth = ObjectAnimator.ofFloat(
            _binding.idCompass.idAzimuthView,
            "rotation",
            model.getSatellitePosition()?.getAzimut()?.toFloat() ?: 0f
        )
        azimuth.duration = 500
        azimuth.start()
        // Rounded to whole degrees in the default locale, so 184.6 becomes "185". With no
        // position, the text is "0".
        val azimutOfSatellite =
            String.format(Locale.getDefault(), "%.0f", model.getSatellitePosition()?.getAzimut() ?: 0f)
        _binding.txtSatPosition.text = " $azimutOfSatellite°"
        updateRotateText()
    }
    /**
     * Redraws only when the heading, rounded to whole degrees, changes: 123.4 followed by 122.6
     * both give 123, so the second tick does nothing. The degree text comes from model.azimuth360
     * rather than from newAzimuth. The compass is turned by the negated heading, so a heading of
     * 90 rotates it to -90.
     */
    private fun onAzimuthChange(newAzimuth : Double ) {
        if (lastAzimuth != newAzimuth.toFloat().roundToInt()) {
            val azimuth360 = model.azimuth360.value
            if (azimuth360 != null) {
                val heading = String.format(Locale.getDefault(), "%d", azimuth360.toInt())
                _binding.txtDegree.text = "$heading°"
            }
            rotateCompass(newAzimuth.toFloat().roundToInt() * -1f)
            updateRotateText()
            Log.d(TAG, "onAzimuthChange: " + newAzimuth.roundToInt() + " ")
        }
        lastAzimuth = newAzimuth.toFloat().roundToInt()
    }

    //
    // Dreht den Kompass
    //
    private fun rotateCompass(
        rotateAngle: Float
    ) {
        // Create an animation instance
        val an: Animation = RotateAnimation(
            lastAngle,
            rotateAngle,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )

        // Set the animation's parameters
        lastAngle = rotateAngle // setting the value
        // Rotates about the view's own centre (0.5, 0.5) from lastAngle to the new angle.
        // lastAngle is updated before the animation starts so the next call begins where this one
        // ends. fillAfter keeps the end angle visible, because a RotateAnimation doesn't change
        // the view's rotation property.
        an.duration = 350 // duration in ms
        an.interpolator = LinearInterpolator()
        an.fillAfter = true // keep rotation after animation

        // Apply the animation to the image view
        _binding.idCompass.root.startAnimation(an)
    }

    //
    // Passt Farbe der Texte und Bilder an den Kartentyp an
    //
    private fun onMapTypeChanged(mapType: Int) {
        var txtColor: Int
        // Only MAP_TYPE_NORMAL gets the normal-view colour, satellite image and black antenna.
        // Every other type, hybrid included, gets the hybrid colour and white antenna. The colour
        // then goes to the heading text and both compass scales.
        if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
            txtColor = resources.getColor(R.color.scaleTextColorNormalView, null)
            _binding.idCompass.idAzimuthView.setAzimuthSatImage(R.integer.azimutSatImageNormalMap)
            _binding.imgCenterAzimuth.setImageResource(R.drawable.antenna_d_512_512_black)
        } else {
            txtColor = resources.getColor(R.color.scaleTextColorHybridView, null)
            _binding.idCompass.idAzimuthView.setAzimuthSatImage(R.integer.azimutSatImageHybridMap)
            _binding.imgCenterAzimuth.setImageResource(R.drawable.antenna_d_512_512_white_2)
        }
        _binding.txtDegree.setTextColor(txtColor)
        _binding.idCompass.idScaleView.scaleTextColor = txtColor
        _binding.idCompass.idAzimuthView.scaleTextColor = txtColor
    }

    /**
     * Updates the accuracy indicator, then the calibration banner.
     */
    override fun onAccuracyChanged(newAccuracy: Accuracy) {
        _binding.idAccuracy.onAccuracyChanged(newAccuracy)
        doCalibartionNessecary(newAccuracy)
    }

    private fun managePurchseControlsVisability(visability: Int) {
        _binding.idCoordinatenContainer.usesTextContainer.visibility = visability
    }

    //Berechnet den Winkel, wie weit man Drehen muss/sollte um den Satelliten  richtig zu positionieren
    private fun updateRotateText() {
        // The turn panel shows only with a valid position, a selected satellite and unlocked
        // functions, and is hidden in every other case. purchasableFunctionsLocked is read with !!
        // only after a satellite is known, so it must hold a value by then.
        if (model.isPositionValid()) {
            if (model.satellite.value != null && !model.purchasableFunctionsLocked.value!!) {
                _binding.turnDisplay.setVisibility(View.VISIBLE)
                var differenzWinkel = model.getDifferenzWinkel() //Winkel um den Satelliten zu erreichen
                // The difference is folded into -180..180 so the user is told the shorter way
                // round. For example, 350 becomes -10 and gives "slowly to the right", and -300
                // becomes 60 and gives "to the left". getDifferenzWinkel() keeps inputs within
                // -360..360, so one 360 step suffices.
                if (differenzWinkel > 180) differenzWinkel -= 360
                if (differenzWinkel < -180) differenzWinkel += 360
                // Turn size without direction: -57 gives 57, shown as "57°" and used to fade the
                // marker.
                val dWinkel = abs(differenzWinkel)
                // die Texte wird jeweils angepasst
                _binding.txtAnweisung.setText(R.string.Drehen_Sie_die_Antenne)
                val nf = NumberFormat.getNumberInstance(java.util.Locale.getDefault()) // localisieren das Decimal (German => Komma, English => Punkt)
                val df = nf as DecimalFormat
                // The pattern "#" prints a whole number with no decimals or grouping.
                df.applyPattern("#")
                _binding.txtdrehen.setText(df.format(dWinkel.toLong()).toString() + "°") // Drehen in ° laut Drehwinkel
                updateAzimuthAlpha(dWinkel)
                // Negative means turn right and positive means turn left. Beyond 10° the text is
                // red, from 3° to 10° it is blue with the "slowly" wording, and -2 to 2 counts as
                // on target. For example, -15 gives right in red, -5 right in blue, 7 left in
                // blue, and 2 gives perfect.
                if (differenzWinkel < -10) {
                    _lastHeadingWasPerfect = false
                    _binding.txtWohin.setText(R.string.nach_rechts)
                    _binding.imgLeft.setVisibility(View.GONE) // ausblenden
                    _binding.imgRight.setVisibility(View.VISIBLE) // einblenden
                    _binding.txtdrehen.setTextColor(Color.RED)
                } else if (differenzWinkel < -2) {
                    _lastHeadingWasPerfect = false
                    _binding.txtWohin.setText(R.string.lagnsam_nach_rechts)
                    _binding.imgLeft.setVisibility(View.GONE)
                    _binding.imgRight.setVisibility(View.VISIBLE)
                    _binding.txtdrehen.setTextColor(Color.BLUE)
                } else if (differenzWinkel > 10) {
                    _lastHeadingWasPerfect = false
                    _binding.txtWohin.setText(R.string.nach_links)
                    _binding.imgLeft.setVisibility(View.VISIBLE)
                    _binding.imgRight.setVisibility(View.GONE)
                    _binding.txtdrehen.setTextColor(Color.RED)
                } else if (differenzWinkel > 2) {
                    _lastHeadingWasPerfect = false
                    _binding.txtWohin.setText(R.string.langsam_nach_links)
                    _binding.imgLeft.setVisibility(View.VISIBLE)
                    _binding.imgRight.setVisibility(View.GONE)
                    _binding.txtdrehen.setTextColor(Color.BLUE)
                } else {
                    // Vibrates once on entering the target range. Later ticks inside it stay
                    // silent until a branch above clears the flag.
                    if(!_lastHeadingWasPerfect) {
                        vibrate()
                    }
                    _lastHeadingWasPerfect = true
                    _binding.imgLeft.setVisibility(View.GONE) // ausblenden
                    _binding.imgRight.setVisibility(View.GONE) // ausblenden
                    _binding.txtWohin.setText(R.string.perfekt)
                    _binding.txtdrehen.setTextColor(Color.BLACK)
                    // Both texts are cleared, so only the "perfect" wording remains.
                    _binding.txtdrehen.setText("")
                    _binding.txtAnweisung.setText("")
                }
                // Returns so the panel isn't hidden at the end.
                return
            }
        }
        _binding.turnDisplay.setVisibility(View.INVISIBLE)
    }

    //
    // Der Satellit wird im Azimuth zeichen einfach verblast.
    //
    private fun updateAzimuthAlpha(dWinkel: Int) {
        if (dWinkel < 90) {
            // alpha = (60 - d) / 60. For example, d=0 gives 1.0, d=30 gives 0.5 and d=54 gives 0.1.
            // Only results above 0.1 are applied, so from 54° up to 89° the previous alpha stays.
            val a = 1f / 60 * (60 - dWinkel)
            if (a > 0.1f) _binding.satAzimuthView.setAlpha(a)
        } else {
            // From 90° on, the marker is always dimmed to 0.1.
            _binding.satAzimuthView.setAlpha(0.1f)
        }
    }

    //
    // Initialise obstacles view
    //
    private fun onShowObstacleViews() {
        Log.d(TAG, "showObstacleViews: ")
        try {
            // Navigation throws IllegalArgumentException when the action isn't known from the
            // current destination. The toast reports that instead of the app crashing.
            Navigation.findNavController( requireActivity(), R.id.nav_host_fragment_activity_main ).navigate( R.id.action_mainFragment_to_obstaclesFragment )
        } catch (ex: IllegalArgumentException) {
            Toast.makeText(context, getString(R.string.ErrorObstacles), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Opens the calibration video in whichever app handles the view intent, with the same error
     * toast as onHelpClick when none can.
     */
    fun showCalibrationVideo() {
        model.correctivActivationCount()
        val calibrateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://youtu.be/9kcaMBCQamE")
        )
        try {
            startActivity(calibrateIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.openWebError), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Blinks the calibration banner between 30% and full opacity, 700 ms each way, until
     * doCalibartionNessecary clears it on high accuracy. Each call starts a new animation, which
     * replaces the one running on that view.
     */
    fun animate() {
        val anim: Animation = AlphaAnimation(0.30f, 1.0f)
        anim.setDuration(700) //You can manage the time of the blink with this parameter
        anim.setRepeatCount(Animation.INFINITE) //You can repeat the animation infinitely
        anim.setRepeatMode(Animation.REVERSE)
        _binding.calibrateNecessaryContainer.startAnimation(anim)
    }

    /**
     * High accuracy stops the blinking and hides the banner. Medium shows it in blue with the
     * medium text. Low, unreliable, no contact and any other value show it in red with the general
     * calibration text. sAnimation is true, so every non-high case blinks.
     */
    private fun doCalibartionNessecary(newAccuracy: Accuracy) {
        val sAnimation = true
        when (newAccuracy) {
            Accuracy.ACCURACY_HIGH -> {
                _binding.calibrateNecessaryContainer.clearAnimation() //Stop animation
                _binding.calibrateNecessaryContainerBackground.visibility = View.GONE
            }
            Accuracy.ACCURACY_MEDIUM -> {
                _binding.calibrateNecessaryContainerBackground.visibility = View.VISIBLE
                _binding.txtCalibrate.setText(R.string.calibrate_medium)
                _binding.txtCalibrate.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark)) //blue
                if (sAnimation) animate()
                Log.d("doCalibrationAnimation", newAccuracy.toString())
            }
            Accuracy.ACCURACY_LOW,
            Accuracy.UNRELIABLE,
            Accuracy.NO_CONTACT -> {
                _binding.calibrateNecessaryContainerBackground.visibility = View.VISIBLE
                _binding.txtCalibrate.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark))                 //red
                _binding.txtCalibrate.setText(R.string.calibrate)
                if (sAnimation) animate()
                Log.d("doCalibrationAnimation", newAccuracy.toString())
            }
            else -> {
                _binding.calibrateNecessaryContainerBackground.visibility = View.VISIBLE
                _binding.txtCalibrate.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark))                 //red
                _binding.txtCalibrate.setText(R.string.calibrate)
                if (sAnimation) animate()
                Log.d("doCalibrationAnimation", newAccuracy.toString())
            }
        }
    }

    //
    // Kalibrationshinweis
    //
    private fun showCalibrationHint() {
        // The hint normally shows for 3 s. Without a magnetic sensor, its text becomes a red
        // no-compass message and it stays for 12 s.
        var timeMS: Long = 3000
        //
        // Inform user that no magnetic compass is available
        if (!model.hasMagneticSensor) {
            _binding.calibrateHintAfterResume.setText(R.string.no_magnetic_compass_sensor)
            _binding.calibrateHintAfterResume.setTextColor(Color.RED)
            timeMS = 12000
        }
        _binding.hintToCalibrate.visibility = View.VISIBLE
        val ta: TimerTask = object : TimerTask() {
            override fun run() {
                try {
                    // The task runs off the UI thread, so hiding the hint is sent to the
                    // activity's UI thread. requireActivity throws once the fragment is detached,
                    // and the catch logs that instead of letting it end the Timer thread.
                    requireActivity().runOnUiThread(
                        Runnable {
                            _binding.hintToCalibrate.visibility = View.INVISIBLE
                        }
                    )
                } catch (ex: Exception) {
                    Log.e(TAG, "error : " + ex.message + " ")
                }
            }
        }
        // A new Timer is needed each time, because a cancelled Timer rejects new tasks with
        // IllegalStateException.
        hintTimer = Timer()
        hintTimer!!.schedule(ta, timeMS)
    }

    //
    // Vibrator
    //
    private fun vibrate() {
        // Called from updateRotateText once per arrival at the target heading.
        val v = _vibrator
        if (v != null) {
                v.vibrate(50) // Vibrate for 50 milliseconds
        }
    }
    override fun onDismiss(dialog: DialogInterface?) {
        // Restores the ad banner that each dialog opener hides before showing its dialog.
        _binding.adView.visibility = View.VISIBLE
    }
}
