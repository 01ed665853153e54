/*
 * Pairs a video ID with a language string, both empty by default.
 */
package de.renbedex.satellitefinder.helpers

class JsonTutorialVideo {
    var videoID: String = ""

    var language: String = ""
}
