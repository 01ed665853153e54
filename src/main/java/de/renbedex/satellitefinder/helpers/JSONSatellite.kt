/*
 * Mutable holder for one satellite entry in the parsed satellite list, with nullable fields that
 * stay null when a key is absent.
 */
package de.renbedex.satellitefinder.helpers

class JSONSatellite {
    var name: String? = null
    var laengengrad: Float? = null
    var transponder: List<JSONTransponder>? = null
    var skew: Int? = null
    var grouped: Boolean? = null
}
