/*
 * Stand-in for the app's lake services (part of WebServicesStandIn, stubs/standin/web): the water
 * information service (".../v1/waters/{id}": name, region, area, shoreline, map coverage, point)
 * and the water spots service (".../waters/{id}": the counts of a water's boat ramps and onshore
 * fishing spots). The waters and their spots, which only the real services hold, come from
 * waters.json beside this file; the spot counts are counted from each water's spots.
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File
import kotlin.math.cos
import kotlin.math.hypot

class WatersStandIn(file: File) {

    private val waters: Map<Long, JsonObject> =
        Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject }
            .associateBy { it.getValue("waterId").jsonPrimitive.longOrNull ?: -1 }

    /** The answer to a GET of [path], or null when no water has the id that it names. */
    fun answer(path: String): JsonElement? {
        val id = path.substringAfter("/waters/").trimEnd('/').toLongOrNull() ?: return null
        val water = waters[id] ?: return null
        return if (path.contains("/v1/waters/")) JsonObject(water - "spots") else spotCounts(water)
    }

    /** The id of the water whose point lies nearest [latitude], [longitude], if one lies within 5 km. */
    fun near(latitude: Double, longitude: Double): Long? = waters.map { (id, water) ->
        val (lat, lon) = water.getValue("point").jsonArray.map { it.jsonPrimitive.double }
        id to hypot(lat - latitude, (lon - longitude) * cos(Math.toRadians(latitude))) * 111.2
    }.filter { it.second <= 5 }.minByOrNull { it.second }?.first

    private fun spotCounts(water: JsonObject): JsonObject {
        val types = (water["spots"] as? JsonArray).orEmpty().map { it.jsonObject["type"]?.jsonPrimitive?.contentOrNull }
        return buildJsonObject {
            put("boatRampsCount", types.count { it == "boatRamp" })
            put("onshoreFishingSpotsCount", types.count { it == "onshoreFishing" })
        }
    }
}
