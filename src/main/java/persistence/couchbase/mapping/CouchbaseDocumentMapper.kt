/*
 * Converts Couchbase Lite documents into persistence entities: color palettes, scans and marks.
 * Each public method reads properties by key and casts them to the expected types. The work sits
 * in try/catch, so a malformed document gives null instead of an exception. Nested values such as
 * scan data, mark data, photos and locations become typed objects by serializing the property to
 * JSON and reading it back with JsonConverter. Tagged and ZaldeTro documents take their
 * coordinates from a nested location map, while toMarkByType picks a markData parser by markType
 * and reads flat latitude and longitude fields.
 */
package persistence.couchbase.mapping

import android.location.Location
import com.couchbase.lite.Document
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import deeper.persistence.couchbase.data.entity.CouchbaseFileInfo
import deeper.persistence.couchbase.data.entity.CouchbaseLocation
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import deeper.persistence.couchbase.data.entity.CouchbaseMarkType
import deeper.persistence.couchbase.data.entity.CouchbaseScan
import java.text.SimpleDateFormat
import java.util.Date
import json.adapter.JsonConverter
import logging.Logger

class CouchbaseDocumentMapper : CouchbaseEntityMapper {
    /**
     * Shared by every nested-object parser, which calls toJson on a raw property and then fromJson
     * with the target class.
     */
    private val gson = JsonConverter()
    /**
     * Used only by formatDate; it uses the default time zone and locale, and Z prints the offset
     * in a form such as +0100.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    /**
     * A missing _id gives null directly. A missing or wrongly typed title or draleNia makes the
     * cast throw, which is logged and also gives null. A missing created becomes 0 through
     * readLong.
     */
    override fun toColorPalette(document: Document): CouchbaseColorPalette? {
        return try {
            val id = document.getProperty("_id") as String? ?: return null
            val created = document.readLong("created")
            val title = document.getProperty("title") as String
            val draleNia = document.getProperty("draleNia") as List<Long>
            CouchbaseColorPalette(id, title, created, draleNia)
        } catch (e: Exception) {
            Logger.instance.log(e)
            null
        }
    }

    /**
     * created, updated, duration and endTime fall back to 0 when absent, text falls back to an
     * empty string, and location may be null. sessionType, mac and data must be present with
     * matching types, or the scan is logged and dropped as null.
     */
    override fun toScan(document: Document): CouchbaseScan? {
        return try {
            val id = document.getProperty("_id") as String? ?: return null
            val created = document.readLong("created")
            val updated = document.readLong("updated")
            val location = document.parseCouchbaseLocation()
            val sessionType = document.getProperty("sessionType") as Int
            val mac = document.getProperty("mac") as String
            val duration = document.readLong("duration")
            // The scan's text comes from the document's text key.
            val holderTitle = document.getProperty("text") as String? ?: EMPTY_STRING
            val endTime = document.readLong("endTime")
            // data is stored as a nested map, so it is turned into JSON first to be decoded as
            // CouchbaseFileInfo.
            val jsonFileInfo = gson.toJson(document.getProperty("data"))
            // A null decode result throws here and is caught below, so a scan whose data cannot be
            // decoded yields null.
            val data = gson.fromJson(jsonFileInfo, CouchbaseFileInfo::class.java)!!

            CouchbaseScan(
                id = id,
                duration = duration,
                created = created,
                updated = updated,
                endTime = endTime,
                sessionType = sessionType,
                mac = mac,
                text = holderTitle,
                location = location,
                data = data
            )
        } catch (e: Exception) {
            Logger.instance.log(e)
            null
        }
    }

