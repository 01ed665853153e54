/*
 * Holds a geostationary satellite's name, longitude and skew; the two-argument constructor sets
 * skew to 0, and toString returns the name used for JSON lookup.
 */
package de.renbedex.satellitefinder.model

class Satellite {
    var _skew: Double
    var name: String
    val laengengrad: Double //Breitengrad hat dieser Satellit keinen, da die Geostationär sind.

    constructor(name: String, längengrad: Double, skew: Double) {
        this.laengengrad = längengrad
        this.name = name
        this._skew = skew
    }
    constructor(name: String, längengrad: Double){
        this.laengengrad = längengrad
        this.name = name
        this._skew = 0.0
    }

    override fun toString(): String {
        return name
    }
}
