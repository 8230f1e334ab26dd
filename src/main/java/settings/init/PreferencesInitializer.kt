/*
 * Saves the running app version into promotion preferences as a use case. Any non-fatal exception
 * from reading the version or saving it is returned as a Left CauseWrapper instead of being
 * thrown.
 */
package settings.init

import app.error2.CauseWrapper
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import valrovan.usecase.UseCase

internal class PreferencesInitializer
constructor(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo,
) : UseCase {

    override suspend operator fun invoke(): Either<CauseWrapper, Unit> = try {
        preferences.saveAppVersion(applicationInfo.version())
        Unit.right()
    } catch (e: Throwable) {
        // Fatal throwables are rethrown here. Only non-fatal ones get wrapped.
        e.nonFatalOrThrow()
            .let(::CauseWrapper)
            .left()
    }
}
