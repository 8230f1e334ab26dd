/*
 * Stand-in for the app's contest service (part of WebServicesStandIn, stubs/standin/web): the calls of
 * eu.eldenia.features.contests.data.api.ContestApi, at "/contests/...". The contests (ids, names,
 * periods, countries and their categories by fish), which only the real service holds, come from
 * contests.json beside this file; "contests/active" gives those whose period (startsOn to endsOn, open
 * when endsOn is null) holds today. It keeps in memory the marks that signed-in users post (one a
 * user, document and contest), their likes and when each user last viewed a contest country's marks,
 * and computes each answer from them: a user's entries, the feed and the leaderboard (best first, by
 * weight, or by the asked category's orderByAttribute, filtered by the query), one entry, the likes
 * and the count of marks posted since the user's last view. A mark's water is the water of
 * waters.json nearest its position (WatersStandIn.near).
 */
package standin.web

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class ContestsStandIn(file: File, private val waterNear: (Double, Double) -> Long?) {

    private class Mark(val id: Long, val userId: Long, val userName: String, val contestId: Long, val body: JsonObject, val waterId: Long?) {
        val postedAt: Instant = Instant.now()
        val docId get() = body.text("docId")
        val created: Instant get() = body.long("created")?.let(Instant::ofEpochMilli) ?: postedAt
        fun measure(name: String) = ((body["markData"] as? JsonObject)?.get(name) as? JsonPrimitive)?.doubleOrNull
    }

    private val contests = Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject }
    private val marks = mutableListOf<Mark>()
    private val likes = HashMap<Long, MutableSet<Long>>()
    private val views = HashMap<Triple<Long, Long?, String?>, Instant>()
    private var nextId = 1L

    /**
     * The status and body of the answer to [method] on [path] (what follows "/contests/"), asked by
     * [user] (id and name; null when nobody is signed in).
     */
    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject, user: Pair<Long, String>?): Pair<Int, JsonElement?> {
        val parts = path.trimEnd('/').split('/')
        val userId = user?.first
        return when {
            method == "GET" && path == "active" -> 200 to JsonArray(contests.filter { it.holds(LocalDate.now()) })
            method == "GET" && path == "feed" -> {
                val ranked = ranked(query, "weight").drop(query["offset"]?.toIntOrNull() ?: 0)
                200 to JsonArray(ranked.take(query["limit"]?.toIntOrNull() ?: ranked.size).map { (mark, place) -> entry(mark, place, userId) })
            }
            method == "GET" && path == "leaderboard" -> leaderboard(query, userId)
            method == "GET" && parts.size == 2 && parts[0] == "mark" ->
                marks.firstOrNull { it.id.toString() == parts[1] || it.docId == parts[1] }?.let { mark ->
                    val place = ranked(mapOf("contestId" to "${mark.contestId}", "countryCode" to mark.body.text("countryCode").orEmpty()), "weight")
                    200 to entry(mark, place.firstOrNull { it.first === mark }?.second, userId)
                } ?: (404 to null)
            user == null -> 401 to null
            method == "GET" && path == "user/marks" -> 200 to entriesOf(user.first)
            method == "POST" && path == "mark" -> post(body, user)
            method == "DELETE" && parts.size == 3 && parts[1] == "mark" ->
                if (marks.removeIf { it.userId == userId && "${it.contestId}" == parts[0] && it.docId == parts[2] }) 200 to entriesOf(user.first) else 404 to null
            parts.size == 3 && path.startsWith("mark/like/") -> like(method, parts[2].toLongOrNull(), user.first)
            method == "POST" && path == "logMarksView" ->
                200 to JsonObject(emptyMap()).also { views[Triple(user.first, body.long("contestId"), body.text("countryCode"))] = Instant.now() }
            method == "GET" && path == "unseenMarksCount" -> {
                val since = views[Triple(user.first, query["contestId"]?.toLongOrNull(), query["countryCode"])]
                200 to buildJsonObject {
                    put("latestViewedAt", since?.truncatedTo(ChronoUnit.MILLIS)?.toString())
                    put("unseenMarksCount", ranked(query, "weight").count { since == null || it.first.postedAt.isAfter(since) })
                }
            }
            else -> 404 to null
        }
    }

    private fun JsonObject.holds(day: LocalDate) =
        !LocalDate.parse(text("startsOn")).isAfter(day) && text("endsOn")?.let { !LocalDate.parse(it).isBefore(day) } != false

    private fun category(query: Map<String, String>): JsonObject? =
        contests.firstOrNull { it.long("id") == query["contestId"]?.toLongOrNull() }?.get("contestCountries")?.jsonArray
            ?.map { it.jsonObject }?.firstOrNull { it.text("countryCode") == query["countryCode"] }
            ?.get("contestCountryCategories")?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.text("name") == query["contestCategory"] }

    /**
     * The marks that [query] asks for (contest, period, country, water, category), best first by
     * [measure], then by the other measure, each with its place.
     */
    private fun ranked(query: Map<String, String>, measure: String): List<Pair<Mark, Long>> {
        val from = query["periodFrom"]?.let(LocalDate::parse)
        val to = query["periodTo"]?.let(LocalDate::parse)
        val fish = query["contestCategory"]?.let { category(query)?.get("categoryAttribute")?.jsonObject?.get("values")?.jsonArray?.map { it.text() }.orEmpty() }
        val other = if (measure == "weight") "length" else "weight"
        return marks.filter { mark ->
            val day = mark.created.atOffset(ZoneOffset.UTC).toLocalDate()
            "${mark.contestId}" == query["contestId"] && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)) &&
                query["countryCode"].let { it == null || it == mark.body.text("countryCode") } &&
                query["waterId"].let { it == null || it == mark.waterId?.toString() } &&
                (fish == null || (mark.body["markData"] as? JsonObject)?.text("fishId") in fish)
        }.sortedWith(compareByDescending<Mark> { it.measure(measure) }.thenByDescending { it.measure(other) })
            .mapIndexed { index, mark -> mark to index + 1L }
    }

    /** The asked category's marks ranked by its attribute; those that lack it are the rejects. */
    private fun leaderboard(query: Map<String, String>, userId: Long?): Pair<Int, JsonElement?> {
        val measure = category(query)?.text("orderByAttribute") ?: return 404 to null
        val (top, rejects) = ranked(query, measure).partition { it.first.measure(measure) != null }
        return 200 to buildJsonObject {
            putJsonObject("topMarks") {
                put("updateTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
                put("marks", JsonArray(top.map { (mark, place) -> entry(mark, place, userId) }))
            }
            put("topCandidates", JsonArray(emptyList()))
            put("nonTopCatches", JsonArray(emptyList()))
            put("rejects", JsonArray(rejects.map { entry(it.first, null, userId) }))
        }
    }

    private fun entry(mark: Mark, place: Long?, userId: Long?) = buildJsonObject {
        val markData = mark.body["markData"] as? JsonObject
        val liked = likes[mark.id].orEmpty()
        put("id", mark.id)
        put("place", place)
        put("userName", mark.userName)
        put("title", mark.body.text("title"))
        put("weight", markData?.long("weight"))
        put("length", (markData?.get("length") as? JsonPrimitive)?.floatOrNull)
        put("createdOn", mark.created.truncatedTo(ChronoUnit.SECONDS).toString())
        put("photos", JsonArray((mark.body["photos"] as? JsonArray).orEmpty().map { JsonPrimitive(it.jsonObject.text("fileId")) }))
        put("waterId", mark.waterId)
        put("likesCount", liked.size)
        put("liked", userId in liked)
    }

    /** A user's marks as the app keeps them: each document with the contests that it is in. */
    private fun entriesOf(userId: Long) = JsonArray(marks.filter { it.userId == userId }.groupBy { it.docId }.map { (docId, entered) ->
        buildJsonObject {
            put("docId", docId)
            put("contests", JsonArray(entered.map { JsonPrimitive(it.contestId) }))
        }
    })

    /** Keeps [body], a mark of [user]'s for an active contest, in place of the one that it updates. */
    private fun post(body: JsonObject, user: Pair<Long, String>): Pair<Int, JsonElement?> {
        val contestId = body.long("contestId")
        if (body.text("docId") == null || contests.none { it.long("id") == contestId && it.holds(LocalDate.now()) }) return 404 to null
        val old = marks.firstOrNull { it.userId == user.first && it.docId == body.text("docId") && it.contestId == contestId }
        marks.remove(old)
        val latitude = (body["latitude"] as? JsonPrimitive)?.doubleOrNull
        val longitude = (body["longitude"] as? JsonPrimitive)?.doubleOrNull
        val water = if (latitude != null && longitude != null) waterNear(latitude, longitude) else null
        marks += Mark(old?.id ?: nextId++, user.first, user.second, contestId!!, body, water)
        return 200 to entriesOf(user.first)
    }

    private fun like(method: String, id: Long?, userId: Long): Pair<Int, JsonElement?> {
        if (id == null || marks.none { it.id == id }) return 404 to null
        val users = likes.getOrPut(id) { mutableSetOf() }
        when (method) {
            "POST" -> users += userId
            "DELETE" -> users -= userId
            else -> return 404 to null
        }
        return 200 to buildJsonObject {
            put("likesCount", users.size)
            put("liked", userId in users)
        }
    }
}

private fun JsonElement.text() = (this as? JsonPrimitive)?.contentOrNull

private fun JsonObject.text(key: String) = this[key]?.text()

private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull
