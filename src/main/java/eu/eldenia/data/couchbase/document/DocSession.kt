/*
 * Turns a stored Couchbase session document into typed fields and back, and finds the file that
 * the session's data points to. The Document constructor reads each property, using getLong for
 * the numeric ones so that unusable values become 0 with an error logged. toMap writes the same
 * keys on top of the base class map. data is lateinit: it is set by the Document constructor or by
 * the parcel reader, and reading it before then throws UninitializedPropertyAccessException. That
 * rule covers toMap, equals, hashCode, toString and getFile. equals and hashCode extend the base
 * class versions with the session fields.
 */
package eu.eldenia.data.couchbase.document

import android.content.Context
import android.location.Location
import com.couchbase.lite.Document
import com.fasterxml.jackson.annotation.JsonIgnore
import eu.eldenia.common.utils.FileUtils
import eu.eldenia.common.utils.LocationUtils
import logging.Logger
import java.io.File

class DocSession : DocGeneral {

    var text: String? = null
    var endTime:Long = 0

    /**
     * Must be assigned before toMap, equals, hashCode, toString or getFile run, because all of
     * them read it.
     */
    lateinit var data: SessionData

    var sessionType: Int = 0

    var duration: Long = 0

    /**
     * Stored through LocationUtils.toProperty and read back through LocationUtils.fromProperty.
     */
    var location: Location? = null

    var mac:String? = null

    constructor() : super(TYPE)

    constructor(document: Document) : super(document) {
        text = document.getProperty(KEY_TEXT) as String?
        endTime = getLong(document,KEY_END_TIME)
        // SessionData is built from the raw map property stored under KEY_DATA, the same key toMap
        // fills from data.toMap().
        @Suppress("UNCHECKED_CAST") data = SessionData(document.getProperty(KEY_DATA) as Map<String, String>)
        // The value goes through its string form, so both 3 and "3" give 3, but a missing or
        // non-numeric value throws NumberFormatException.
        sessionType = document.getProperty(KEY_SESSION_TYPE).toString().toInt()
        duration = getLong(document, KEY_DURATION)
        location = LocationUtils.fromProperty(document.getProperty(KEY_LOCATION))
        mac = document.getProperty(KEY_MAC)?.toString()
    }

    /**
     * A missing key falls back to 0L. A stored 12 or "12" gives 12, while "abc" or 12.0 fail
     * toLong, which logs the error and returns 0L.
     */
    private fun getLong(document: Document, key : String): Long {
        val value = document.getProperty(key) ?: 0L
        try {
            return value.toString().toLong()
        } catch (e: NumberFormatException) {
            Logger.error(e)
        } catch (e: NullPointerException) {
            Logger.error(e)
        }

        return 0L
    }

    /**
     * Numbers are written as Int and Long; when read back, getLong and the sessionType parser
     * accept them through their string form.
     */
    override fun toMap(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val result = buildMap() as MutableMap<String, Any?>
        result.put(KEY_TEXT, text)
        result.put(KEY_DATA, data.toMap())
        result.put(KEY_SESSION_TYPE, sessionType)
        result.put(KEY_DURATION, duration)
        result.put(KEY_LOCATION, LocationUtils.toProperty(location))
        result.put(KEY_MAC, mac)
        result.put(KEY_END_TIME, endTime)
        return result
    }

    /**
     * The same runtime class and base class equality are required first, then each session field
     * must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as DocSession
        if (duration != other.duration) return false
        if (sessionType != other.sessionType) return false
        if (mac != other.mac) return false
        if (text != other.text) return false
        if (data != other.data) return false
        if (endTime != other.endTime) return false
        // Compares locations without a null dereference when this location is null.
        return if (location != null) location == other.location else other.location == null

    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode()?:0)
        // Folds the 64-bit duration into an Int by xoring its high and low halves, as
        // Long.hashCode does.
        result = 31 * result + (duration xor (duration.ushr(32))).toInt()
        result = 31 * result + data.hashCode()
        result = 31 * result + sessionType
        result = 31 * result + (location?.hashCode()?:0)
        result = 31 * result + (mac?.hashCode()?:0)
        return result
    }

    override fun toString(): String {
        return "DocSession{" +
                "id='" + id + "'" +
                ", text='" + text + "'" +
                ", duration=" + duration +
                ", data=" + data +
                ", sessionType=" + sessionType+
                ", mac=" + mac +
                ", endTime=" + endTime +
                ", location=" + location +
                "}"
    }

    /**
     * Kept out of Jackson serialization.
     */
    @JsonIgnore
    fun getFile(context: Context): File? {
        // The file is resolved from the path held in data, so data must already be set.
        return FileUtils.getFile(context, data.getPath())
    }

    companion object {
        const val TYPE ="session"
        private const val KEY_TEXT = "text"
        private const val KEY_END_TIME = "endTime"
        private const val KEY_LOCATION = "location"
        /**
         * Public, unlike the other keys, so code outside this class can use the data key.
         */
        const val KEY_DATA = "data"
        private const val KEY_DURATION = "duration"
        private const val KEY_MAC = "mac"
        private const val KEY_SESSION_TYPE = "sessionType"
    }
}
