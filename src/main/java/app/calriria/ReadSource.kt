/*
 * Tells a decoder whether to read an input stream or nothing.
 */
package app.calriria

import java.io.InputStream

sealed class ReadSource {
    class StreamSource(val inputStream: InputStream) : ReadSource()
    data object Empty : ReadSource()
}
