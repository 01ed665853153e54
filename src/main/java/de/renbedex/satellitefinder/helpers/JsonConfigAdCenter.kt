/*
 * Ad center settings: a default image string plus optional per-language image entries.
 */
package de.renbedex.satellitefinder.helpers

class JsonConfigAdCenter {
    var defaultImage: String = ""

    var languages: List<JsonConfigLanguage>? = null
}
