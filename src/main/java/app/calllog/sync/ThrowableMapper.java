/*
 * Converts any Throwable into a Failure. An HttpException goes through
 * HttpErrorsKt.fromHttpException, and every other throwable is wrapped in ErrorCauseWrapper;
 * mapThrowable just delegates to toErrorResult.
 */
package app.calllog.sync;

import eu.eldenia.core.network.exception.HttpException;

import app.error2.ErrorCauseWrapper;

import app.error2.Failure;

import app.errors.HttpErrorsKt;

public abstract class ThrowableMapper {

    public static final Failure mapThrowable(Throwable th) {
        return toErrorResult(th);
    }

    public static final Failure toErrorResult(Throwable th) {
        // No mapper: the default mapping of HttpErrors
        return th instanceof HttpException ? HttpErrorsKt.fromHttpException((HttpException) th, null) : new ErrorCauseWrapper(th);
    }
}
