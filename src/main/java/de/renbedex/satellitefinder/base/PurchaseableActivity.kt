/*
 * Gates the app's purchasable features behind a purchased flag and an activation counter, keeping
 * both in this activity's private preferences and mirroring a lock record to Firestore. onCreate
 * binds the shared view model, loads the purchased flag and starts a BillingController listener.
 * onStart attaches LiveData observers, loads the count, usage period and zoom, then asks the model
 * to update the count; onPause writes them back, onStop detaches observers and onDestroy stops
 * billing. Both observers lead to onUpdatePurchasableFunctionsLoc, which sets
 * model.purchasableFunctionsLocked and writes the Firestore lock record when the count is exactly
 * zero, and checkLoadedBefore reads that record back.
 */
package de.renbedex.satellitefinder.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.GoogleMap
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations

import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.helpers.BillingController
import de.renbedex.satellitefinder.model.SatFinderViewModel

import java.util.Calendar
import java.util.Date

/**
 * Subclasses that override the lifecycle methods must call super, since model and
 * billingContrtoller are only assigned here and every other method depends on them.
 */
open class PurchaseableActivity : AppCompatActivity() {
    //region *******************************  Constants
    private val TAG = "SatFinder_PurchaseableActivity"

    //endregion

    //region Properties
    lateinit var billingContrtoller:BillingController
    /**
     * Keeps startListen from running twice; stopPurchase clears it again.
     */
    private var isBillingContrtollerListenerStarted=false
    /**
     * Assigned in onCreate, so calling any model-based method before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model : SatFinderViewModel

    // region Companion Objekte
    companion object {
        /**
         * These keys serve both as SharedPreferences keys and as Firestore field names, so
         * renaming one changes both stores.
         */
        val ActivationCount="ActivationCount"
        val MapType="MapType"
        val CurrentRunningPeriodStarted="CurrentRunningPeriodStarted"
        val CurrentRunningPeriodStartedDate="CurrentRunningPeriodStartedDate"
        val LockEnterdAt="LockEnterdAt"
        val IsProductPurchased="IsProductPurchased"
        val IsInitialPurchaseCheck="IsInitialPurchaseCheck"
        val MapZoom="MapZoom"
        /**
         * Only the deprecated loadDeviceID fills this, so it stays empty until that runs.
         */
        private var _deviceID:String=""
        val deviceID:String
            get() = _deviceID
    }
    // endregion Companion Objekte

    //endregion Properties

    //region *******************************  Functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate scopes the model to this activity, so it outlives configuration
        // changes.
        val viewModel : SatFinderViewModel by viewModels()
        model = viewModel
        // Loaded before billing starts, so the model already holds the stored purchase flag.
        loadPurchasingState()
        setupPurchase()
    }


    override fun onStart() {
        super.onStart()
        // Observers go on before loadDefaults sets the LiveData values, so the lock state is
        // recomputed from the freshly loaded count.
        startObserver()
        loadDefaults()
        model.updateActivationCount()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Map type is not part of storeDefaults; subclasses must call storeMapType themselves.
        storeDefaults()
    }

    override fun onDestroy() {
        stopPurchase()
        super.onDestroy()
    }

    override fun onStop() {
        // Each startObserver call registers new lambdas, so removing them here stops duplicate
        // callbacks after repeated start/stop cycles.
        stopObserver()
        super.onStop()
    }

    /**
     * Requires setupPurchase to have created billingContrtoller; otherwise the lateinit access
     * throws.
     */
    fun stopPurchase() {
        billingContrtoller.stopListen()
        isBillingContrtollerListenerStarted=false
    }

    open protected fun startObserver()
    {
        model.activationCount.observe(this)
        {
            onAcivationCountChanged(it)
        }
        model.isProductPurchased.observe(this)
        {
            onPurchasingStateChanged(it)
        }
    }

    open protected fun stopObserver()
    {
        model.activationCount.removeObservers(this)
        model.isProductPurchased.removeObservers(this)
    }

    private fun setupPurchase() {
        // Skipped entirely when the application context is null, leaving billingContrtoller
        // uninitialized.
        if (!isBillingContrtollerListenerStarted && SatelliteFinderApplication.satFinderAppContext!=null)
        {
            billingContrtoller= BillingController(SatelliteFinderApplication.satFinderAppContext!!,model)
            startPurchaseListener()
        }
    }

    private fun startPurchaseListener() {
        if (!isBillingContrtollerListenerStarted)
        {
            billingContrtoller.startListen()
            isBillingContrtollerListenerStarted=true
        }
    }

    /**
     * Persisting the flag lets loadPurchasingState restore it on the next onCreate; only true
     * triggers re-evaluation, so false leaves purchasableFunctionsLocked as it was.
     */
    open protected fun onPurchasingStateChanged(ispurchased:Boolean)
    {
        var editor=getPreferences(Context.MODE_PRIVATE).edit()
        editor.putBoolean(IsProductPurchased,ispurchased)
        editor.apply()
        if (ispurchased)
            onUpdatePurchasableFunctionsLoc()
    }

    open protected fun onAcivationCountChanged(newCount:Int)
    {
        onUpdatePurchasableFunctionsLoc()
    }

    /**
     * Signs in anonymously, reads InstallCheck/<deviceID>, and if a stored period start exists
     * adopts it: a period over 365 starts a new one, otherwise the count is forced to -1 and
     * persisted, which locks features unless purchased.
     */
    protected fun checkLoadedBefore() {
        // --> Prüft in Firebase ob das Programm schon einmal installiert war
        try {
            var auth = FirebaseAuth.getInstance()
            var task = auth.signInAnonymously()
            task.addOnSuccessListener {
                // region ----------------------------------------------------------- onSuccess
                var deviceID = BillingController.getDeviceID()
                if (deviceID != null) {
                    var fireStore = FirebaseFirestore.getInstance()
                    var task = fireStore.collection("InstallCheck").document(deviceID).get()
                    task.addOnSuccessListener {
                        // region ----------------------------------------------------------- onSuccess
                        var obj=it.get(CurrentRunningPeriodStarted)
                        // A missing document or field, or a non-Long value, yields null here and
                        // skips the whole branch, including signOut.
                        var time=obj as? Long
                        if (time!=null)
                        {
                            var urstarted=Date()
                            urstarted.time=time
                            model.currentUsagePeriodStartedAt=time
                            if (model.currentUsagePeriode> 365)
                            {
                                resetAnStoreUsagePeriod()
                            }else
                            {
                                // -1 instead of 0 locks features without
                                // onUpdatePurchasableFunctionsLoc writing the lock record again,
                                // since it writes only on exactly 0.
                                model.activationCount.value = -1
                                storeActivationCount()
                            }
                            auth.signOut()
                        }
                        // endregion ----------------------------------------------------------- onSuccess
                    }
                    task.addOnFailureListener {
                        Log.d(TAG, "checkLoadedBefore: " + it.localizedMessage)
                        if (SatelliteFinderApplication.beta) {
                            Toast.makeText(this, "Installcheck read  : " + it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                        auth.signOut()
                    }
                }
                // endregion ----------------------------------------------------------- onSuccess
            }
            // Sign-in failures are only surfaced as a toast when SatelliteFinderApplication.beta
            // is set.
            task.addOnFailureListener {
                if (SatelliteFinderApplication.beta) {
                    Toast.makeText(this, "Installcheck auth : " + it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
        catch(ex:IllegalStateException)
        {
            if (SatelliteFinderApplication.beta) {
                Toast.makeText(this, "Installcheck auth : " + ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
        catch(ex:Exception)
        {
            if (SatelliteFinderApplication.beta) {
                Toast.makeText(this, "Installcheck auth : " + ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * After anonymous sign-in, overwrites InstallCheck/<deviceID> with a fixed ActivationCount of
     * 1000, the period start in milliseconds and as text, and the current time as text; Firestore
     * set replaces the whole document.
     */
    protected fun writeLockStateToFirestore() {
        // region ----------------------------------------------------------- Schreibt den Status lock in die Datenbank
        try {
            var auth = FirebaseAuth.getInstance()
            var task = auth.signInAnonymously()
            task.addOnSuccessListener {
                // region ----------------------------------------------------------- onSuccess
                var fireStore = FirebaseFirestore.getInstance()
                var data= hashMapOf<String,Any>()
                var utc=Date()
                // Converts the stored millisecond start into a Date only to store a readable copy
                // next to the raw value.
                utc.time=model.currentUsagePeriodStartedAt
                data.put(ActivationCount,1000)
                data.put(CurrentRunningPeriodStarted,model.currentUsagePeriodStartedAt)
                data.put(CurrentRunningPeriodStartedDate,utc.toString())
                data.put(LockEnterdAt,Date().toString())
                var deviceID = BillingController.getDeviceID()
                if (deviceID!=null) {
                    // No document is written when BillingController.getDeviceID returns null, but
                    // the anonymous session then stays signed in.
                    var task=fireStore.collection("InstallCheck").document(deviceID).set(data)
                    task.addOnSuccessListener {
                        // region ----------------------------------------------------------- onSuccess
                        Log.d(TAG, "writeLockStateToFirestore: ")
                        auth.signOut()
                        // endregion ----------------------------------------------------------- onSuccess
                    }
                }
                // endregion ----------------------------------------------------------- onSuccess
            }
            task.addOnFailureListener {
                Log.d(TAG, "loadPurchasingState: ")
                if (SatelliteFinderApplication.beta) {
                    Toast.makeText(this, it.localizedMessage.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
        catch(ex:IllegalStateException)
        {
            Log.d(TAG, "writeLockStateToFirestore: "+ex.localizedMessage)
        }
        catch(ex:Exception)
        {

            Log.d(TAG, "writeLockStateToFirestore: "+ex.localizedMessage)
        }
        // endregion ----------------------------------------------------------- Schreibt den Status lock in die Datenbank
    }

    private fun onUpdatePurchasableFunctionsLoc() {
        // Both LiveData values are force-unwrapped, so loadActivationCount and loadPurchasingState
        // must have set them. Example: count 0, not purchased gives locked plus a Firestore write;
        // count -1 gives locked with no write; count 3 or purchased gives unlocked.
        if (model.activationCount!!.value!!<=0 && !model.isProductPurchased.value!!)
        {
            model.purchasableFunctionsLocked.value=true
            if (model.activationCount.value!=null && model.activationCount.value==0)
                writeLockStateToFirestore()
        }
        else
            model.purchasableFunctionsLocked.value=false
    }

    /**
     * Map type is left out here; subclasses call loadMapType when they need it.
     */
    open protected fun loadDefaults()
    {
        loadActivationCount()
        loadUsagePeriod()
        loadMapZoom()
    }

    open fun loadMapType()
    {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            // Falls back to the hybrid map type when nothing is stored.
            model.mapType.value = pref.getInt(MapType, GoogleMap.MAP_TYPE_HYBRID)
        }catch(ex:Exception) {
            ex.printStackTrace()
        }
    }

    open fun storeMapType() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            var editor=pref.edit()
            if (model.mapType.value!=null) {
                editor.putInt(MapType,model.mapType.value!!)
                editor.apply()
            }
        } catch (ex: Exception) {
            if (ex.message!=null)
                Log.e("storeActivationCount",ex.message!!)
        }
    }

    open fun loadMapZoom()
    {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            // 18f is used when no zoom has been stored yet.
            model.zoom.value = pref.getFloat(MapZoom, 18f)
            Log.d(TAG, "Store Zoom: loadMapZoom: " + model.zoom.value.toString())
        }catch(ex:Exception) {
            ex.printStackTrace()
        }
    }

    fun storeMapZoom() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            var editor=pref.edit()
            // A null zoom throws here; the catch logs it and nothing is written.
            editor.putFloat(MapZoom,model.zoom.value!!)
            editor.apply()
            Log.d(TAG, "Store Zoom: storeMapZoom: " + model.zoom.value.toString())
        } catch (ex: Exception) {
            if (ex.message!=null)
                Log.e("storeMapZoom",ex.message!!)
        }
    }

    @Deprecated("Kann gelöscht werden")
    protected fun loadDeviceID() {
        try {
            _deviceID = getPreferences(Context.MODE_PRIVATE).getString("DeviceID","")?:""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (_deviceID.isNullOrBlank()) {
            FirebaseInstallations.getInstance().getId().addOnSuccessListener { id ->
                _deviceID = id
                storeDeviceID()
            }
        }
    }

    @Deprecated("Kann gelöscht werden")
    fun storeDeviceID() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            var editor=pref.edit()
            editor.putString("DeviceID",_deviceID)
            editor.apply()
            Log.d(TAG, "Store DeviceID: storeDeviceID: " + _deviceID)
        } catch (ex: Exception) {
            if (ex.message!=null)
                Log.e("storeDeviceID",ex.message!!)
        }
    }

    protected open fun storeDefaults()
    {
        storeActivationCount()
        storeMapZoom()
    }

    protected fun loadActivationCount() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            // With no stored count, the model's getPurchaseRunCount supplies the starting value,
            // which is how a first run gets its allowance.
            model.activationCount.value = pref.getInt(ActivationCount, model.getPurchaseRunCount())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun storeActivationCount() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            var editor=pref.edit()
            // A null count is stored as -1, which reloads as locked unless purchased.
            editor.putInt(ActivationCount,model.activationCount.value?:-1)
            editor.apply()
        } catch (ex: Exception) {
            if (ex.message!=null)
                Log.e("storeActivationCount",ex.message!!)
        }
    }

    protected fun loadPurchasingState() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            model.isProductPurchased.value = pref.getBoolean(IsProductPurchased, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadUsagePeriod() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            // -1 marks "never stored" and starts a fresh period at the current time.
            model.currentUsagePeriodStartedAt=pref.getLong(CurrentRunningPeriodStarted, -1)
            if (model.currentUsagePeriodStartedAt<0)
                resetAnStoreUsagePeriod()

            // Runs after any reset, so a brand-new period passes; an expired one resets the count
            // and starts over.
            if (model.currentUsagePeriode> 365)
            {
                model.resetActivationCount()
                resetAnStoreUsagePeriod()
            }
        } catch (e: Exception) {
            if (e.message!=null)
                Log.e("getCurrentUsagePeriode",e.message!!)
            e.printStackTrace()
        }
    }

    fun resetAnStoreUsagePeriod() {
        try {
            var pref = getPreferences(Context.MODE_PRIVATE)
            var editor=pref.edit()
            // Epoch milliseconds, the same unit read back by loadUsagePeriod and
            // checkLoadedBefore.
            model.currentUsagePeriodStartedAt= Calendar.getInstance().timeInMillis
            editor.putLong(CurrentRunningPeriodStarted,model.currentUsagePeriodStartedAt)
            editor.apply()
        } catch (e: Exception) {
            if (e.message!=null)
                Log.e("resetAnStoreUsagePeriod",e.message!!)
            e.printStackTrace()
        }
    }


//endregion

}
