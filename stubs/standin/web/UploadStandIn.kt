/*
 * Stand-in for the app's resumable upload service (part of WebServicesStandIn, stubs/standin/web):
 * the PUT of ".../api/upload", the file named by its File-Id header (the marks' photos), and the
 * check ".../api/support/files/{fileId}/validity". It keeps in memory, by name, the bytes of each
 * upload and how many of them, from the start, it holds:
 * - a PUT with no Content-Range is the whole file;
 * - a Content-Range whose span is a star ("bytes", a star, "/TOTAL"; no body) asks what is held:
 *   200 when the file is whole, else 308 with "Range: 0-HELD", HELD being the offset where the
 *   file goes on (no Range when nothing is held);
 * - "Content-Range: bytes FIRST-LAST/TOTAL" with a body: the body is the file's bytes up to LAST
 *   (counted from 0), and must join what is held (else 400); 200 once the file is whole, else 308.
 * The validity check answers {"valid": true} for a whole file, false for a part, 404 for a name
 * that was never sent.
 */
package standin.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class UploadStandIn(server: HttpServer) {

    private class Upload(val bytes: ByteArray, var held: Int = 0) {
        val whole get() = held == bytes.size
    }

    private val uploads = ConcurrentHashMap<String, Upload>()

    /** The files that have been sent whole, by name. */
    val uploaded: Map<String, ByteArray> get() = uploads.filterValues { it.whole }.mapValues { it.value.bytes.copyOf() }

    init {
        server.createContext("/api/upload") { exchange -> exchange.use { upload(it) } }
        server.createContext("/api/support/files/") { exchange -> exchange.use { validity(it) } }
    }

    private fun upload(exchange: HttpExchange) {
        val name = exchange.requestHeaders.getFirst("File-Id")
        val range = exchange.requestHeaders.getFirst("Content-Range")
        val body = exchange.requestBody.readBytes()
        if (exchange.requestMethod != "PUT" || name.isNullOrEmpty()) return exchange.sendResponseHeaders(400, -1)
        if (range == null) {
            uploads[name] = Upload(body, body.size)
            return exchange.sendResponseHeaders(200, -1)
        }
        val (span, totalText) = range.removePrefix("bytes ").split('/').takeIf { it.size == 2 } ?: return exchange.sendResponseHeaders(400, -1)
        val total = totalText.toIntOrNull() ?: return exchange.sendResponseHeaders(400, -1)
        val held = uploads[name]?.takeIf { it.bytes.size == total }
        if (span == "*") return answerHeld(exchange, held)
        val last = span.substringAfter('-', "").toIntOrNull() ?: return exchange.sendResponseHeaders(400, -1)
        val start = last + 1 - body.size
        val upload = held ?: Upload(ByteArray(total))
        if (start < 0 || last >= total || start > upload.held) return exchange.sendResponseHeaders(400, -1)
        body.copyInto(upload.bytes, start)
        upload.held = maxOf(upload.held, last + 1)
        uploads[name] = upload
        answerHeld(exchange, upload)
    }

    private fun answerHeld(exchange: HttpExchange, upload: Upload?) {
        if (upload?.whole == true) return exchange.sendResponseHeaders(200, -1)
        if (upload != null && upload.held > 0) exchange.responseHeaders.set("Range", "0-${upload.held}")
        exchange.sendResponseHeaders(308, -1)
    }

    private fun validity(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/support/files/")
        val upload = uploads[URLDecoder.decode(path.removeSuffix("/validity"), "UTF-8")]
        if (exchange.requestMethod != "GET" || !path.endsWith("/validity") || upload == null) return exchange.sendResponseHeaders(404, -1)
        val answer = """{"valid":${upload.whole}}""".toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.write(answer)
    }
}
