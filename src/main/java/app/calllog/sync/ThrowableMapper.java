package app.calllog.sync;

import eu.eldenia.core.network.exception.HttpException;

import app.error2.ErrorCauseWrapper;

import app.error2.Failure;

import app.errors.HttpErrorsKt;

public abstract class ThrowableMapper {

    /**
     * Same result as toErrorResult for every input.
     */
    public static final Failure mapThrowable(Throwable th) {
        return toErrorResult(th);
    }

    /**
     * An HttpException gets its own mapping, and any other throwable, null included, is wrapped as
     * it is.
     */
    public static final Failure toErrorResult(Throwable th) {
        // mask 1 leaves the second argument at its default value
        return th instanceof HttpException ? HttpErrorsKt.fromHttpException$default((HttpException) th, null, 1, null) : new ErrorCauseWrapper(th);
    }
}
