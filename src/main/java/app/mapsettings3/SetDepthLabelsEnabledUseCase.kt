/*
 * Writes the depth labels flag into the stored settings, starting from the defaults if reading
 * fails or returns null.
 */
package app.mapsettings3

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.merge
import app.error2.Failure as RepositoryError
import repository.SettingsRepository
import map.settings.MapSettingsDefaults

internal class SetDepthLabelsEnabledUseCase(private val repository: SettingsRepository) : SetDepthLabelsEnabledAction {

    override suspend fun invoke(enabled: Boolean): Either<RepositoryError, Unit> = either {
        // Unreadable or missing settings fall back to the defaults
        val current = repository
            .getSettings()
            .mapLeft { MapSettingsDefaults.default }
            .merge() ?: MapSettingsDefaults.default
        val updated = current.copy(isDepthLabelsOn = enabled)

        // bind stops the block on a save failure, so the trailing Unit is reached only after a
        // successful save.
        repository.saveSettings(updated).bind()
        Unit
    }
}
