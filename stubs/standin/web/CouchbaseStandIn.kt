/*
 * Stand-in for the app's document sync service (part of WebServicesStandIn, stubs/standin/web):
 * ".../api/sync" gives the signed-in user a database of their own on this server (its address,
 * a user name and a password), and ".../sync/{database}/..." keeps the documents that the
 * replications of the Couchbase Lite stand-in (stubs/com/couchbase/lite/replicator) push there, in
 * memory, each under its revision and a sequence number: PUT {id} stores a revision (one of an
 * earlier generation than the stored one is refused with 409), DELETE {id} leaves a deleted mark,
 * and GET _changes?since=N lists what changed after sequence N, for the pulls.
 */
package standin.web

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID

class CouchbaseStandIn(private val address: () -> String) {

    private class Revision(val sequence: Long, val document: JsonObject?, val rev: String)

    private class Remote(val user: String, val password: String) {
        val documents = LinkedHashMap<String, Revision>()
        var lastSequence = 0L
    }

    private val remotes = HashMap<String, Remote>()

    /** The status and body of the answer to a request to ".../api/sync" or "/sync/...". */
    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject, authorization: String?, userId: Long?): Pair<Int, JsonElement?> {
        if (!path.startsWith("/sync/")) {
            if (method != "GET") return 404 to null
            userId ?: return 401 to null
            val name = "user-$userId"
            val remote = remotes.getOrPut(name) { Remote(name, UUID.randomUUID().toString()) }
            return 200 to buildJsonObject {
                put("url", "${address()}/sync/$name")
                put("user", remote.user)
                put("password", remote.password)
            }
        }
        val database = path.removePrefix("/sync/").substringBefore('/')
        val remote = remotes[database] ?: return 404 to null
        val credentials = Base64.getEncoder().encodeToString("${remote.user}:${remote.password}".toByteArray())
        if (authorization != "Basic $credentials") return 401 to null
        val id = URLDecoder.decode(path.removePrefix("/sync/$database").trim('/'), "UTF-8")
        return when {
            method == "GET" && id == "_changes" -> 200 to changes(remote, query["since"]?.toLongOrNull() ?: 0)
            id.isEmpty() -> 404 to null
            method == "PUT" -> put(remote, id, body)
            method == "DELETE" -> 200 to null.also {
                val stored = remote.documents[id]
                if (stored?.document != null) remote.documents[id] = Revision(++remote.lastSequence, null, stored.rev)
            }
            else -> 404 to null
        }
    }

    private fun put(remote: Remote, id: String, document: JsonObject): Pair<Int, JsonElement?> {
        val rev = (document["_rev"] as? JsonPrimitive)?.contentOrNull ?: return 400 to null
        val stored = remote.documents[id]
        if (stored?.document != null && stored.rev == rev) return 200 to null
        if (stored?.document != null && generation(stored.rev) > generation(rev)) return 409 to null
        remote.documents[id] = Revision(++remote.lastSequence, document, rev)
        return 201 to null
    }

    private fun changes(remote: Remote, since: Long) = buildJsonObject {
        put("results", buildJsonArray {
            remote.documents.filterValues { it.sequence > since }.entries.sortedBy { it.value.sequence }.forEach { (id, revision) ->
                add(buildJsonObject {
                    put("seq", revision.sequence)
                    put("id", id)
                    put("deleted", revision.document == null)
                    revision.document?.let { put("doc", it) }
                })
            }
        })
        put("last_seq", remote.lastSequence)
    }

    private fun generation(rev: String) = rev.substringBefore('-').toIntOrNull() ?: 0
}
