/*
 * Wraps a settings data source so every read, observe, save and clear call runs on the injected
 * dispatcher and returns an Either instead of throwing. Each method follows the same shape. It
 * calls the data source, converts between the stored model and MapSettings with toSettings or
 * toModel, and wraps the value as Right. Any non-fatal throwable becomes a Left holding
 * CauseWrapper.
 */
package app.mapsettings2

import repository.SettingsRepository
import app.error2.CauseWrapper
import app.map.settings.toModel
import app.map.settings.toSettings
import app.mapsettings.MapSettingsDataSource
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import map.settings.MapSettings

internal class MapSettingsRepository(
    private val dispatcher: CoroutineDispatcher,
    private val dataSource: MapSettingsDataSource
) : SettingsRepository {

    override suspend fun clearSettings(): Either<CauseWrapper, Unit> = withContext(dispatcher) {
        try {
            val result = dataSource.clear()
            result.right()
        } catch (error: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, such as coroutine cancellation, so only
            // recoverable errors end up wrapped.
            val errorMapped = error.nonFatalOrThrow()
            CauseWrapper(errorMapped).left()
        }
    }

    override suspend fun getSettings(): Either<CauseWrapper, MapSettings?> = withContext(dispatcher) {
        try {
            val result = dataSource.getSettings()
                ?.toSettings()
            result.right()
        } catch (error: Throwable) {
            val errorMapped = error.nonFatalOrThrow()
            CauseWrapper(errorMapped).left()
        }
    }

    override suspend fun getSettingsFlow(): Either<CauseWrapper, Flow<MapSettings?>> = withContext(dispatcher) {
        try {
            // Only failures while building the flow are caught here. The map is lazy, so errors
            // raised during collection reach the collector rather than becoming a Left.
            val result = dataSource.observeSettings().map { mapSettings ->
                mapSettings?.toSettings()
            }
            result.right()
        } catch (error: Throwable) {
            val errorMapped = error.nonFatalOrThrow()
            CauseWrapper(errorMapped).left()
        }
    }

    override suspend fun saveSettings(settings: MapSettings): Either<CauseWrapper, Unit> = withContext(dispatcher) {
        try {
            val result = dataSource.saveSettings(settings.toModel())
            result.right()
        } catch (error: Throwable) {
            val errorMapped = error.nonFatalOrThrow()
            CauseWrapper(errorMapped).left()
        }
    }
}
