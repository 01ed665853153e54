/*
 * Holds the screen state of the satellite finder as LiveData: the device position, two filtered
 * compass headings, the selected satellite, map settings and purchase and usage counters. Location
 * fixes enter through setPosition, which feeds currentPosition and positionAsString. Compass
 * readings enter through the rawAzimuth setter, which feeds azimuth360 and the unwrapped azimuth.
 * getSatellitePosition and getDifferenzWinkel combine position, satellite and azimuth into the
 * pointing result. Most sensor updates use postValue and so may come from any thread, while direct
 * value writes need the main thread.
 */
package de.renbedex.satellitefinder.model

import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.maps.GoogleMap

import de.renbedex.satellietfinder.globals.Accuracy
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.base.SensorSelection
import de.renbedex.satellitefinder.helpers.DateHelper
import de.renbedex.satellitefinder.helpers.JSONSatellite
import de.renbedex.satellitefinder.model.Signalfilter.AverageFilter
import de.renbedex.satellitefinder.model.objects.Position
import de.renbedex.satellitefinder.model.objects.SatellitePosition

import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign

class SatFinderViewModel : SF4000Model() {

    private val TAG = "SatFinder_" + SatFinderViewModel::class.java.simpleName

    /**
     * Formats with the default locale, so the decimal separator may be a comma; five decimals
     * round 52.520008 to "52.52001".
     */
    inner class LatLngString(pos: Location) {
        val latitude: String = String.format(Locale.getDefault(), "%.5f", pos.latitude)
        val longitude: String = String.format(Locale.getDefault(), "%.5f", pos.longitude)
    }

    enum class PositionMode {GPS, Manual}
    private enum class Durchgang{No, Positiv, Negativ}

    /**
     * Smooths the plain 0–360 heading for azimuth360; AzimuthHandler keeps its own filter for the
     * unwrapped heading.
     */
    private val azimuthFilter = AverageFilter(0.8, 20)

    val currentPosition: MutableLiveData<Position> = MutableLiveData(Position())
    var positionAsString: MutableLiveData<LatLngString> = MutableLiveData()
    val azimuth: MutableLiveData<Double> = MutableLiveData()
    val azimuth360: MutableLiveData<Double> = MutableLiveData()
    val rotation: MutableLiveData<Triple<Float, Float, Float>> = MutableLiveData()
    val sensorAccuracy: MutableLiveData<Accuracy> = MutableLiveData(Accuracy.NO_CONTACT)
    val satellite: MutableLiveData<Satellite> = MutableLiveData()
    val mapType: MutableLiveData<Int> = MutableLiveData(GoogleMap.MAP_TYPE_HYBRID)
    val zoom: MutableLiveData<Float> = MutableLiveData(18f)
    val isProductPurchased: MutableLiveData<Boolean> = MutableLiveData()
    var purchasableProducts: MutableLiveData<ArrayList<SkuDetails>> = MutableLiveData( ArrayList())
    var test: MutableLiveData<Boolean> = MutableLiveData()
    val purchasableFunctionsLocked: MutableLiveData<Boolean> = MutableLiveData(false)

    var map: GoogleMap? = null
    var currentUsagePeriodStartedAt: Long = -1L
    private var currentUsagePeriodeBacking : Int = 0
    /**
     * Reading always recomputes the day count from currentUsagePeriodStartedAt through DateHelper;
     * writes go only to currentUsagePeriodeBacking.
     */
    var currentUsagePeriode : Int
        get() { return DateHelper.diffToNowInDays(currentUsagePeriodStartedAt)}
        set(value) {currentUsagePeriodeBacking = value}

    private var lastLocation: Location? = null

    private var posRequestCount: Long = 0
    var useRotationSensor : Boolean = false
    val sensorSelect: MutableLiveData<SensorSelection> = MutableLiveData(SensorSelection.MAGNETIC_FIELD)
    var hasMagneticSensor : Boolean = true
    var hasGyroscopeSensor : Boolean = true
    var hasRotationSensor : Boolean = true
    var isFirstPositionRequest: MutableLiveData<Boolean> = MutableLiveData(true)

