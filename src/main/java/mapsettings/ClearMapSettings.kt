package mapsettings

import app.error2.Failure
import arrow.core.Either
import repository.SettingsRepository

/** Drops the stored map settings (the user's data wipe on logout). */
class ClearMapSettings(private val mapSettingsRepository: SettingsRepository) {
    suspend operator fun invoke(): Either<Failure, Unit> = mapSettingsRepository.clearSettings()
}
