/*
 * Passes an event to an AnalyticsSink and turns the result into an Either: Right(Unit) on success,
 * Left(UnknownFailure) for a non-fatal throwable, while fatal ones are rethrown.
 */
package analytics

import app.error2.Failure
import app.error2.UnknownFailure
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

class AnalyticsEventHandler(
    private val analytics: AnalyticsSink,
) : AnalyticsService {

    override suspend fun invoke(data: Any?): Either<Failure, Unit> {
        // Precondition: data must be an AnalyticsEvent, because this cast throws before the try
        // and so never becomes a Left.
        val event = data as AnalyticsEvent
        return try {
            analytics.logEvent(event)
            Unit.right()
        } catch (cause: Throwable) {
            UnknownFailure(cause.nonFatalOrThrow()).left()
        }
    }
}
