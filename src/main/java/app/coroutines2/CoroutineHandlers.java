/*
 * Supplies one shared coroutine exception handler that rethrows whatever it receives instead of
 * logging or swallowing it. The rethrow helper uses an unchecked generic cast, so a checked
 * Throwable can leave a method that declares no exceptions.
 */
package app.coroutines2;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineHandlers {
    /**
     * Registered under CoroutineExceptionHandler.Key, so a coroutine context holding it finds it
     * as the exception handler.
     */
    public static final CoroutineExceptionHandler exceptionHandler = new RethrowingExceptionHandler(CoroutineExceptionHandler.Key);

    public static final CoroutineExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    // Rethrows every exception it receives, unchecked
    private static final class RethrowingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        RethrowingExceptionHandler(CoroutineExceptionHandler.Key key) {
            super(key);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            try {
                throw exception;
            } catch (Throwable thrown) {
                // rethrow always throws, so it never returns a value; the throw keyword only makes
                // this statement end abruptly under Java's flow rules.
                throw CoroutineHandlers.<RuntimeException>rethrow(thrown);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
