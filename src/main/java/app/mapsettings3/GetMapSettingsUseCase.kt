/*
 * Reads the stored settings and converts them into marks settings, returning any repository
 * failure as Left.
 */
package app.mapsettings3

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure as RepositoryError
import repository.SettingsRepository
import map.settings.MarksSettings
import map.settings.MapSettingsDefaults

internal class GetMapSettingsUseCase(private val repository: SettingsRepository) : GetMapSettings {

    override suspend fun invoke(): Either<RepositoryError, MarksSettings> = either {
        val settings = repository
            .getSettings()
            .bind()
        // A successful but null read is converted from the defaults instead.
        MapSettingsDefaults.toMarksSettings(settings ?: MapSettingsDefaults.default)
    }

}
