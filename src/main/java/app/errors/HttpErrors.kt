/*
 * Turns network HTTP exceptions into app Failure values. fromHttpException is the entry point: it
 * tries an optional caller mapper first, then falls back to a type-based mapping that hands
 * client-request exceptions to ofClientRequest for a finer split.
 */
package app.errors

import app.error2.ConflictFailure
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NetworkFailure
import app.error2.ParseFailure
import app.error2.ServerFailure
import app.error2.ThrowableCauseWrapper
import app.error2.TimeoutFailure
import app.error2.UnauthorizedFailure
import app.error2.UnknownFailure
import eu.eldenia.core.network.exception.BadRequestException
import eu.eldenia.core.network.exception.ClientRequestException
import eu.eldenia.core.network.exception.ConflictException
import eu.eldenia.core.network.exception.ForbiddenException
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.core.network.exception.NotFoundException
import eu.eldenia.core.network.exception.ServerResponseException
import eu.eldenia.core.network.exception.UnauthorizedException
import eu.eldenia.core.network.exception.UnexpectedResponseException

/**
 * The first matching is-branch wins; client exceptions of any other subtype fall through to
 * ServerFailure.
 */
fun ClientRequestException.ofClientRequest(): Failure {
    return when (this) {
        is BadRequestException -> UnknownFailure(this)
        is UnauthorizedException -> ThrowableCauseWrapper(this)
        is ForbiddenException -> ParseFailure(this)
        is NotFoundException -> NetworkFailure(this)
        is ConflictException -> TimeoutFailure(this)
        else -> ServerFailure(this)
    }
}

/**
 * A null mapper, or one that returns null, gives the default mapping; for example, a
 * NotFoundException then becomes NetworkFailure through ofClientRequest.
 */
fun HttpException.fromHttpException(mapper: ((HttpException) -> Failure?)? = null): Failure {
    // A non-null result from the custom mapper takes precedence over the default mapping.
    mapper?.invoke(this)?.also { return it }

    // Anything outside the three listed exception families becomes ErrorCauseWrapper.
    return when (this) {
        is ClientRequestException -> ofClientRequest()
        is UnexpectedResponseException -> ConflictFailure(this)
        is ServerResponseException -> UnauthorizedFailure(this)
        else -> ErrorCauseWrapper(this)
    }
}
