/*
 * Links a Bluetooth LE satellite finder, driven by BLESF4000Controller, to the activity-scoped
 * SatFinderViewModel and the main screen's views, and records anonymous usage in Firestore. The
 * controller reports through the delegate callbacks here, which write connection and signal state
 * into LiveData. The observers registered in onResume turn that state into icons and container
 * visibility. onResume also starts the BLE scan; onPause stops it and removes the observers, so
 * the view updates run only while the fragment is resumed. Subclasses must assign _binding before
 * onResume, because setupControlls and the observers use it.
 */
package de.renbedex.satellitefinder.externalDevices

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.databinding.FragmentMainBinding
import de.renbedex.satellitefinder.externalDevices.SF4000.BLESF4000Controller
import de.renbedex.satellitefinder.externalDevices.SF4000.interfaces.SF4000NotificationDelegate
import de.renbedex.satellitefinder.model.SF4000Model
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.model.Satellite

import java.util.Date
import java.util.Locale

abstract class SF4000Fragment: Fragment(), SF4000NotificationDelegate{
    /**
     * Protected and lateinit, so a subclass must assign it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var _binding: FragmentMainBinding

    /**
     * Stays null if the controller cannot be built in onCreate; the calls made through ?. then do
     * nothing.
     */
    private var _externalSatFinder: BLESF4000Controller? = null

    private lateinit var model: SatFinderViewModel

    private val TAG = "SatelliteFinder_SF4000Fragment"


    /**
     * True until the first onPause, which therefore skips stopping the signal watch.
     */
    private var bInitialPause : Boolean = true

    /**
     * Cached copy of the preference flag; isSF4000UsedBefore() reloads it on each call instead of
     * trusting this value.
     */
    private var isSF4000UsedBefore = false
    /**
     * Signal strength threshold used in onGetSignalChange to decide when the LNB counts as
     * connected or disconnected.
     */
    private val MINLEVEL : Short = 20

