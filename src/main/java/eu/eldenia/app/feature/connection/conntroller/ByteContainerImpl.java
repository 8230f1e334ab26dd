/*
 * Fixed-size byte buffer with a fill mark, implementing ByteContainer. data is the backing array,
 * and length counts the bytes in use from its start. increaseLength and the two-argument
 * constructor refuse to push length past data.length.
 */
package eu.eldenia.app.feature.connection.conntroller;

import com.lanreren.deeper.communication.ByteContainer;

public final class ByteContainerImpl implements ByteContainer {
    private final byte[] data;
    private int length;

    @Override
    public void reset() {
        this.length = 0;
    }

    @Override
    public void increaseLength(int value) {
        // With a size-10 buffer holding 8 bytes, a value of 2 is accepted but 3 throws, and length
        // stays unchanged.
        if (this.length + value > this.data.length) {
            throw new IndexOutOfBoundsException();
        } else {
            this.length = this.length + value;
        }
    }

    @Override
    public int availableBufferLength() {
        return this.data.length - this.length;
    }

    @Override
    public int dataLength() {
        return length;
    }

    @Override
    public byte[] dataBuffer() {
        // Returns the backing array itself, so writes through it change this container.
        return data;
    }

    public ByteContainerImpl(int size) {
        this.data = new byte[size];
        this.length = 0;
    }

    /**
     * Rejects a length larger than the array, although the fields are already assigned when the
     * exception is thrown.
     */
    public ByteContainerImpl(byte[] data, int length) {
        super();
        this.data = data;
        this.length = length;
        if (this.length > data.length) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Treats the whole array as filled, so availableBufferLength starts at 0.
     */
    public ByteContainerImpl(byte[] data) {
        super();
        this.data = data;
        this.length = data.length;
    }
}