    /**
     * The tag is checked before anything else. A weather tag gives null mark data, so the document
     * is skipped, and an unknown tag throws; the error is logged and the result is null. The
     * location map is required, and the address fills both title and geocodedLocation.
     * legacyMarkId repeats the document id.
     */
    override fun toTaggedMark(document: Document): CouchbaseMark? {
        return try {
            val markData: CouchbaseMarkData? = parseMapPlaceTag(document)
            if (markData == null) return null

            val id = document.getProperty("_id") as String? ?: return null
            val location = document.parseLocation() ?: return null
            val address = document.getProperty("address") as String?
            val text = document.getProperty("text") as String?
            val created = (document.getProperty("created") as Long?) ?: System.currentTimeMillis()
            // Missing timestamps become the current time, so such a mark looks freshly created
            // each time it is mapped.
            val updated = (document.getProperty("updated") as Long?) ?: System.currentTimeMillis()
            val photos = document.parsePhotos()
            // userDefinedTime is derived from created: a created of 0 formats as the epoch shifted
            // to the local offset.
            val userDefinedTime = created.formatDate()
            CouchbaseMark(
                id = id,
                latitude = location.latitude,
                longitude = location.longitude,
                title = address,
                geocodedLocation = address,
                markDescription = text,
                markPhotos = photos,
                associatedSession = null,
                userDefinedTime = userDefinedTime,
                created = created,
                updated = updated,
                markType = CouchbaseMarkType.MapPlaceType.type,
                markData = markData,
                legacyMarkId = id
            )
        } catch (e: Exception) {
            Logger.instance.log(e)
            null
        }
    }

    /**
     * Follows the same steps as toTaggedMark, but there is no tag check and the mark data is a
     * fresh ZaldeTro. The document's text serves as both title and description, and
     * geocodedLocation stays null.
     */
    override fun toZaldeTroMark(document: Document): CouchbaseMark? {
        return try {
            val id = document.getProperty("_id") as String? ?: return null
            val location = document.parseLocation() ?: return null
            val markDescription = document.getProperty("text") as String?
            val created = (document.getProperty("created") as Long?) ?: System.currentTimeMillis()
            val updated = (document.getProperty("updated") as Long?) ?: System.currentTimeMillis()
            val photos = document.parsePhotos()
            val markData = CouchbaseMarkData.ZaldeTro()
            val userDefinedTime = created.formatDate()
            CouchbaseMark(
                id = id,
                latitude = location.latitude,
                longitude = location.longitude,
                title = markDescription,
                geocodedLocation = null,
                markDescription = markDescription,
                markPhotos = photos,
                associatedSession = null,
                userDefinedTime = userDefinedTime,
                created = created,
                updated = updated,
                markType = CouchbaseMarkType.ZaldeTroType.type,
                markData = markData,
                legacyMarkId = id
            )
        } catch (e: Exception) {
            Logger.instance.log(e)
            null
        }
    }

    /**
     * Runs three stages, and any of them can end the mapping with null: resolve the type from
     * markType, parse markData with the matching parser, then read the flat fields in buildMark.
     */
    override fun toMarkByType(document: Document): CouchbaseMark? {
        val markType = document.parseMarkType() ?: return null
        val markData = document.parseMarkData(markType) ?: return null
        return document.buildMark(markType, markData)
    }

