/*
 * The current application version is written to the promotion preferences, and the call returns
 * Right(Unit) on success.
 */
package app.contests2

import app.network2.ApplicationInfo2
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import app.error2.CauseWrapper
import app.error2.Failure
import app.location2.PromotionPreferences

internal class UpdateAppInfoInteractorImpl(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo2,
) : UpdateAppInfo {

    override suspend fun invoke(): Either<Failure, Unit> =
        try {
            preferences.setCynoLioPromotionInfoVersion(applicationInfo.version)
            Unit.right()
        } catch (t: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as cancellation; any other error is
            // wrapped in CauseWrapper and returned as Left.
            CauseWrapper(t.nonFatalOrThrow()).left()
        }
}
