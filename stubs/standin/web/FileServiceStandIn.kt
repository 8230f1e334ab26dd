/*
 * Stand-in for the app's file service (part of WebServicesStandIn, stubs/standin/web): the files
 * that the app uploads (a POST of the file's bytes to ".../api/file/{name}"; the scans' session
 * databases) are kept in memory by name, and a HEAD or GET of the same address gives them back,
 * as the app's downloads ask for them.
 */
package standin.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class FileServiceStandIn(server: HttpServer) {

    private val files = ConcurrentHashMap<String, ByteArray>()

    /** The files that the app has uploaded, by name, each as it was last sent. */
    val received: Map<String, ByteArray> get() = HashMap(files)

    init {
        server.createContext("/api/file/") { exchange -> exchange.use { handle(it) } }
    }

    private fun handle(exchange: HttpExchange) {
        val name = URLDecoder.decode(exchange.requestURI.rawPath.substringAfter("/api/file/"), "UTF-8")
        val body = exchange.requestBody.readBytes()
        val file = files[name]
        when {
            name.isEmpty() || name.contains('/') -> exchange.sendResponseHeaders(400, -1)
            exchange.requestMethod == "POST" -> {
                files[name] = body
                exchange.sendResponseHeaders(200, -1)
            }
            file == null -> exchange.sendResponseHeaders(404, -1)
            exchange.requestMethod == "HEAD" -> {
                exchange.responseHeaders.set("Content-Length", file.size.toString())
                exchange.sendResponseHeaders(200, -1)
            }
            exchange.requestMethod == "GET" -> {
                exchange.sendResponseHeaders(200, if (file.isEmpty()) -1 else file.size.toLong())
                exchange.responseBody.write(file)
            }
            else -> exchange.sendResponseHeaders(405, -1)
        }
    }
}
