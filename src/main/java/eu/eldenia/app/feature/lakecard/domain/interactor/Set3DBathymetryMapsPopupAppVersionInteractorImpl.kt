package eu.eldenia.app.feature.lakecard.domain.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

import eu.eldenia.core.error.CacheFailure

import ph.PreferencesStore

import rg.ApplicationInfoProvider

internal class Set3DBathymetryMapsPopupAppVersionInteractorImpl(
    private val preferences: PreferencesStore,
    private val applicationInfo: ApplicationInfoProvider,
) : Set3DBathymetryMapsPopupAppVersionInteractor {

    /**
     * Stores the current app version as the bathymetry popup marker. A non-fatal error from
     * reading the version or writing it is returned, not thrown.
     */
    override suspend fun invoke(): Either<CacheFailure, Unit> = try {
        preferences.setBathymetryPopupAppVersion(applicationInfo.getAppVersion())
        Unit.right()
    } catch (throwable: Throwable) {
        // Fatal errors are rethrown, everything else becomes a cache failure
        CacheFailure(throwable.nonFatalOrThrow()).left()
    }
}
