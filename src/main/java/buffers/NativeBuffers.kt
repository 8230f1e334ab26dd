/*
 * Allocates direct buffers in the platform's native byte order, so native code reads the values
 * without byte swapping.
 */
package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateNativeByteBuffer(size: Int): ByteBuffer {
    val byteCount = size * Byte.SIZE_BYTES
    return ByteBuffer
        .allocateDirect(byteCount).order(ByteOrder.nativeOrder())
        .also { it.limit(it.capacity()) }
}

fun allocateNativeFloatBuffer(size: Int): FloatBuffer {
    // For example, size 10 gives 40 bytes, which the float view holds as 10 floats.
    val byteCount = size * Float.SIZE_BYTES
    return allocateNativeByteBuffer(byteCount)
        .asFloatBuffer()
}
