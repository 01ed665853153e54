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
    private var degToRad: Double = 0.0
    private var satLongitude: Double = 0.0
    private var satSkew: Double = 0.0
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var longitudeDiff: Double = 0.0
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

        degToRad = Math.PI/180.0
        satLongitude = satellite.laengengrad
        satSkew = satellite._skew
        latitude = position.latitude
        longitude = position.longitude
        // Longitude difference in degrees between satellite and observer.
        longitudeDiff = satLongitude - longitude

        //Die 100.0 gewährleisten runden auf 2 Nachkommastellen.
        x = (Math.sin(longitudeDiff*degToRad) * 42164.0 *100.0).roundToInt()/100.0
        // 42164 and 6378 are the geostationary orbit radius and Earth's equatorial radius in km; y
        // stays unrounded.
        y = Math.cos(longitudeDiff*degToRad) * Math.cos(latitude*degToRad) * 42164 - 6378
        z = (Math.cos(longitudeDiff*degToRad) * Math.sin(latitude*degToRad) * -42164.0 *100.0).roundToInt()/100.0
        absx = Math.abs(x)
        absz = Math.abs(z)
    }

    /**
     * Berechnet den Skewwinkel für diese Satellitenposition.
     * @return Der Skewwinkel für diese Position und den hinterlegten Satellit
     */
    fun getLnbSkew(): Double? {
        // At latitude 0 the divisor sin(latitude) is zero, so the quotient is infinite and atan
        // gives ±90°.
        val skew = atan(sin(longitudeDiff * degToRad) * cos(latitude * degToRad) / sin(latitude * degToRad)) * (180.0 / Math.PI)
        return Math.round((satSkew - skew) * 100.0) / 100.0
    }

    /**
     *  Berechnet den Azimut für diese Satellitenposition, gerundet auf 2 Nachkommastellen.
     */
    fun getAzimut(): Double {
        var angle = 0.0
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
