/*
 * Writes raw network traffic as timestamped hex lines to a file in the raw-data directory, but
 * only while both the developer-mode and raw-data settings are on. Each public call checks those
 * settings, turns the bytes into hex and appends one marker-tagged line through a single stream.
 * That stream is opened lazily and kept by this singleton, so every line goes to one file named
 * after the time it was opened. Write failures are sent to the logger instead of the caller.
 */
package eu.eldenia.app.feature.developermode.logger

import app.export.FileExporter
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger
import okhttp3.internal.and
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import app.settings2.UserSettings
import app.network2.Directory

@Singleton
internal class RawDataLoggerImpl @Inject constructor(
    private val fileManager: FileExporter,
    private val preferences: UserSettings,
    private val directory: Directory
) : RawDataLogger {

    private var outputStream: OutputStream? = null

    /**
     * Reuses the cached stream, so only the first call opens a file, and that file takes its name
     * from getDateString's timestamp.
     */
    private fun getOutputStream() = outputStream ?: fileManager.openOutputStream(
        directory.getRawDataDirectory().path,
        getDateString()
    ).also {
        outputStream = it
    }

    // Turns the trailing "+hhmm" zone offset into "+hh:mm".
    private fun getDateString(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            .format(Date())
            .let { StringBuilder(it).insert(it.length - 2, ':').toString() }
    }

    private fun getAllowToRecord(): Boolean =
        preferences.developerMode.enabled && preferences.developerMode.recordRawData

    override fun connectionDestroyed() {
        if (!getAllowToRecord()) return
        // Flushes buffered lines but leaves the stream open for the next connection.
        getOutputStream()?.flush()
    }

    override fun logSentBytes(bytes: ByteArray, start: Int, size: Int) {
        if (!getAllowToRecord()) return
        // Callers pass a length, so the exclusive end index is start plus size.
        log(SENT_MARKERS, createHexString(bytes, start, start + size))
    }

    override fun logTcpBytes(bytes: ByteArray, start: Int, size: Int) {
        if (!getAllowToRecord()) return
        log(TCP_MARKERS, createHexString(bytes, start, start + size))
    }

    override fun logUdpBytes(bytes: ByteArray, start: Int, size: Int) {
        if (!getAllowToRecord()) return
        log(UDP_MARKERS, createHexString(bytes, start, start + size))
    }

    private fun createHexString(
        data: ByteArray,
        start: Int,
        end: Int
    ): String {
        return buildString {
            for (i in start until end) {
                // Masking turns negative bytes into 0..255; for example, -1 becomes 255 and prints
                // as FF.
                val v = data[i] and 0xFF
                if (i != start) append(' ')
                // Prints the high nibble, then the low nibble: 0x3C gives '3' and then 'C'.
                append(HEX_TABLE[v ushr 4])
                append(HEX_TABLE[v and 0x0F])
            }
        }
    }

    /**
     * Exceptions from building the timestamp or writing the line are caught here and logged, not
     * rethrown.
     */
    private fun log(markers: CharArray, dataString: String) = kotlin.runCatching {
        // An example line is '>' plus the timestamp plus ' ' plus "0A FF", ending in a newline.
        val message = "${markers.first()}${getDateString()}${markers.last()}$dataString\n"
        getOutputStream()?.write(message.toByteArray())
    }.onFailure {
        Logger.instance.error(it)
    }

    /**
     * Writes a fixed line tagged with IP_MARKERS.
     */
    override fun connectionEstablished() {
        if (!getAllowToRecord()) return
        log(IP_MARKERS, "ip /192.168.10.1")
    }

    private companion object {
        // Each line opens with its marker's first character and puts the last between the
        // timestamp and the data, so sent, TCP, UDP and address lines tell apart.
        val SENT_MARKERS = charArrayOf('>', ' ')
        val TCP_MARKERS = charArrayOf('<', ' ')
        val UDP_MARKERS = charArrayOf('~', ' ')
        val IP_MARKERS = charArrayOf('#', ' ')
        val HEX_TABLE = "0123456789ABCDEF".toCharArray()
    }
}
