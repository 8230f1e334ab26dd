/*
 * Sets the personal bathymetry flag in the saved map settings and leaves every other field as
 * read. If the read fails or yields null, the defaults plus the new flag are saved instead. Only a
 * save failure is returned as Left.
 */
package app.mapsettings3

import app.error2.Failure as RepositoryError
import arrow.core.Either
import arrow.core.computations.either
import map.settings.MapSettingsDefaults
import repository.SettingsRepository

class ToggleFlagUseCase(private val repository: SettingsRepository) : ToggleFlagAction {

    override suspend operator fun invoke(enabled: Boolean): Either<RepositoryError, Unit> = setFlag(enabled)

    suspend fun setFlag(enabled: Boolean): Either<RepositoryError, Unit> =
        either {
            val current = when (val result = repository.getSettings()) {
                is Either.Right -> result.value
                is Either.Left -> MapSettingsDefaults.default
            } ?: MapSettingsDefaults.default

            repository.saveSettings(
                current.copy(isPersonalBathymetryOn = enabled)
            ).bind()
        }
}
