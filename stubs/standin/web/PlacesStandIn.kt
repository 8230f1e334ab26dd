/*
 * Stand-in for the weather screen's places service (part of WebServicesStandIn,
 * stubs/standin/web): the geocoder's search (".../search.php?q=...&format=json&addressdetails=1"),
 * which answers the places whose name or address holds the query, and its reverse lookup
 * (".../reverse?lat=...&lon=..."), which answers the place nearest to that point. The places, which
 * only the real service holds, come from places.json beside this file.
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class PlacesStandIn(file: File) {

    private val places: List<JsonObject> = Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject }

    /** The places whose display name or an address part holds [query], ignoring case. */
    fun search(query: String?): JsonArray {
        val term = query?.trim().orEmpty()
        if (term.isEmpty()) return JsonArray(emptyList())
        return JsonArray(places.filter { place -> names(place).any { it.contains(term, ignoreCase = true) } })
    }

    /** The place nearest to [latitude], [longitude] (in degrees), or null when either is no number. */
    fun reverse(latitude: String?, longitude: String?): JsonObject? {
        val lat = latitude?.toDoubleOrNull() ?: return null
        val lng = longitude?.toDoubleOrNull() ?: return null
        return places.minByOrNull { kilometresBetween(lat, lng, it.getValue("lat").jsonPrimitive.double, it.getValue("lon").jsonPrimitive.double) }
    }

    private fun names(place: JsonObject): List<String> =
        listOfNotNull((place["display_name"] as? JsonPrimitive)?.content) +
            (place["address"] as? JsonObject).orEmpty().values.mapNotNull { (it as? JsonPrimitive)?.content }
}

/** The great-circle distance between two points (in degrees) on the Earth, in kilometres. */
internal fun kilometresBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}
