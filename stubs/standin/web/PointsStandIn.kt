/*
 * Stand-in for the app's points service (part of WebServicesStandIn, stubs/standin/web): the
 * signed-in user's points (".../api/points": the balance, the operations that earn points and the
 * benefits that they buy) and their spending (".../api/points/spend"). Each account's balance is
 * kept in memory, starting from points.json's userPointsTotal; the operations and benefits, which
 * only the real service holds, come from the same file. A spend takes quantity times the benefit's
 * price from the balance, and is refused (400, with the error codes that the app reads) for an
 * unknown benefit, a price other than the benefit's or more points than the balance. It grants
 * nothing else: no spend makes a user premium here.
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File

class PointsStandIn(file: File) {

    private val data = Json.parseToJsonElement(file.readText()).jsonObject
    private val balances = HashMap<Long, Long>()

    /** The status and body of the answer to [method] on ".../api/points[action]" from the user [userId]. */
    @Synchronized
    fun answer(method: String, action: String, body: JsonObject, userId: Long): Pair<Int, JsonElement?> {
        val balance = balances.getOrPut(userId) { data.getValue("userPointsTotal").jsonPrimitive.long }
        return when {
            method == "GET" && action.isEmpty() -> 200 to points(balance)
            method == "POST" && action == "/spend" -> spend(userId, balance, body)
            else -> 404 to null
        }
    }

    private fun spend(userId: Long, balance: Long, body: JsonObject): Pair<Int, JsonElement?> {
        val key = (body["key"] as? JsonPrimitive)?.content
        val quantity = (body["quantity"] as? JsonPrimitive)?.longOrNull ?: return 400 to null
        val benefit = (data["availableBenefits"] as? JsonArray).orEmpty().map { it.jsonObject }
            .firstOrNull { (it["key"] as? JsonPrimitive)?.content == key } ?: return refused(FEATURE_NOT_FOUND, "No benefit $key")
        val price = benefit.getValue("priceInPoints").jsonPrimitive.long
        if ((body["announcedPriceInPoints"] as? JsonPrimitive)?.longOrNull != price) return refused(PRICE_CHANGED, "$key costs $price points")
        if (quantity < 1) return 400 to null
        if (quantity * price > balance) return refused(NOT_ENOUGH_POINTS, "${quantity * price} points asked, $balance held")
        balances[userId] = balance - quantity * price
        return 200 to points(balance - quantity * price)
    }

    private fun points(balance: Long) = JsonObject(data + ("userPointsTotal" to JsonPrimitive(balance)))

    private fun refused(errorCode: Int, message: String) = 400 to buildJsonObject {
        put("errorCode", errorCode)
        put("message", message)
    }

    private companion object {
        const val FEATURE_NOT_FOUND = 8001
        const val PRICE_CHANGED = 8002
        const val NOT_ENOUGH_POINTS = 8003
    }
}
