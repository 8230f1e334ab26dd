/*
 * Stand-in for the app's client-id registry (part of WebServicesStandIn, stubs/standin/web):
 * ".../rest/cid/..." keeps in memory, for each account, the client ids (one a device) that the app
 * registers there. GET cid/{cid} registers the client id when it is new and answers its name and
 * features; PUT cid/{cid} registers it or renames it; GET cid/list lists the registrations, each
 * under a reference of its own, with its name and last use; DELETE cid/{ref} removes one by its
 * reference. A registration's features are those that the account's purchases grant: the store's
 * stand-in answers unpaid and the subscription stand-in verifies no purchase, so there are none
 * (no registration makes a device premium).
 */
package standin.web

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class ClientIdsStandIn {

    private class Registration(val cid: String, var name: String) {
        val ref: String = UUID.randomUUID().toString()
        var lastUse: Instant = Instant.now()
    }

    private val registrations = HashMap<Long, MutableList<Registration>>()

    /** The status and body of the answer to [method] on ".../rest/cid/[id]" from the user [userId]. */
    @Synchronized
    fun answer(method: String, id: String, body: JsonObject, userId: Long): Pair<Int, JsonElement?> {
        val devices = registrations.getOrPut(userId) { mutableListOf() }
        val cid = URLDecoder.decode(id, "UTF-8")
        return when {
            method == "GET" && cid == "list" -> 200 to JsonArray(devices.map { it.listed() })
            cid.isEmpty() || '/' in cid -> 404 to null
            method == "GET" -> 200 to register(devices, cid).let { buildJsonObject { put("name", it.name); put("features", JsonObject(emptyMap())) } }
            method == "PUT" -> {
                val name = (body["name"] as? JsonPrimitive)?.contentOrNull ?: return 400 to null
                register(devices, cid).name = name
                200 to null
            }
            method == "DELETE" -> (if (devices.removeIf { it.ref == cid }) 200 else 404) to null
            else -> 404 to null
        }
    }

    /** The registration of [cid], made when there is none (named by the client id), used now. */
    private fun register(devices: MutableList<Registration>, cid: String): Registration =
        (devices.firstOrNull { it.cid == cid } ?: Registration(cid, cid).also { devices += it }).apply { lastUse = Instant.now() }

    private fun Registration.listed() = buildJsonObject {
        put("ref", ref)
        put("name", name)
        put("lastUse", lastUse.truncatedTo(ChronoUnit.SECONDS).toString())
    }
}
