package de.renbedex.satellitefinder.model.objects

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.model.Satellite

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class SatellitePosition {
    val satellite: Satellite
    private val position: Position
    private var deg: Double = 0.0
    private var sl: Double = 0.0
    private var s: Double = 0.0
    private var a: Double = 0.0
    private var l: Double = 0.0
    private var b: Double = 0.0
    private var x: Double = 0.0
    private var y: Double = 0.0
    private var z: Double = 0.0
    private var absx: Double = 0.0
    private var absz: Double = 0.0

    /**
     * Builds e.g. "(<label>:19.2 <O>)"; only longitudes above 0 get the east label, 0 gets west.
     * The decimal separator follows the default locale.
     */
    val orbitalPosition: String
        get() {
            val con = SatelliteFinderApplication.satFinderAppContext

            val laengengrad = this.satellite.laengengrad
            var laengengradString = java.lang.String.format("%.1f", Math.abs(laengengrad))
            var print = "("
            print += con!!.resources.getString(R.string.orbital_position) + ":"
            print += "$laengengradString "
            if(laengengrad > 0) {
                print += con.resources.getString(R.string.O) + ")"
            }else {
                print += con.resources.getString(R.string.W) + ")"
            }

            return print
        }

    constructor(satellite:Satellite, position:Location) : this(satellite, Position(position))

    constructor(satellite:Satellite, lat:Double, lon:Double) : this(satellite, Position(lat, lon))

    constructor(satellite:Satellite, position:LatLng) : this(satellite, Position(position))

    /**
     * Every constructor comes here, which fills the geometry fields that getLnbSkew, getAzimut and
     * getElevation read.
     */
    constructor(satellite:Satellite, position:Position){
        this.position = position
        this.satellite = satellite

        deg = Math.PI/180.0
        sl = satellite.laengengrad
        s = satellite._skew
        a = position.latitude
        l = position.longitude
        // Longitude difference in degrees between satellite and observer.
        b = sl - l

        //Die 100.0 gewährleisten runden auf 2 Nachkommastellen.
        x = (Math.sin(b*deg) * 42164.0 *100.0).roundToInt()/100.0
        // 42164 and 6378 are the geostationary orbit radius and Earth's equatorial radius in km; y
        // stays unrounded.
        y = Math.cos(b*deg) * Math.cos(a*deg) * 42164 - 6378
        z = (Math.cos(b*deg) * Math.sin(a*deg) * -42164.0 *100.0).roundToInt()/100.0
        absx = Math.abs(x)
        absz = Math.abs(z)
    }

    /**
     * Berechnet den Skewwinkel für diese Satellitenposition.
     * @return Der Skewwinkel für diese Position und den hinterlegten Satellit
     */
    fun getLnbSkew(): Double? {
        // At latitude 0 the divisor sin(a) is zero, so the quotient is infinite and atan gives
        // ±90°.
        val skew = atan(sin(b * deg) * cos(a * deg) / sin(a * deg)) * (180.0 / Math.PI)
        return Math.round((s - skew) * 100.0) / 100.0
    }

    /**
     *  Berechnet den Azimut für diese Satellitenposition, gerundet auf 2 Nachkommastellen.
     */
    fun getAzimut(): Double {
        var angle = 0.0
        angle.toString()
        // z <= 0 means the satellite lies south; there x > 0 gives 90–180°, x < 0 gives 180–270°
        // and x == 0 gives 180°. In the north x == 0 gives 0°.
        if (z <= 0.0) {
            //Satellit liegt im Süden.
            if (x == 0.0) {
                angle = 180.0 // Keine Drehung in ostwestwertung
            } else {
                angle = if (x > 0)
                    atan(absz / absx) * (180.0 / Math.PI) + 90.0 // Satellit ist weiter Richtung Osten gewandert (Ostwinkel)
                else
                    270.0 - atan(absz / absx) * (180.0 / Math.PI) // Satellit ist weiter Richtung Westen gewandert (Westwinkel)
            }
        } else {
            // Satellit liegt im Norden
            if (x == 0.0) {
                angle = 0.0
            } else {
                if (x > 0) {   //Ostdrehung
                    angle = 90 - (atan(absz / absx) * (180.0 / Math.PI))
                } else { //Westdrehung
                    angle = 270 + (atan(absz / absx) * (180.0 / Math.PI))
                }
            }
        }
        return (angle * 100.0).roundToInt() / 100.0
    }

    fun getElevation(): Double? {
        // At x = z = 0, e.g. observer on the equator below the satellite, y = 42164 - 6378 = 35786
        // over 0 gives 90°.
        val elevation = atan(y / sqrt(x * x + z * z))
        return ((elevation * (180.0 / Math.PI)) * 100.0).roundToInt() / 100.0
    }

}
