/*
 * Configuration object with a default for every field. whatsNewPage and stopBetaTesting default to
 * true, the other flags to false, and the nested objects stay null until set.
 */
package de.renbedex.satellitefinder.helpers

class JsonConfig {
    var activateSF4000: Boolean = false

    var displayCount: Int = 0

    var writeUsageToFirestore: Boolean = false

    var FirestorLanguages: List<String>? = null

    var tutorialVideos: JsonTutorialVideos? = null

    var forceDisplay: Boolean = false

    var version: Int = 0

    var whatsNewPage: Boolean = true

    var stopBetaTesting: Boolean = true

    var adCenter: JsonConfigAdCenter? = null
}
