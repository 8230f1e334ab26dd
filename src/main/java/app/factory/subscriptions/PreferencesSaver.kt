package app.factory.subscriptions

import app.network2.ApplicationInfo2
import arrow.core.Either
import app.error2.CauseWrapper
import app.error2.Failure
import app.location2.PromotionPreferences

/**
 * Application promotion saver.
 *
 * Saves information if promotion was shown.
 *
 * @property preferences [PromotionPreferences] to save information into.
 * @property applicationInfo [ApplicationInfo2] to obtain version
 */
class PreferencesSaver(
    private val preferences: PromotionPreferences,
    private val applicationInfo: ApplicationInfo2
) : PromotionShownSaver {

    /**
     * Exceptions from reading the version or saving the flag come back as a CauseWrapper Left
     * instead of being thrown.
     */
    override suspend fun invoke(): Either<Failure, Unit> = Either.catch({ t -> CauseWrapper(t) }) {
        preferences.set3DBathymetryMapsPromotionWasShown(applicationInfo.latestVersion())
    }
}
