/*
 * Holds one shared pool whose buffers are new 4096-byte arrays, reachable through BUFFER_POOL or
 * getBufferPool().
 */
package pool;

public abstract class BufferPools {
    public static final ReusableResource BUFFER_POOL = new ResourcePool<byte[]>(128) {
        @Override
        public byte[] createBuffer() {
            return new byte[BufferPools.BUFFER_SIZE];
        }
    };
    /**
     * This is a compile-time constant, so it is inlined and already set when createBuffer runs,
     * even though it is declared after the pool.
     */
    private static final int BUFFER_SIZE = 4096;

    public static final ReusableResource getBufferPool() {
        return BUFFER_POOL;
    }
}
