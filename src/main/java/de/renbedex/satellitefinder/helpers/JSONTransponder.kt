/*
 * Mutable holder for one transponder of a satellite, filled by JSON parsing, with fields left null
 * when absent.
 */
package de.renbedex.satellitefinder.helpers

class JSONTransponder {
    var freq: Int? = null
    var pol: String? = null
    var radioCount: Int? = null
    var sym: Int? = null
    var tVCount: Int? = null

}
