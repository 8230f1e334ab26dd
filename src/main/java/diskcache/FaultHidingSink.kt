/*
 * A sink wrapper that turns IOExceptions from write, flush and close into calls to onException
 * instead of throwing. After the first failure, later writes discard their bytes, while flush and
 * close still go to the delegate.
 */
package diskcache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(
    delegate = delegate
) {

    private var hasErrors: Boolean = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException.invoke(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException.invoke(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            // Skipping still uses up the caller's buffer, so the caller sees a normal write.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source = source, byteCount = byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException.invoke(e)
        }
    }
}
