/*
 * Stand-in for the app's web services: the vendor's accounts and agreements server (".../rest/user/...",
 * ".../rest/agreement(s)...") and the device check-in (".../hello", ".../locations"), which can't be
 * had here. A small HTTP server on loopback (the JDK's com.sun.net.httpserver) that keeps in memory
 * what the app sends (accounts and passwords, sessions, accepted agreements, names and emails,
 * posted locations) and answers from that; the agreement texts, which only the real service holds,
 * come from agreements.json beside this file; the lake services' waters are WatersStandIn's, the
 * place search is PlacesStandIn's, the document sync service is CouchbaseStandIn's; the map
 * engine's offline package list (".../mappackages/{source}/packages", which the engine's package
 * manager stand-in fetches) comes from mappackages.json; the A-GPS service's orbit files
 * (".../NAME.EPO") are those published in [orbitFiles]. Point
 * the app at it with the system property app.baseUrl.override (see app.network2.BaseUrlSetting).
 */
package standin.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class WebServicesStandIn(
    dataDir: File = File("stubs/standin/web"),
    private val sessionMillis: Long = 60 * 60 * 1000L,
) : AutoCloseable {

    private class Account(
        val userId: Long,
        var email: String,
        var password: String,
        var name: String,
        var familyName: String,
        val locale: String,
        val country: String,
        val registrationDate: String,
        val agreements: MutableMap<String, Pair<String, String>> = ConcurrentHashMap(),
    )

    private class Session(val userId: Long, val validTill: Long)

    private class Answer(val code: Int, val body: JsonElement? = null)

    private val agreements: List<JsonObject> =
        Json.parseToJsonElement(File(dataDir, "agreements.json").readText()).jsonArray.map { it.jsonObject }
    private val accounts = ConcurrentHashMap<Long, Account>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val nextUserId = AtomicLong(1)
    private val waters = WatersStandIn(File(dataDir, "waters.json"))
    private val places = PlacesStandIn(File(dataDir, "places.json"))
    private val weather = WeatherStandIn(File(dataDir, "weather.json"))
    private val contests = ContestsStandIn(File(dataDir, "contests.json"), waters::near)
    private val mapPackages = Json.parseToJsonElement(File(dataDir, "mappackages.json").readText())
    private val couchbase = CouchbaseStandIn { address }
    private val locations = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val files = FileServiceStandIn(server)
    val uploads = UploadStandIn(server)

    /** The address to give app.baseUrl.override, such as "http://127.0.0.1:40123". */
    val address: String get() = "http://127.0.0.1:${server.address.port}"

    /** The A-GPS service's orbit files by name, as they are published; a GET of ".../NAME" gives one. */
    val orbitFiles = ConcurrentHashMap<String, ByteArray>()

    /** The locations that the app has posted, each as it was sent. */
    val postedLocations: List<JsonObject> get() = synchronized(locations) { locations.toList() }

    fun start(): WebServicesStandIn = apply {
        server.createContext("/") { exchange -> exchange.use { if (!sendOrbitFile(it)) respond(it, handle(it)) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun respond(exchange: HttpExchange, answer: Answer) {
        val bytes = answer.body?.toString()?.toByteArray() ?: ByteArray(0)
        if (answer.body != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun sendOrbitFile(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.rawPath
        if (exchange.requestMethod != "GET" || !path.endsWith(".EPO")) return false
        val file = orbitFiles[path.substringAfterLast('/')]
        if (file == null || file.isEmpty()) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.sendResponseHeaders(200, file.size.toLong())
            exchange.responseBody.write(file)
        }
        return true
    }

    private fun handle(exchange: HttpExchange): Answer {
        val path = exchange.requestURI.rawPath
        val route = path.substringAfter("/rest/", "").trimEnd('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).let { it as? JsonObject ?: JsonObject(emptyMap()) }
        val user = signedIn(exchange.requestHeaders.getFirst("Authorization") ?: query["token"])
        val method = exchange.requestMethod
        return when {
            method == "GET" && route == "user/exists" -> Answer(200, buildJsonObject { put("exists", findByEmail(query["email"]) != null) })
            method == "POST" && route == "user/register" -> register(body)
            method == "POST" && route == "user/login" -> login(body)
            method == "POST" && route == "user/refresh" -> refresh(body)
            method == "POST" && (route == "user/reset" || route == "user/revalidate") ->
                status(if (findByEmail(body.string("email")) != null) 0 else ERROR_NO_EMAIL)
            method == "GET" && route == "agreements" -> Answer(200, JsonArray(agreements.filter { it.inChannel(query["channel"]) }))
            method == "GET" && route.startsWith("agreement/") -> agreement(route.substringAfter('/'))?.let { Answer(200, it) } ?: Answer(404)
            method == "GET" && route.endsWith("/hello") -> Answer(200)
            method == "POST" && route.endsWith("/locations") -> Answer(200).also { locations += body }
            method == "GET" && path.startsWith("/mappackages/") && path.endsWith("/packages") -> Answer(200, mapPackages)
            method == "GET" && path.endsWith("/search.php") -> Answer(200, places.search(query["q"]))
            method == "GET" && path.endsWith("/reverse") -> places.reverse(query["lat"], query["lon"])?.let { Answer(200, it) } ?: Answer(400)
            method == "GET" && path.endsWith("/weather.ashx") -> Answer(200, weather.forecast(query))
            method == "GET" && path.contains("/waters/") -> waters.answer(path)?.let { Answer(200, it) } ?: Answer(404)
            path.endsWith("/api/sync") || path.startsWith("/sync/") -> couchbase.answer(method, path, query, body, exchange.requestHeaders.getFirst("Authorization"), user?.userId).let { Answer(it.first, it.second) }
            path.startsWith("/contests/") -> contests.answer(method, path.removePrefix("/contests/"), query, body, user?.let { it.userId to it.name }).let { Answer(it.first, it.second) }
            user == null -> Answer(401)
            method == "GET" && route == "user" -> Answer(200, userJson(user))
            method == "DELETE" && route == "user" -> deleteUser(user, body)
            method == "POST" && route == "user/updateUser" -> Answer(200).also { user.name = body.string("name") ?: user.name }
            method == "POST" && route == "user/email" -> updateEmail(user, body.string("email"))
            method == "GET" && route == "user/agreements" -> Answer(200, JsonArray(agreements.filter { it.inChannel(query["channel"]) }.map { signed(user, it) }))
            method == "GET" && route.startsWith("user/agreement/") ->
                agreement(route.substringAfter("user/agreement/"))?.let { Answer(200, signed(user, it)) } ?: Answer(404)
            method == "PUT" && route.startsWith("user/agreements/") -> setAgreement(user, route.substringAfter("user/agreements/"), body.string("status"))
            else -> Answer(404)
        }
    }

    private fun register(body: JsonObject): Answer {
        val email = body.string("email")?.trim()
        val password = body.string("password")
        if (email.isNullOrEmpty() || !email.contains('@') || password.isNullOrEmpty()) return Answer(400)
        if (findByEmail(email) != null) return Answer(409)
        val now = Instant.now().toString()
        val account = Account(
            nextUserId.getAndIncrement(), email, password, body.string("name").orEmpty(), body.string("familyName").orEmpty(),
            body.string("locale").orEmpty(), body.string("country").orEmpty(), now,
        )
        (body["agreements"] as? JsonArray).orEmpty().map { it.jsonObject }.forEach { item ->
            val code = item.string("code") ?: return@forEach
            account.agreements[code] = (item.string("status") ?: return@forEach) to now
        }
        accounts[account.userId] = account
        return Answer(200)
    }

    private fun login(body: JsonObject): Answer {
        val account = findByEmail(body.string("email")) ?: return Answer(404)
        if (account.password != body.string("password")) return Answer(401)
        return token(account)
    }

    private fun refresh(body: JsonObject): Answer {
        val old = sessions.remove(body.string("token") ?: return Answer(400)) ?: return Answer(401)
        return token(accounts[old.userId] ?: return Answer(401))
    }

    private fun token(account: Account): Answer {
        val token = UUID.randomUUID().toString()
        val validTill = System.currentTimeMillis() + sessionMillis
        sessions[token] = Session(account.userId, validTill)
        return Answer(200, buildJsonObject {
            put("userId", account.userId)
            put("token", token)
            put("validTill", validTill)
            put("validated", true)
            put("features", buildJsonArray { })
            put("email", account.email)
            put("registrationDate", account.registrationDate)
            put("loginType", "Native")
        })
    }

    private fun signedIn(header: String?): Account? {
        val token = header?.removePrefix("Bearer ")?.trim() ?: return null
        val session = sessions[token] ?: return null
        if (session.validTill < System.currentTimeMillis()) return null
        return accounts[session.userId]
    }

    private fun userJson(account: Account) = buildJsonObject {
        put("userId", account.userId)
        put("name", account.name)
        put("familyName", account.familyName)
        put("email", account.email)
        put("locale", account.locale)
        put("country", account.country)
    }

    private fun deleteUser(account: Account, body: JsonObject): Answer {
        body.string("password")?.let { if (it != account.password) return Answer(401) }
        accounts.remove(account.userId)
        sessions.values.removeIf { it.userId == account.userId }
        return Answer(200)
    }

    private fun updateEmail(account: Account, email: String?): Answer {
        if (email.isNullOrBlank() || !email.contains('@')) return status(ERROR_NO_EMAIL)
        val other = findByEmail(email)
        if (other != null && other !== account) return status(ERROR_USER_EXISTS)
        account.email = email.trim()
        return status(0)
    }

    private fun setAgreement(account: Account, code: String, status: String?): Answer {
        if (agreement(code) == null) return Answer(404)
        if (status.isNullOrEmpty()) return Answer(400)
        account.agreements[code] = status to Instant.now().toString()
        return Answer(200)
    }

    private fun signed(account: Account, agreement: JsonObject): JsonObject {
        val (status, signedOn) = account.agreements[agreement.string("code")] ?: return agreement
        return JsonObject(agreement + mapOf("status" to JsonPrimitive(status), "signedOn" to JsonPrimitive(signedOn)))
    }

    private fun status(errorCode: Int) = Answer(200, buildJsonObject {
        put("success", errorCode == 0)
        put("errorCode", errorCode)
    })

    private fun agreement(code: String) = agreements.firstOrNull { it.string("code") == code }

    private fun findByEmail(email: String?) =
        email?.trim()?.let { wanted -> accounts.values.firstOrNull { it.email.equals(wanted, ignoreCase = true) } }

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.inChannel(channel: String?) =
        channel == null || (this["channels"] as? JsonArray)?.any { it.jsonPrimitive.contentOrNull == channel } != false

    private companion object {
        const val ERROR_NO_EMAIL = 1
        const val ERROR_USER_EXISTS = 2
    }
}
