/*
 * A Closeable contract with acquire, release and dispose operations; ResourceDisposer only
 * forwards to dispose on the given instance.
 */
package pool;

import java.io.Closeable;

public interface ReusableResource extends Closeable {
    Object acquire();

    void dispose();

    void release(Object obj);

    public static abstract class ResourceDisposer {
        public static void disposeResource(ReusableResource instance) {
            instance.dispose();
        }
    }
}
