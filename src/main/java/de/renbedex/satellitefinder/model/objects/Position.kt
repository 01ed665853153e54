package de.renbedex.satellitefinder.model.objects

import android.location.Location

import com.google.android.gms.maps.model.LatLng

/**
 * A position on earth in degrees. The empty position (0, 0) counts as "no fix yet" in the model.
 */
class Position(val latitude: Double, val longitude: Double) {
    constructor() : this(0.0, 0.0)
    constructor(location: Location) : this(location.latitude, location.longitude)
    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
}
