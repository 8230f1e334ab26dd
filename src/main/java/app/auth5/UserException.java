/*
 * Failure type that hands its cause Throwable to WrappedFailure unchanged.
 */
package app.auth5;

import app.error2.WrappedFailure;

public final class UserException extends WrappedFailure {
    public UserException(Throwable e) {
        super(e);
    }
}
