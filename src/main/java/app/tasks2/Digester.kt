/*
 * Hashes a file or string with a named MessageDigest algorithm and returns lowercase hex in a
 * Result. digest opens the input, digestStream looks up the algorithm and runs updateDigest over
 * the stream in chunks, and HexEncoder formats the bytes. Thrown errors become failure results.
 */
package app.tasks2

import app.error2.Failure
import app.result.ErrorMapper
import app.result.Result
import app.result.ResultFactory
import java.io.File
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object Digester {

    fun digestStream(stream: InputStream, algorithm: String, bufSize: Int): String {
        val digest = try {
            // An unknown algorithm name throws here, and wrapping it in DigestException lets
            // digest report it as a failure.
            MessageDigest.getInstance(algorithm)!!
        } catch (ex: Exception) {
            throw DigestException(ex)
        }
        return String(HexEncoder.encode(updateDigest(digest, stream, bufSize).digest(), true))
    }

    /**
     * By default the input is hashed with SHA-1 through a 16384-byte buffer, and a String is read
     * as its UTF-8 bytes.
     */
    fun digest(input: Any, algorithm: String = "SHA-1", bufSize: Int = 8 * 2 * 1024): Result<String> =
        try {
            val stream = when (input) {
                is File -> try { input.inputStream() } catch (ex: Exception) { throw FileInputException(ex) }
                is String -> input.byteInputStream()
                else -> throw InputException(
                    IllegalArgumentException("Not supported input type: ${input::class.simpleName}")
                )
            }
            ResultFactory.success(digestStream(stream, algorithm, bufSize))
        } catch (th: Throwable) {
            // A mapped error that is not already a Failure is wrapped in InputException, so every
            // caught throwable ends up as a failure result.
            ResultFactory.failure(ErrorMapper.map(th).let { it as? Failure ?: InputException(it) })
        }

    /**
     * use closes the stream after reading, even when a read throws.
     */
    fun updateDigest(digest: MessageDigest, stream: InputStream, bufSize: Int) : MessageDigest = stream.use { actualStream ->
        var bytesRead = -1
        val buf = ByteArray(bufSize)

        bytesRead = actualStream.read(buf)
        while (bytesRead > 0) {
            digest.update(buf, 0, bytesRead)
            bytesRead = actualStream.read(buf)
        }
        return@use digest
    }

    class InputException(override val cause: Throwable) : Failure()
    class FileInputException(override val cause: Throwable) : Failure()
    class DigestException(override val cause: Throwable) : Failure()

    object HexEncoder {

        fun encode(data: ByteArray, toLowerCase: Boolean): CharArray =
            encodeWith(data, if (toLowerCase) emptyDigits else hexDigits)


        fun encodeWith(data: ByteArray, toDigits: CharArray): CharArray {
            // Leading zero bytes are lost in the number, so the hex is left-padded to two
            // characters per byte. For example, bytes 00 0F give hex "f", which is padded to
            // "000f".
            val actual = String.format(
                "%${data.size * 2}s",
                BigInteger(1, data).toString(16)
            ).replace(' ', '0', false)

            return actual.toCharArray()
        }

        private val emptyDigits: CharArray = charArrayOf()

        private val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        )
    }
}
