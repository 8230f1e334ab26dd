package repository

import app.error2.Failure
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import map.settings.MapSettings

/**
 * Where the map settings are read and written (MapSettingsRepository keeps them through a
 * MapSettingsDataSource). A null value means that nothing is stored yet; failures come back as Left.
 */
interface SettingsRepository {

    suspend fun clearSettings(): Either<Failure, Unit>

    suspend fun getSettings(): Either<Failure, MapSettings?>

    /** Emits the stored settings, then each change to them. */
    suspend fun getSettingsFlow(): Either<Failure, Flow<MapSettings?>>

    suspend fun saveSettings(settings: MapSettings): Either<Failure, Unit>
}
