/*
 * Records that the 3D bathymetry maps promotion was shown by storing the current app version from
 * ApplicationInfo2 in PromotionPreferences. Any non-fatal error from that write is returned as a
 * CacheFailure on the left instead of escaping to the caller.
 */
package eu.eldenia.app.feature.lakecard.domain.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

import eu.eldenia.core.error.CacheFailure

import app.location2.PromotionPreferences

import app.network2.ApplicationInfo2

internal class Set3DBathymetryMapsPopupAppVersionInteractorImpl(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo2,
) : Set3DBathymetryMapsPopupAppVersionInteractor {

    override suspend fun invoke(): Either<CacheFailure, Unit> = try {
        preferences.set3DBathymetryMapsPromotionWasShown(applicationInfo.version)
        Unit.right()
    } catch (throwable: Throwable) {
        // Fatal errors are rethrown, everything else becomes a cache failure
        CacheFailure(throwable.nonFatalOrThrow()).left()
    }
}