    // Max. Nutzungsdauer nach dem das erste Mal gekauft werden musste
    fun getPurchaseRunCount(): Int { return if(SatelliteFinderApplication.beta) 31 + 20 else 31 }
    val activationCount : MutableLiveData<Int> = MutableLiveData(getPurchaseRunCount())

    var positionMode: MutableLiveData<PositionMode> = MutableLiveData(PositionMode.GPS)

    /**
     * Writes value directly, so call only on the main thread; !! holds as long as nothing sets
     * activationCount to null.
     */
    fun updateActivationCount(){
        activationCount.value =  activationCount.value!! - 1
    }

    fun correctivActivationCount(){
        activationCount.value =  activationCount.value!! + 1
    }

    fun resetActivationCount(){
        activationCount.value = getPurchaseRunCount()
    }

    /**
     * Linear search for an exact SKU match that returns the first hit; it also returns null while
     * the product list is null.
     */
    fun isProductPurchasable(sku: String): SkuDetails? {
        purchasableProducts.value?.forEach{ product -> if (product.sku.compareTo(sku) == 0) return product}
        return null
    }

    fun setPosition(pos: Location, force:Boolean = false) {
        positionAsString.postValue(LatLngString(pos))
        // A new fix is published only if it moves more than 0.000005 degrees in either axis,
        // unless forced or first; 52.000001 after 52.000000 is dropped.
        if (lastLocation == null || force || (abs(lastLocation!!.latitude - pos.latitude) > 0.000005) || (abs(lastLocation!!.longitude - pos.longitude) > 0.000005)) {
            currentPosition.postValue(Position(pos))
        }
        // Always updated, so slow drift in steps under the threshold is never published.
        lastLocation = pos

        // The counter reaches 6 after six calls, so the flag turns false on the seventh; after
        // that the else branch keeps counting.
        if (isFirstPositionRequest.value == true && posRequestCount > 5)
        {
            isFirstPositionRequest.value = false
        }
        else
        {
            posRequestCount++
        }
    }

    /**
     * A null reading counts as 0 degrees and feeds two separate pipelines; the stored field keeps
     * the null.
     */
    var rawAzimuth : Double? = 0.0
        set(newAzimuth) {
            val zwischen = azimuthFilter.avgFilterRawAzimuth(newAzimuth ?: 0.0)
            val gefiltert = azimuthFilter.lowPass(zwischen)
            azimuth360.postValue(gefiltert)
            azimuth.postValue(azimuthHandler.rawAzimuth(newAzimuth?: 0.0))
            field = newAzimuth
        }