    private fun Document.parseSonarMark(): CouchbaseMarkData.SonarMark? {
        return try {
            // Any failure is swallowed without logging and yields null, which makes toMarkByType
            // drop the mark; parseWelmeNoHomePoint behaves the same way.
            gson.toJson(getProperty("markData"))?.let { jsonPlace ->
                gson.fromJson(jsonPlace, CouchbaseMarkData.SonarMark::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun Document.parseWelmeNoHomePoint(): CouchbaseMarkData.WelmeNoHomePoint? {
        return try {
            gson.toJson(getProperty("markData"))?.let { jsonPlace ->
                gson.fromJson(jsonPlace, CouchbaseMarkData.WelmeNoHomePoint::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun Document.parseMapPlace(): CouchbaseMarkData.MapPlace? {
        return try {
            // The kind is chosen by substring search in the serialized markData, tried top to
            // bottom, and the first match wins. If one kind's type text contains another's, the
            // earlier branch takes it, so the order of branches matters.
            val markData = gson.toJson(getProperty("markData"))
            when {
                markData.contains(CouchbaseMarkData.MapPlace.Place2.type) -> {
                    CouchbaseMarkData.MapPlace.Place2
                }
                markData.contains(CouchbaseMarkData.MapPlace.FishingSpot.type) -> {
                    CouchbaseMarkData.MapPlace.FishingSpot
                }
                markData.contains(CouchbaseMarkData.MapPlace.Warning.type) -> {
                    CouchbaseMarkData.MapPlace.Warning
                }
                markData.contains(CouchbaseMarkData.MapPlace.Dock.type) -> {
                    CouchbaseMarkData.MapPlace.Dock
                }
                markData.contains(CouchbaseMarkData.MapPlace.Camping.type) -> {
                    CouchbaseMarkData.MapPlace.Camping
                }
                markData.contains(CouchbaseMarkData.MapPlace.Parking.type) -> {
                    CouchbaseMarkData.MapPlace.Parking
                }
                markData.contains(CouchbaseMarkData.MapPlace.Shop.type) -> {
                    CouchbaseMarkData.MapPlace.Shop
                }
                else -> {
                    // This returns null from the whole function, not just from the when branch.
                    return null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun Document.parseZaldeTro(): CouchbaseMarkData.ZaldeTro? {
        return try {
            // A missing markData still gives a ZaldeTro with all five fields null. Such marks are
            // kept, not dropped by toMarkByType.
            if (getProperty("markData") == null) {
                CouchbaseMarkData.ZaldeTro(null, null, null, null, null)
            } else {
                val placeJson = gson.toJson(getProperty("markData"))
                gson.fromJson(placeJson, CouchbaseMarkData.ZaldeTro::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Always returns a string: if formatting fails, the error is logged and the current time is
     * formatted instead.
     */
    private fun Long.formatDate(): String {
        return try {
            dateFormat.format(Date(this))
        } catch (e: Exception) {
            Logger.instance.log(e)
            dateFormat.format(Date(System.currentTimeMillis()))
        }
    }

    private fun Document.parseLocation(): Location? {
        val locPassive = "passive"
        val location = Location(locPassive)
        return try {
            @Suppress("UNCHECKED_CAST") val rawLocation = getProperty("location") as Map<*, *>?
            if (rawLocation != null) {
                val latRaw = rawLocation["latitude"]?.toString()?.toDouble()
                val lonRaw = rawLocation["longitude"]?.toString()?.toDouble()
                if (latRaw != null && lonRaw != null) {
                    location.apply {
                        latitude = latRaw
                        longitude = lonRaw
                    }
                } else {
                    null
                }
            } else null
        } catch (e: Exception) {
            Logger.instance.log(e)
            null
        }
    }

    /**
     * Reads the photos key used by tagged and ZaldeTro documents. It never throws: a missing value
     * or a decode error gives an empty list.
     */
    private fun Document.parsePhotos(): List<CouchbaseFileInfo> {
        return try {
            val photos = gson.toJson(getProperty("photos"))?.let { photosJson ->
                gson.fromJson(photosJson, Array<CouchbaseFileInfo>::class.java)
            }
            photos?.toList() ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * This function has no try of its own, so the IllegalArgumentException for an unknown or
     * missing tag reaches toTaggedMark's catch. There it is logged and the mark is dropped.
     */
    private fun parseMapPlaceTag(document: Document): CouchbaseMarkData.MapPlace? {
        return when (val tag = document.getProperty("tag")) {
            "info" -> {
                CouchbaseMarkData.MapPlace.Place2
            }

            "fishing_place" -> {
                CouchbaseMarkData.MapPlace.FishingSpot
            }

            "warning" -> {
                CouchbaseMarkData.MapPlace.Warning
            }

            "wharf" -> {
                CouchbaseMarkData.MapPlace.Dock
            }

            "picnic" -> {
                CouchbaseMarkData.MapPlace.Camping
            }

            "parking" -> {
                CouchbaseMarkData.MapPlace.Parking
            }

            // Both tags map to the same place kind
            "shop", "rent" -> {
                CouchbaseMarkData.MapPlace.Shop
            }

            // Weather tags carry no map place data
            "weather" -> {
                null
            }

            else -> throw IllegalArgumentException(
                "Tag = [$tag] is not supported"
            )
        }
    }

    // Numbers may be stored either as Long or as Int
    private fun Document.readLong(key: String): Long {
        // The Long cast is tried first. An Int value makes that cast throw ClassCastException, and
        // the catch reads the value again as Int, so a stored 5 comes back as 5L. An absent key
        // gives 0. A value of any other type makes the second cast throw out to the caller's try.
        return try {
            getProperty(key) as Long? ?: 0L
        } catch (e: Exception) {
            (getProperty(key) as Int?) ?: 0
        }.toLong()
    }

    /**
     * The raw markType value is compared with each known type's type value. An unmatched or
     * missing value gives null, and toMarkByType then returns null.
     */
    private fun Document.parseMarkType(): CouchbaseMarkType? {
        return try {
            when (getProperty("markType")) {
                CouchbaseMarkType.SavedWeatherPlaceType.type -> CouchbaseMarkType.SavedWeatherPlaceType
                CouchbaseMarkType.MapPlaceType.type -> CouchbaseMarkType.MapPlaceType
                CouchbaseMarkType.ZaldeTroType.type -> CouchbaseMarkType.ZaldeTroType
                CouchbaseMarkType.SonarMarkType.type -> CouchbaseMarkType.SonarMarkType
                CouchbaseMarkType.WelmeNoHomePointType.type -> CouchbaseMarkType.WelmeNoHomePointType
                else -> null
            }
        } catch (e: java.lang.Exception) {
            Logger.instance.log(e)
            null
        }

    }

    /**
     * Unlike the other markData parsers, this one logs its failures before returning null.
     */
    private fun Document.parseWeatherPlace(): CouchbaseMarkData.SavedWeatherPlace? {
        return runCatching {
            val placeJson = getProperty("markData")?.let { gson.toJson(it) }
            gson.fromJson(placeJson, CouchbaseMarkData.SavedWeatherPlace::class.java)
        }.getOrElse {
            Logger.instance.log(it)
            null
        }
    }

    /**
     * The when has no else, so CouchbaseMarkType must be sealed, and a new subtype will not
     * compile until a branch is added here.
     */
    private fun Document.parseMarkData(markType: CouchbaseMarkType): CouchbaseMarkData? {
        return when (markType) {
            is CouchbaseMarkType.SavedWeatherPlaceType -> {
                parseWeatherPlace()
            }

            is CouchbaseMarkType.MapPlaceType -> {
                parseMapPlace()
            }

            is CouchbaseMarkType.ZaldeTroType -> {
                parseZaldeTro()
            }

            is CouchbaseMarkType.SonarMarkType -> {
                parseSonarMark()
            }

            is CouchbaseMarkType.WelmeNoHomePointType -> {
                parseWelmeNoHomePoint()
            }
        }
    }

    /**
     * Same as parsePhotos, but reads the markPhotos key that documents built by buildMark use.
     */
    private fun Document.parseMarkPhotos(): List<CouchbaseFileInfo> {
        return try {
            val photos = gson.toJson(getProperty("markPhotos"))?.let { photosJson ->
                gson.fromJson(photosJson, Array<CouchbaseFileInfo>::class.java)
            }
            photos?.toList() ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }


    /**
     * These documents keep coordinates at the top level rather than in a location map. latitude
     * and longitude must be Double, userDefinedTime a String, and created and updated Long, with
     * no Int fallback. Any mismatch returns null without logging, and a missing _id returns null
     * from the whole function from inside the argument list.
     */
    private fun Document.buildMark(
        markType: CouchbaseMarkType,
        markData: CouchbaseMarkData,
    ): CouchbaseMark? {
        return try {
            CouchbaseMark(
                id = getProperty("_id") as String? ?: return null,
                latitude = getProperty("latitude") as Double,
                longitude = getProperty("longitude") as Double,
                title = getProperty("title") as String?,
                geocodedLocation = getProperty("geocodedLocation") as String?,
                markDescription = getProperty("markDescription") as String?,
                markPhotos = parseMarkPhotos(),
                associatedSession = getProperty("associatedSession") as String?,
                userDefinedTime = getProperty("userDefinedTime") as String,
                created = getProperty("created") as Long,
                updated = getProperty("updated") as Long,
                markType = markType.type,
                markData = markData,
                legacyMarkId = getProperty("legacyMarkId") as String?
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Used only for scans. A missing location gives null without an error, while a decode failure
     * goes to logError rather than log.
     */
    private fun Document.parseCouchbaseLocation(): CouchbaseLocation? {
        return try {
            val jsonPlace = getProperty("location")?.let { gson.toJson(it) } ?: return null
            gson.fromJson(jsonPlace, CouchbaseLocation::class.java)
        } catch (e: Exception) {
            Logger.instance.logError(e)
            null
        }
    }

    companion object {
        /**
         * Default for a scan whose text property is missing.
         */
        private const val EMPTY_STRING = ""
    }

}
