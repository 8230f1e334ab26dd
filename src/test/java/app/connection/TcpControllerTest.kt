/*
 * Feeds TcpController hand-built InputStreams through ReadSource.StreamSource and collects
 * everything start emits until its flow completes. Each successful read should become one
 * SocketResponse holding exactly the bytes read. A read that returns -1, or a source with no
 * stream, should end in a single Error. Only read(ByteArray) is implemented, so the tests also
 * require that the controller reads through that overload.
 */
package app.connection

import app.calriria.ReadSource
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData.Response
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class TcpControllerTest {

    /** Gives each chunk on one read, then stops the controller (as a closed link would). */
    private class Chunks(private val chunks: ArrayDeque<ByteArray>, private val onEnd: () -> Unit) : InputStream() {
        /**
         * Throws so that any use of the single-byte overload fails the test.
         */
        override fun read(): Int = throw UnsupportedOperationException()
        override fun read(b: ByteArray): Int {
            // Once the queue is empty it calls onEnd and reports end of stream with -1; the first
            // test passes controller.stop() there, so the flow completes after the chunks.
            val chunk = chunks.removeFirstOrNull() ?: return (-1).also { onEnd() }
            // Copies to the start of b; a chunk longer than the controller's buffer would throw
            // IndexOutOfBoundsException here.
            chunk.copyInto(b)
            return chunk.size
        }
    }

    @Test
    fun eachReadFromTheSonarBecomesOneSocketResponse() = runBlocking {
        val controller = TcpController()
        // Chunks of 3 bytes and 1 byte give two responses, and the third read finds the queue
        // empty.
        val input = Chunks(ArrayDeque(listOf(byteArrayOf(1, 2, 3), byteArrayOf(9)))) { controller.stop() }

        val responses = controller.start(ReadSource.StreamSource(input)).toList()

        assertEquals(2, responses.size)
        assertArrayEquals(byteArrayOf(1, 2, 3), (responses[0] as Response.SocketResponse).data)
        assertArrayEquals(byteArrayOf(9), (responses[1] as Response.SocketResponse).data)
    }

    @Test
    fun aLinkThatTheSonarClosesEndsInOneError() = runBlocking {
        var reads = 0
        val closed = object : InputStream() {
            override fun read(): Int = throw UnsupportedOperationException()
            // Returns -1 on the first 99 calls and throws afterwards; reads == 1 below shows the
            // controller stopped at the first -1 instead of reading on.
            override fun read(b: ByteArray): Int = if (++reads < 100) -1 else throw IOException("still reading")
        }

        val responses = TcpController().start(ReadSource.StreamSource(closed)).toList()

        assertEquals(1, reads)
        assertTrue(responses.single() is Response.Error)
    }

    @Test
    fun aSourceWithNoStreamEndsInOneError() = runBlocking {
        val responses = TcpController().start(ReadSource.Empty).toList()

        assertEquals(1, responses.size)
        assertTrue(responses[0] is Response.Error)
    }
}
