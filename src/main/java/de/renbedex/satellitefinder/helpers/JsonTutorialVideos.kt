/*
 * Wrapper for an optional list of tutorial video entries, null until set.
 */
package de.renbedex.satellitefinder.helpers

class JsonTutorialVideos {
    var videos: List<JsonTutorialVideo>? = null
}