    /**
     * Declared after rawAzimuth, which is safe because a property initializer writes the backing
     * field without calling the setter.
     */
    private val azimuthHandler = AzimuthHandler()
    /**
     * Unwraps the heading into a continuous angle so that filtering does not average across the
     * 359-to-0 jump.
     */
    inner class AzimuthHandler
    {
        private val continuousAzimuthFilter = AverageFilter(0.3, 50)
        private var continuousMeasuredAzimuthFactor = 0
        private var lastRawAzimuth : Double? = null
        private var lastAzimuthFiltered = 0.0
        private var continuousRawAzimuth = 0.0

        fun rawAzimuth(newAzimuth: Double) : Double
        {
            // Nulldurchgang
            continuousRawAzimuth = calculateContinuousAzimuth(nullDurchgang(newAzimuth), newAzimuth)

            val zwischen = continuousAzimuthFilter.avgFilterRawAzimuth(continuousRawAzimuth)
            val gefiltert = continuousAzimuthFilter.lowPass(zwischen)
            lastAzimuthFiltered = gefiltert
            lastRawAzimuth = newAzimuth
            return gefiltert
        }

        private fun nullDurchgang(measuredAzimuth: Double): Durchgang {

            // Before the first reading the previous value counts as 0, so a first reading of 200
            // gives diff -200 and counts as a crossing toward 360.
            val diff = (lastRawAzimuth ?: 0.0) - measuredAzimuth
            var nullDurchgang = Durchgang.No

            // A jump of more than 180 degrees is read as wrapping; 350 then 10 gives diff 340
            // (positive), 10 then 350 gives -340 (negative).
            if(abs(diff) > 180)
            {
                // Nulldurchgang von 360 nach 0 Grad
                if(sign(diff) > 0)
                {
                    nullDurchgang = Durchgang.Positiv
                }
                else //Nulldurchgang von 0 nach 360 Grad
                {
                    nullDurchgang = Durchgang.Negativ
                }
            }
            return nullDurchgang
        }

        private fun calculateContinuousAzimuth(durchgang: Durchgang?, measuredAzimuth: Double): Double {

            var continuousAzimuth : Double
            when(durchgang)
            {
                Durchgang.Positiv -> continuousMeasuredAzimuthFactor += 1
                Durchgang.Negativ -> continuousMeasuredAzimuthFactor -= 1
                else -> {}
            }

            // signum is 1 whenever the factor is zero or positive.
            val signum = if(sign(continuousMeasuredAzimuthFactor.toFloat()) == 0f) 1 else sign(continuousMeasuredAzimuthFactor.toFloat()).toInt()

            // Bei negativem Faktor werden je Umdrehung 360 Grad abgezogen, sonst je Umdrehung 360 Grad addiert
            continuousAzimuth = if(continuousMeasuredAzimuthFactor < 0)
                (measuredAzimuth) - (abs(continuousMeasuredAzimuthFactor) * 360)
            else
                (measuredAzimuth * signum) + (continuousMeasuredAzimuthFactor * 360)

            return continuousAzimuth
        }
    }

    fun getSatellitePosition(): SatellitePosition? {
        // Null until a valid position and a satellite are both set.
        return if (isPositionValid() && satellite.value != null) SatellitePosition(satellite.value!!, currentPosition.value!!) else null
    }

    /**
     * Uses the unwrapped azimuth, truncated toward zero. Values beyond ±360 lose whole turns, so 725
     * becomes 5 and -725 becomes -5; exactly ±360 is kept. Returns 0 when the position, satellite
     * or azimuth is missing.
     */
    fun getDifferenzWinkel(): Int {
        return if (isPositionValid() && getSatellitePosition() != null && azimuth.value != null) {
            val azimuthValue = azimuth.value
            var diffInt = (if (azimuthValue != null) azimuthValue - getSatellitePosition()!!.getAzimut() else 0.0).toInt()
            if (abs(diffInt) > 360)
                diffInt -= (diffInt / 360) * 360
            diffInt
        } else 0
    }

    fun isPositionValid() : Boolean {
        return when {
            // A position of exactly 0,0 counts as no fix, so a real fix at that point is rejected.
            currentPosition.value == null -> false
            (currentPosition.value!!.latitude == 0.0) && (currentPosition.value!!.longitude == 0.0) -> false
            else -> true
        }
    }

    var jsonSatelliteForSelectedSatellite: JSONSatellite? = null
        get() {
            jsonSatellites?.let {jsonSatellites ->
                satellite.value?.let { currentSat ->
                    val lowerCurrentSatName = currentSat.toString().toLowerCase(Locale.ROOT)
                    // Matches case-insensitively on Satellite.toString, which is its name, and
                    // takes the first match in list order.
                    val currentJsonSatellite = jsonSatellites.stream().filter { sat -> sat?.name?.toLowerCase(Locale.ROOT)?.compareTo(lowerCurrentSatName) == 0 }.findFirst()
                    if (currentJsonSatellite.isPresent) {
                        field = currentJsonSatellite.get()
                        return field
                    }
                }
            }
            // Reset on every miss, so any value assigned earlier is lost at the next read.
            field = null
            return field
        }
}
