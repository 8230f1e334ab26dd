/*
 * Stand-in for the app's subscription service (part of WebServicesStandIn, stubs/standin/web):
 * the premium products and their offers (".../google/products"), a store purchase's verification
 * (".../google/processTransaction") and the signed-in user's Premium Plus state
 * (".../google/premiumPlus"). The products and the Premium Plus settings (the device replacement
 * limit, the discount codes), which only the real service holds, come from subscriptions.json
 * beside this file, each for every country or for the countries that it names; the asking user's
 * country picks them. The store's billing stand-in answers unpaid, so no purchase token that this
 * service could verify was ever issued: every verification is refused, and the Premium Plus state
 * is that of a user who never bought it (expired at the epoch, no device replaced).
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File

class SubscriptionsStandIn(file: File) {

    private val data = Json.parseToJsonElement(file.readText()).jsonObject
    private val products = data.getValue("products").jsonArray.map { it.jsonObject }
    private val premiumPlus = data.getValue("premiumPlus").jsonArray.map { it.jsonObject }

    /** The products offered in [country]: those for every country, and those that name it. */
    fun products(country: String?): JsonArray =
        JsonArray(products.filter { "countries" !in it || it.names(country) }.map { JsonObject(it - "countries") })

    /** The Premium Plus state of a user in [country] who never bought it, with the settings for that country. */
    fun premiumPlus(country: String?): JsonObject {
        val settings = premiumPlus.firstOrNull { it.names(country) } ?: premiumPlus.first { "countries" !in it }
        return JsonObject(settings - "countries" + mapOf("expireTime" to JsonPrimitive(NEVER_BOUGHT), "replacedDevicesCount" to JsonPrimitive(0)))
    }

    /** A purchase's verification: refused as an invalid purchase, as no token came from a paid store. */
    fun verify(): Pair<Int, JsonElement?> = 400 to buildJsonObject {
        put("errorCode", INVALID_PURCHASE)
        put("message", "The purchase token is unknown")
    }

    private fun JsonObject.names(country: String?) =
        country != null && (this["countries"] as? JsonArray)?.contains(JsonPrimitive(country)) == true

    private companion object {
        const val NEVER_BOUGHT = "1970-01-01T00:00:00Z"
        const val INVALID_PURCHASE = 7202
    }
}
