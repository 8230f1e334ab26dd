/*
 * Middleware that starts collectors on init actions and moves the renderer's camera when a
 * BathymetryConfig action passes through. The collectors read the map renderer's settings and
 * viewport and the depth filter's flow. Each source is made hot with shareIn(Eagerly) in
 * coroutineScope and deduplicated where shown. It is then wrapped by one of the nested Flow
 * adapters, which casts each value and emits a new app action, and handed to store.emptyFlow
 * through launchIn. Every action, handled or not, goes on to next after any side effect.
 */
package app.middleware

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class BathymetryEffects(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val depthFilter: eu.eldenia.features.bathymetry.DepthFilter,
    private val bathymetryBlendingManager: app.map2.MapRenderer,
) : BathymetryMiddleware {

    override fun flow(): Function1<*, *> {
        // The side effect runs before next(action), so collectors are launched or the camera is
        // moved before later middleware see the action.
        return app.flow2.createMiddleware { store, next, action ->
            when (action) {
                is app.event2.OnInit -> {
                    // OnInit launches three collectors (settings, viewport, depth filter); every
                    // OnInit launches a new set in coroutineScope, and none are cancelled here.
                    collectBathymetry(store.emptyFlow)
                }
                is app.event2.OnHistoryInit -> {
                    // OnHistoryInit launches only the viewport collector, which yields
                    // DepthReading actions.
                    collectDepthReadings(store.emptyFlow)
                }
                is app.event2.BathymetryConfig -> {
                    // The argument order is depth, latitude, longitude, the same fields
                    // SettingsFlowCollector copies out of DepthInfo, so a BathymetryConfig
                    // produced from the depth filter ends up here as a camera move.
                    bathymetryBlendingManager.moveCamera(
                        action.depth,
                        action.latitude,
                        action.longitude
                    )
                }
            }
            next(action)
        }
    }

    private fun collectBathymetry(fn: (Any) -> Any) {
        // SharingStarted.Eagerly begins collecting the upstream at once; with the default replay
        // of zero, values emitted before the launched collector subscribes are not delivered to
        // it. distinctUntilChanged then drops consecutive equal values, so an unchanged setting
        // yields no repeated action.
        val settings = bathymetryBlendingManager.settings
            .shareIn(coroutineScope, kotlinx.coroutines.flow.SharingStarted.Eagerly)
            .distinctUntilChanged()
        LocationFlow(settings).onEach {
            fn(it)
        }.launchIn(coroutineScope)

        bathymetryBlendingManager.viewport
            .shareIn(coroutineScope, kotlinx.coroutines.flow.SharingStarted.Eagerly)
            .distinctUntilChanged()
            .let { DepthReadingFlow(it) }
            .onEach {
                fn(it)
            }.launchIn(coroutineScope)

        // The depth filter flow is not deduplicated, so every sample, including a repeated one,
        // becomes a BathymetryConfig action.
        SettingsFlow(
            depthFilter.flow
                .shareIn(coroutineScope, kotlinx.coroutines.flow.SharingStarted.Eagerly)
        ).onEach {
            fn(it)
        }.launchIn(coroutineScope)
    }

    private fun collectDepthReadings(fn: (Any) -> Any) {
        // This is the same viewport pipeline as in collectBathymetry but goes through ReadingFlow;
        // both paths emit DepthReading built from a BlendingState.
        ReadingFlow(
            bathymetryBlendingManager.viewport
                .shareIn(coroutineScope, kotlinx.coroutines.flow.SharingStarted.Eagerly)
                .distinctUntilChanged()
        ).onEach {
            fn(it)
        }.launchIn(coroutineScope)
    }

    // Wraps each blending state into a LocationReading action
    class LocationFlow(val flow: kotlinx.coroutines.flow.Flow<Any>) : kotlinx.coroutines.flow.Flow<Any> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any>) {
            flow.collect(LocationFlowCollector(collector))
        }

        class LocationFlowCollector(val flow: kotlinx.coroutines.flow.FlowCollector<Any>) : kotlinx.coroutines.flow.FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast throws ClassCastException if an upstream value is not a BlendingState,
                // which ends this launched collection.
                flow.emit(app.event2.LocationReading(value as app.blending.BlendingState))
            }
        }
    }

    // Wraps each blending state into a DepthReading action
    class DepthReadingFlow(val flow: kotlinx.coroutines.flow.Flow<Any>) : kotlinx.coroutines.flow.Flow<Any> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any>) {
            flow.collect(DepthReadingCollector(collector))
        }

        class DepthReadingCollector(val flow: kotlinx.coroutines.flow.FlowCollector<Any>) : kotlinx.coroutines.flow.FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                flow.emit(app.event2.DepthReading(value as app.blending.BlendingState))
            }
        }
    }

    // Turns each filtered depth sample into a BathymetryConfig action
    class SettingsFlow(val flow: kotlinx.coroutines.flow.Flow<Any>) : kotlinx.coroutines.flow.Flow<Any> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any>) {
            flow.collect(SettingsFlowCollector(collector))
        }

        class SettingsFlowCollector(val flow: kotlinx.coroutines.flow.FlowCollector<Any>) : kotlinx.coroutines.flow.FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // A value that is not a DepthInfo throws here and stops this collector.
                val depthInfo = value as sonar.depth.DepthInfo
                flow.emit(
                    app.event2.BathymetryConfig(
                        depthInfo.depth,
                        depthInfo.latitude,
                        depthInfo.longitude
                    )
                )
            }
        }
    }

    class ReadingFlow(val flow: kotlinx.coroutines.flow.Flow<Any>) : kotlinx.coroutines.flow.Flow<Any> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any>) {
            flow.collect(ReadingCollector(collector))
        }

        class ReadingCollector(val flow: kotlinx.coroutines.flow.FlowCollector<Any>) : kotlinx.coroutines.flow.FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                flow.emit(app.event2.DepthReading(value as app.blending.BlendingState))
            }
        }
    }
}
