/*
 * Turns a stored Couchbase mark document into typed fields and back. The Document constructor
 * reads each property by its key, and toMap writes the same keys on top of the base class map.
 * Both directions share the private key constants, so a key renamed in one place must be renamed
 * for both. The no-arg constructor only tags the type and keeps the field defaults, which callers
 * such as the parcel reader then overwrite.
 */
package eu.eldenia.data.couchbase.document

import com.couchbase.lite.Document

class DocMark : DocGeneral {

    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var title: String? = null
    var markDescription: String? = null
    var associatedSession: String? = null
    var userDefinedTime: Long = 0
    /**
     * Default for marks built with the no-arg constructor; the Document constructor replaces it
     * through MarkType.fromString.
     */
    var markType: MarkType = MarkType.SAVED_WEATHER_PLACE
    var markData: Map<String, Long> = emptyMap()

    /**
     * Tags the new document with TYPE "mark" and leaves every mark field at its default.
     */
    constructor() : super(TYPE)

    constructor(document: Document) : super(document) {
        // A missing latitude becomes 0.0 rather than null; longitude below follows the same rule.
        latitude = (document.getProperty(KEY_LATITUDE) as Double?)?.toDouble() ?: 0.0
        longitude = (document.getProperty(KEY_LONGITUDE) as Double?)?.toDouble() ?: 0.0
        title = document.getProperty(KEY_TITLE)?.toString()
        markDescription = document.getProperty(KEY_MARK_DESCRIPTION)?.toString()
        associatedSession = document.getProperty(KEY_ASSOCIATED_SESSION)?.toString()
        userDefinedTime = toLongValue(document.getProperty(KEY_USER_DEFINED_TIME))
        // Read through MarkType.fromString and written back through toStoredValue in toMap, so
        // those two must round-trip each other.
        markType = MarkType.fromString(document.getProperty(KEY_MARK_TYPE)?.toString())
        markData = document.getProperty(KEY_MARK_DATA) as Map<String, Long>
    }

    /**
     * Starts from the base class map so inherited properties are kept, then adds every mark key;
     * the cast is what makes put allowed.
     */
    override fun toMap(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        var result = buildMap() as MutableMap<String, Any?>
        result.put(KEY_LATITUDE, latitude)
        result.put(KEY_LONGITUDE, longitude)
        result.put(KEY_TITLE, title)
        result.put(KEY_MARK_DESCRIPTION, markDescription)
        result.put(KEY_ASSOCIATED_SESSION, associatedSession)
        result.put(KEY_USER_DEFINED_TIME, userDefinedTime)
        result.put(KEY_MARK_TYPE, markType.toStoredValue())
        result.put(KEY_MARK_DATA, markData)

        return result
    }

    companion object {

        /**
         * Public type tag passed to the base constructor, unlike the private property keys.
         */
        const val TYPE = "mark"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
        private const val KEY_MARK_TYPE = "markType"
        private const val KEY_TITLE = "title"
        private const val KEY_MARK_DESCRIPTION = "markDescription"
        private const val KEY_ASSOCIATED_SESSION = "associatedSession"
        private const val KEY_USER_DEFINED_TIME = "userDefinedTime"
        private const val KEY_MARK_DATA = "markData"
        private const val KEY_MARK_PHOTOS = "markPhotos"
    }


}
