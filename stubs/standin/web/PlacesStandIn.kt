/*
 * Stand-in for the weather screen's place search service (part of WebServicesStandIn,
 * stubs/standin/web): the geocoder's search (".../search.php?q=...&format=json&addressdetails=1"),
 * which answers the places whose name or address holds the query. The places, which only the real
 * service holds, come from places.json beside this file.
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File

class PlacesStandIn(file: File) {

    private val places: List<JsonObject> = Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject }

    /** The places whose display name or an address part holds [query], ignoring case. */
    fun search(query: String?): JsonArray {
        val term = query?.trim().orEmpty()
        if (term.isEmpty()) return JsonArray(emptyList())
        return JsonArray(places.filter { place -> names(place).any { it.contains(term, ignoreCase = true) } })
    }

    private fun names(place: JsonObject): List<String> =
        listOfNotNull((place["display_name"] as? JsonPrimitive)?.content) +
            (place["address"] as? JsonObject).orEmpty().values.mapNotNull { (it as? JsonPrimitive)?.content }
}
