/*
 * A fixed byte array used as a buffer whose filled length runs from 0 up to the array size. Free
 * space is the array size minus the filled length. The init block and increaseLength throw
 * IndexOutOfBoundsException beyond capacity.
 */
package eu.eldenia.features.connection.data.communicator

import com.lanreren.deeper.communication.ByteContainer

class ByteContainerImpl(
    private val data: ByteArray,
    private var length: Int = data.size,
) : ByteContainer {

    init {
        if (length > data.size) throw IndexOutOfBoundsException()
    }

    /**
     * Gives an empty buffer of the given capacity; for example, size 300 starts with length 0 and
     * 300 bytes free.
     */
    constructor(size: Int) : this(data = ByteArray(size), length = 0)

    override fun availableBufferLength(): Int = data.size - length

    override fun dataBuffer(): ByteArray = data

    override fun dataLength(): Int = length

    override fun increaseLength(increaseValue: Int) {
        if (length + increaseValue <= data.size) {
            length += increaseValue
        } else {
            throw IndexOutOfBoundsException()
        }
    }

    /**
     * Only the count is cleared; the bytes in data are kept until they are written over.
     */
    override fun reset() {
        length = 0
    }
}
