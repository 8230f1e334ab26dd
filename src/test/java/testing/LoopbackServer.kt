package testing

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A web service on loopback for one test: each request gets the reply that [answer] gives for it
 * (by its path, mostly), a 404 where it gives none. [url] is its address, for BaseUrlSetting.
 */
class LoopbackServer(private val answer: (Request) -> Reply?) : AutoCloseable {
    /** A request as it came: its method, path, headers and body. */
    class Request(val method: String, val path: String, val uri: String, val headers: Headers, val body: ByteArray)

    /** A reply: its status, its body (none when null) and its headers. */
    class Reply(val body: ByteArray? = null, val status: Int = 200, val headers: Map<String, String> = emptyMap()) {
        /** A JSON body. */
        constructor(json: String, status: Int = 200) : this(json.toByteArray(), status, mapOf("Content-Type" to "application/json"))
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI
            val request = Request(exchange.requestMethod, uri.path, uri.toString(), exchange.requestHeaders, exchange.requestBody.readBytes())
            val reply = answer(request) ?: Reply(status = 404)
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
            val body = reply.body?.takeIf { request.method != "HEAD" }
            exchange.sendResponseHeaders(reply.status, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}
