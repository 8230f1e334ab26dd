/*
 * Declares a byte buffer: its array, filled length, free length, growing the length and reset.
 */
package com.lanreren.deeper.communication

interface ByteContainer {

    fun dataLength(): Int

    fun availableBufferLength(): Int

    fun dataBuffer(): ByteArray

    fun increaseLength(increaseValue: Int)

    fun reset()
}