    /**
     * Previous strength reading, kept so onGetSignalChange reacts only when a threshold is
     * crossed, not on every reading.
     */
    private var lastSignalStrength : Short = 0
    private var lastSignalQuality = SF4000Model.Signal_Quality.No
    private var mAuth: FirebaseAuth? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityViewModels returns the ViewModel owned by the activity, so this fragment shares
        // state with the activity's other fragments.
        val viewModel: SatFinderViewModel by activityViewModels()
        model = viewModel
        Log.d("Init/DeInit", "onCreate")
        try {
            // requireActivity throws if the fragment is not attached; the catch below then leaves
            // the controller null.
            _externalSatFinder = BLESF4000Controller(requireActivity())
            // Sets this fragment as the receiver of the controller's discovery, disconnect and
            // signal callbacks.
            _externalSatFinder?.delegate = this
        }catch (ex:Exception){
            Log.d(TAG, "onCreate: Error getting Activity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected open fun startObserver() {
        // These three observers are tied to the fragment lifecycle, while the fourth uses the view
        // lifecycle. LiveData gives a new active observer the latest value, so the UI resyncs on
        // every resume.
        model.signalQuality.observe(this, ::onSignalQualityChanged)
        model.lnbConnected.observe(this, ::onLNBConnectionChanged)
        model.satellite.observe(this, ::onSatelliteChanged)
        model.isFirstPositionRequest.observe(viewLifecycleOwner) {
            onFirstPositionRequest(it)
        }
    }

    protected open fun stopObserver() {
        model.signalQuality.removeObservers(this)
        model.lnbConnected.removeObservers(this)
        model.satellite.removeObservers(this)
        // Each removal must use the same owner that was used when observing, or the observer stays
        // registered.
        model.isFirstPositionRequest.removeObservers(viewLifecycleOwner)
    }

    fun onFirstPositionRequest(firstRequest : Boolean) {
        // The usage record is written only once the model reports that a position request is no
        // longer the first.
        if (firstRequest == false) {
            writeUsageInfoToFirestore()
        }
    }

    /**
     * Writes at most one SF4000Usage document per activity preferences. The flag is set only after
     * a successful add, so a failed write is retried at the next service discovery. The write also
     * needs a successful anonymous sign-in, a valid position and a connected device.
     */
    private fun writeSF4000UsageToFirestore(){
        try {
            if (isSF4000UsedBefore() == false) {
                mAuth = FirebaseAuth.getInstance();
                mAuth?.let { firebaseAuth ->
                    firebaseAuth.signInAnonymously()
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                        if (model.isPositionValid()) {
                            // The !! requires SF4000Connected to hold a value; onServiceDiscovered
                            // sets it to true just before calling this method.
                            if (model.SF4000Connected.value!!) {
                                var android_id = "nn"
                                try {
                                    // Falls back to "nn" if the fragment is detached by the time
                                    // the sign-in callback runs.
                                    android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID)
                                } catch (ex: Exception) {
                                    android_id = "nn"
                                }

                                var position = model.currentPosition.value!!
                                var language = Locale.getDefault().language
                                val dataToSave: MutableMap<String, Any> = HashMap()
                                dataToSave["FirstUseDate"] = Date()
                                dataToSave["DeviceID"] = android_id
                                dataToSave["Position"] = GeoPoint(position.latitude, position.longitude)
                                dataToSave["OS"] = "Android"

                                // Add a new document with a generated ID
                                val db = FirebaseFirestore.getInstance()
                                db.collection("SF4000Usage")
                                        .add(dataToSave)
                                        .addOnSuccessListener { documentReference ->
                                            firebaseAuth.signOut()
                                            // Marks the device as recorded only after the write
                                            // succeeds; sign-out happens on both success and
                                            // failure.
                                            setSF4000UsedBefore(true)
                                        }
                                        .addOnFailureListener { e ->
                                            firebaseAuth.signOut()
                                        }
                            }
                        }
                    }
                }
                }
            }
        }catch (e:IllegalStateException){
            Log.d(TAG, "writeSF4000UsageToFirestore: ${e.localizedMessage ?: "error Firestore"}")
        }catch (ex:Exception){
            Log.d(TAG, "writeSF4000UsageToFirestore: ${ex.localizedMessage ?: "error Firestore"}")
        }
    }

    protected fun writeUsageInfoToFirestore(){
        try{
            // The !! requires the application context to be available; the resulting exception is
            // caught by the handlers at the end of the method.
            val config = SatelliteFinderApplication.getSatFinderAppContext()!!.jsonConfig

            Log.d("writeUseage", "enter")

            if (config?.writeUsageToFirestore == true) {
                var language = Locale.getDefault().language
                val firestorLanguages = config.FirestorLanguages

                // A null or empty language list allows every language. Otherwise, a device
                // language missing from the list skips the write: with a list of "de" and "en", a
                // device set to "fr" returns here.
                if(firestorLanguages != null && firestorLanguages.isNotEmpty() && firestorLanguages.contains(language) == false){
                    return
                }

                mAuth = FirebaseAuth.getInstance();

                mAuth?.let { firebaseAuth ->

                    firebaseAuth.signInAnonymously()
                        .addOnCompleteListener { task ->
                            var android_id = "nn"
                            // Read inside the callback, so the record uses the satellite selected
                            // when sign-in completes, not the one selected when it started.
                            var satellite = model.satellite.value
                            if (satellite != null && task.isSuccessful == true) {
                                if (model.isPositionValid()) {
                                    try {
                                        android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID)
                                    } catch (ex: Exception) {
                                        android_id = "nn"
                                    }

                                    var position = model.currentPosition.value!!

                                    val dataToSave: MutableMap<String, Any> = HashMap()
                                    dataToSave["Date"] = Date()
                                    dataToSave["DeviceID"] = android_id
                                    try {
                                        dataToSave["Position"] = GeoPoint(position.latitude, position.longitude)
                                    }catch (ex:Exception){
                                        // Any failure building the GeoPoint stores 0,0 instead of
                                        // dropping the record.
                                        dataToSave["Position"] = GeoPoint(0.0, 0.0)
                                    }
                                    dataToSave["Satellite"] = satellite.toString()
                                    dataToSave["OS"] = "Android"
                                    dataToSave["DeviceLanguage"] = language
                                    // The version falls back to "nn" when the application context
                                    // is null.
                                    val version = SatelliteFinderApplication.getSatFinderAppContext()?.appVersion ?: "nn"
                                    dataToSave["Version"] = version

                                    // Add a new document with a generated ID
                                    val db = FirebaseFirestore.getInstance()
                                    db.collection("UsagePosition")
                                        .add(dataToSave)
                                        .addOnSuccessListener {
                                            documentReference ->
                                                Log.d("writeUseage", "DocumentSnapshot added with ID: ${documentReference.id}")
                                                // The anonymous session lasts for one write only; it
                                                // is closed on both the success and the failure
                                                // path.
                                                firebaseAuth.signOut()
                                        }
                                        .addOnFailureListener {
                                            e ->
                                                firebaseAuth.signOut()
                                                Log.w("writeUseage", "Error adding document", e)
                                        }

                                }
                            }
                        }
                }
            }
        }catch (e:IllegalStateException){
            Log.d(TAG, "writeUsageInfoToFirestore:")
        }catch (ex:Exception){
        }
    }

    protected fun setupControlls(){
        // Resets both indicators to hidden on each resume; the LNB observer and
        // updateExternalDeviceSymbols show them again when the state allows it.
        _binding.signalLevelContainer.visibility = View.GONE
        _binding.idCoordinatenContainer.bluetoothConnectedContainer.visibility = View.INVISIBLE
    }

    override fun onPause() {
        super.onPause()
        Log.d("Init/DeInit", "onPause")

        // The first pause is skipped, so the signal watch is stopped only from the second pause
        // onward.
        if (bInitialPause == false) {
            _externalSatFinder?.stopSignalChangeWatch()
        }
        bInitialPause = false
        // The !! requires the application context; no catch here protects it, unlike the scan stop
        // below.
        val config = SatelliteFinderApplication.getSatFinderAppContext()!!.jsonConfig
        if(config != null){
            if(config.activateSF4000){
                try{
                    _externalSatFinder?.stopScanningDevices()
                }catch (e:Exception){
                    Log.d("Unknow stop scann erro", "onPause: ")
                }
            }
        }
        // Observers are removed last, after the scan and watch are stopped, so the view is not
        // updated while paused.
        stopObserver()
    }

    override fun onResume() {
        super.onResume()
        setupControlls()
        Log.d("Init/DeInit", "onResume")

        // Observers are registered before scanning starts, so state from a fast discovery callback
        // is not missed.
        startObserver()

        try{
            val config = SatelliteFinderApplication.getSatFinderAppContext()!!.jsonConfig
            if(config != null){
                if(config.activateSF4000){
                    _externalSatFinder?.startScanForBLEDevices()
                }
            }
        }
        catch (e:Exception){
            // Any scan start failure, such as Bluetooth permissions or adapter problems, is shown
            // as a long toast instead of crashing.
            Toast.makeText(context, getString(R.string.errorBLEScan), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Not a Fragment lifecycle override; it restarts the signal watch only when it is called and
     * the configuration enables the device.
     */
    fun onRestart() {
        Log.d("Init/DeInit", "onRestart")
        val config = SatelliteFinderApplication.getSatFinderAppContext()!!.jsonConfig
        if(config != null){
            if(config.activateSF4000){
                _externalSatFinder?.startSignalChangeWatch()
            }
        }
    }

    /**
     * SF4000Connected is set first because onSatelliteChanged and updateExternalDeviceSymbols do
     * nothing device-related while it is false.
     */
    override fun onServiceDiscovered(status: Int) {
        model.SF4000Connected.value = true
        _externalSatFinder?.startSignalChangeWatch()
        updateExternalDeviceSymbols()
        model.satellite.value?.let {
            onSatelliteChanged(it)
        }
        // Runs after the state updates; this method checks preferences and position itself before
        // writing.
        writeSF4000UsageToFirestore()
    }

    override fun onServiceDisconnected() {
        model.SF4000Connected.value = false
        _externalSatFinder?.stopSignalChangeWatch()
        // Feeds a zero reading through the normal path. If the last strength was above MINLEVEL,
        // the LNB is posted as Disconnected, and the quality drops to No.
        onGetSignalChange(0, 0, false)
        updateExternalDeviceSymbols()
    }

    override fun onGetSignalChange(
        signalStrength: Byte,
        signalQuality: Byte,
        signalLocked: Boolean
    ) {
        // Hysteresis around MINLEVEL = 20: Connected needs the previous reading at or below 19 and
        // the new one above 20; Disconnected needs the reverse. For example, last 10 and new 35
        // posts Connected, while 20 itself never changes the state.
        if (this.lastSignalStrength + 1 <= MINLEVEL && MINLEVEL < signalStrength) {
            model.lnbConnected.postValue(SF4000Model.LNB_Connection_State.Connected)
            Log.i("BLE", "onGetSignalChange:Connected")
        } else if (signalStrength + 1 <= MINLEVEL && MINLEVEL < this.lastSignalStrength) {
            model.lnbConnected.postValue(SF4000Model.LNB_Connection_State.Disconnected)
            Log.i("BLE", "onGetSignalChange:Disconnected")
        }

        // Stored after the comparison above, because that check needs the previous reading.
        this.lastSignalStrength = signalStrength.toShort()

        var newQuality = SF4000Model.Signal_Quality.No

        // Without a selected satellite the quality is always No, whatever the device reports.
        if(model.satellite.value == null){
            newQuality = SF4000Model.Signal_Quality.No
        } else if (signalQuality >= 80) {
            newQuality = SF4000Model.Signal_Quality.Perfect
        } else if (signalQuality > 65) {
            newQuality = SF4000Model.Signal_Quality.MediumPerfect
        } else if (signalQuality > 50) {
            newQuality = SF4000Model.Signal_Quality.Medium
        } else if (signalQuality > 35) {
            newQuality = SF4000Model.Signal_Quality.LowMedium
        } else if (signalQuality > 20) {
            newQuality = SF4000Model.Signal_Quality.Low
        }
        else{
            newQuality = SF4000Model.Signal_Quality.No
        }

        // Assigning value, unlike postValue, must happen on the main thread and notifies observers
        // at once; the connection state and strength are posted instead.
        model.signalQuality.value = newQuality
        model.signalStrenght.postValue(signalStrength)
        Log.i("BLE", "onGetSignalChange:${signalStrength.toInt()}")
        this.lastSignalQuality = newQuality
    }

    override fun onSetSingleTP(hasError: Boolean) {
        Log.d("onSetSingleTP", hasError.toString())

    }

    private fun onSignalQualityChanged(signalQuality: SF4000Model.Signal_Quality){
        // The !! requires lnbConnected to hold a value. Any state other than Connected shows the
        // empty signal icon.
        when (model.lnbConnected.value!!) {
            SF4000Model.LNB_Connection_State.Connected -> {
                // The quality icon is shown only when the controller reports the selected
                // satellite as usable with the device.
                if (_externalSatFinder?.satUsableForSatfinder == true) {
                    when(signalQuality){
                        SF4000Model.Signal_Quality.No -> _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_no)
                        SF4000Model.Signal_Quality.Low -> _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_low)
                        SF4000Model.Signal_Quality.LowMedium -> _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_low_mid)
                        SF4000Model.Signal_Quality.Medium -> _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_mid)
                        SF4000Model.Signal_Quality.MediumPerfect -> _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_mid_high)
                        SF4000Model.Signal_Quality.Perfect ->  _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_high)
                        else ->  _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_no)
                    }
                } else {
                    _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_no)
                }
            }
            else -> {
                _binding.imgSignalLevel.setImageResource(R.drawable.icons8_signal_50_no)
            }
        }
        Log.d("Siganl Quality Changed", signalQuality.toString())
    }

    private fun onLNBConnectionChanged(connectionState: SF4000Model.LNB_Connection_State){
        when (connectionState) {
            SF4000Model.LNB_Connection_State.Connected -> {
                // The signal container becomes visible only when purchasableFunctionsLocked is
                // exactly false; a null value keeps it hidden.
                if(model.purchasableFunctionsLocked.value == false) {
                    _binding.signalLevelContainer.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any state other than Connected hides the signal level container.
                _binding.signalLevelContainer.visibility = View.GONE
            }
        }
    }

    private fun onSatelliteChanged(satellite: Satellite) {
        // Does nothing without a connected device; onServiceDiscovered replays the current
        // satellite after connecting, so a selection made earlier still reaches the device.
        if(model.SF4000Connected.value!!) {
            // Reloads the satellite data before the transponder is sent, since
            // writeSingleTPInfoToDevice reads jsonSatelliteForSelectedSatellite.
            model.loadSatellitesFromJSON(requireContext())
            writeSingleTPInfoToDevice()
            updateExternalDeviceSymbols()
        }
    }

    protected fun writeSingleTPInfoToDevice(){
        if (model.SF4000Connected.value!!) {
            val jsonSatellite = model.jsonSatelliteForSelectedSatellite
            if (jsonSatellite != null) {
                // Sends the transponder of the selected satellite to the device.
                _externalSatFinder?.sendSingleTP(jsonSatellite)
            }
            else{
                // With no matching JSON satellite, a null transponder is passed to the controller.
                _externalSatFinder?.encodeTransponder(null)
            }
        }
        // Called whether or not the device is connected, so the icons always match the current
        // connection state.
        updateExternalDeviceSymbols()
    }

     fun updateExternalDeviceSymbols(){
        if (model.SF4000Connected.value!!) {
            _binding.idCoordinatenContainer.bluetoothConnectedContainer.visibility = View.VISIBLE
            // The !! assumes the controller was created in onCreate; this branch runs only while
            // SF4000Connected is true, which the controller's callbacks set.
            if (_externalSatFinder!!.satUsableForSatfinder) {
                _binding.btnSatelliten.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icons8_elektrischer_sensor_28_yes, 0) // (left, top, right, bottom)
            } else {
                _binding.btnSatelliten.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icons8_elektrischer_sensor_28_no, 0) // (left, top, right, bottom)
                // Forcing quality to No makes onSignalQualityChanged show the empty signal icon
                // for an unusable satellite.
                model.signalQuality.value = SF4000Model.Signal_Quality.No
            }
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout; clearing the
            // drawables removes the sensor icon from the satellite button.
            _binding.idCoordinatenContainer.bluetoothConnectedContainer.visibility = View.INVISIBLE
            _binding.btnSatelliten.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) // (left, top, right, bottom)
        }
    }

    private fun isSF4000UsedBefore() : Boolean{
        try{
            Log.d("Init", "loadDefaults")
            // getPreferences stores the flag in the activity's private preferences, so it persists
            // across launches but is separate for each activity class.
            val sharedPref = this.requireActivity().getPreferences(Context.MODE_PRIVATE)
            isSF4000UsedBefore = sharedPref.getBoolean(getString(R.string.SF4000UsedBefore), false)
        }
        catch(e:Exception){
            // Any failure, such as a detached fragment, counts as not used before, which allows
            // another write attempt.
            isSF4000UsedBefore = false
        }
        return isSF4000UsedBefore
    }

    internal fun setSF4000UsedBefore(used: Boolean){
        try {
            this.requireActivity().getPreferences(Context.MODE_PRIVATE).edit()?.apply {
                putBoolean(getString(R.string.SF4000UsedBefore), used)
                // apply saves the change in memory at once and writes it to disk in the
                // background.
                apply()
            }
            // The cached flag changes only if the preference edit did not throw.
            isSF4000UsedBefore = used
        }catch (ex:Exception)
        {

        }
    }



}
