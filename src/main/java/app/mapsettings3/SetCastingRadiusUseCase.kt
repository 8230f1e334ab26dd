/*
 * Updates the stored casting radius range and keeps every other setting from the current record.
 */
package app.mapsettings3

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.merge
import casting.isWithinRange
import app.error2.Failure as RepositoryError
import eu.eldenia.features.map.domain.entity.CastingRadiusRange
import repository.SettingsRepository
import map.settings.MapSettingsDefaults

internal class SetCastingRadiusUseCase(private val repository: SettingsRepository) : SetCastingRadiusAction {

    override suspend fun invoke(range: CastingRadiusRange): Either<RepositoryError, Unit> = either {
        // Unreadable or missing settings fall back to the defaults
        val current = repository
            .getSettings()
            .mapLeft { MapSettingsDefaults.default }
            .merge() ?: MapSettingsDefaults.default
        // A range failing isWithinRange returns Right(Unit) without touching the repository.
        if (!range.isWithinRange()) {
            return@either Unit
        }
        // Only the range inside castingRadius changes, and the nested copy keeps its other fields.
        val updated = current.copy(
            castingRadius = current.castingRadius.copy(range = range)
        )
        // A save failure short-circuits the block and becomes the Left result.
        repository.saveSettings(updated)
            .bind()
        Unit
    }
}
