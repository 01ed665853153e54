/*
 * Pairs a language string with an image string, both empty by default.
 */
package de.renbedex.satellitefinder.helpers

class JsonConfigLanguage {
    var language: String = ""

    var image: String = ""
}
