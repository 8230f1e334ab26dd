/*
 * Downloads a URL's body into a file and returns false on any exception.
 */
package app.packages2

import java.io.File
import java.net.URL

class HttpFileDownloader : FileDownloader {
    override fun download(address: String, target: File): Boolean {
        return try {
            val url = URL(address)
            // connect fails early on a bad host, and openStream also runs before
            // target.outputStream, so such a failure never opens the target.
            url.openConnection().connect()

            url.openStream().buffered().use { inputStream ->
                target.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            true
        } catch (e: Exception) {
            false
        }
    }
}
