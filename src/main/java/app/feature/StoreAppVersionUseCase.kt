package app.feature

import app.error2.CauseWrapper
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo

class StoreAppVersionUseCase(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo
) : GetAgreement {

    override suspend operator fun invoke(): h.a_2<CauseWrapper, Unit> {
        return try {
            preferences.setColorPalettesPromotionVersion(applicationInfo.getAppVersion())
            h.b_2.c(Unit)
        } catch (e: Throwable) {
            h.b_2.b(CauseWrapper(h.h_2.a(e)))
        }
    }
}
