/*
 * CancellationException that records an empty stack trace, so creating one does not walk the call
 * stack.
 */
package sheets;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    // Skips capturing the stack trace
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
