/*
 * Exposes the stored map settings as a stream that never yields null. The repository flow is
 * fetched once per invoke, and a read failure is returned unchanged. Otherwise the flow is wrapped
 * so that each null emission becomes the default settings.
 */
package app.mapsettings3

import app.error2.Failure as RepositoryError
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import map.settings.MapSettings
import map.settings.MapSettingsDefaults
import repository.SettingsRepository

class ObserveItemsUseCase(private val repository: SettingsRepository) : ObserveMapSettings, ObserveItemsAction {

    override suspend operator fun invoke(): Either<RepositoryError, Flow<MapSettings>> =
        when (val r = repository.getSettingsFlow()) {
            is Either.Right -> Either.Right(
                MappedFlow(r.value)
            )
            is Either.Left -> r
        }

    // Replaces missing settings with the defaults.
    private class MappedFlow(private val flow: Flow<MapSettings?>) : Flow<MapSettings> {
        /**
         * Nothing runs until this flow is collected, and each collection collects the upstream
         * flow again, forwarding values in order.
         */
        override suspend fun collect(collector: FlowCollector<MapSettings>) {
            flow.collect(object : FlowCollector<MapSettings?> {
                override suspend fun emit(value: MapSettings?) {
                    collector.emit(value ?: MapSettingsDefaults.default)
                }
            })
        }
    }
}
