/*
 * Closes a Closeable without losing an exception already in flight; a null closeable does nothing.
 */
package util.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class Closeables {

    public static final void closeSuppressed(Closeable closeable, Throwable throwable) {
        try {
            if (closeable == null) {
                return;
            }
            // With no pending throwable, a close failure reaches the outer catch and is rethrown
            // undeclared.
            if (throwable == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable throwable1) {
                    // The close failure is attached as suppressed so the caller's throwable stays
                    // the primary one.
                    ExceptionsKt.addSuppressed(throwable, throwable1);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
