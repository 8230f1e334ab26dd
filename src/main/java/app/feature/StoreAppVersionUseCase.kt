/*
 * Records the current app version as the color palettes promotion version in the preferences.
 * Returns Right on success, and on any thrown error returns Left holding a CauseWrapper.
 */
package app.feature

import app.error2.CauseWrapper
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2 as ApplicationInfo

class StoreAppVersionUseCase(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo
) : GetAgreement {

    override suspend operator fun invoke(): arrow.core.Either<CauseWrapper, Unit> {
        return try {
            preferences.setColorPalettesPromotionVersion(applicationInfo.getAppVersion())
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(CauseWrapper(h.h_2.a(e)))
        }
    }
}
