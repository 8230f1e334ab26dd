/*
 * Turns the device connection stream from the gadget connection manager into a stream of
 * SettingsEvent values. invoke wraps the upstream flow in MappingFlow. Collecting MappingFlow
 * collects the upstream through MappingCollector, which sends each ConnectionUpdate to mapCommand
 * and each ConnectResult to mapAction. It emits only non-null results downstream. Nothing is
 * observed until a collector subscribes to the returned flow.
 */
package app.providers

import app.device5.DeviceConnection
import app.device5.DeviceConnection.ConnectResult
import app.device5.DeviceConnection.ConnectionUpdate
import app.device5.DeviceConnection.ConnectionUpdate.DeviceUpdate
import app.device5.FrequencyChangedEvent
import app.device5.OnMissionTypeChangedEvent
import app.device5.OnSettingsRefresh
import app.device5.ProcessChanged
import app.device5.ShallowModeState
import app.events.SettingsEvent
import gadget.GadgetConnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.ResultFactory

class ConnectionStateMapper(
    private val gadgetConnectionManager: GadgetConnectionManager,
) : ServiceModule {

    /**
     * Always returns a success result. observeConnectionState is called here, but its flow is only
     * collected later, when the returned flow is collected.
     */
    override suspend fun invoke(): ResultFactory<Flow<SettingsEvent>> {
        val flow = gadgetConnectionManager.observeConnectionState()
        return ResultFactory.success(MappingFlow(flow, this))
    }

    /**
     * A hand-written Flow whose only job is to put MappingCollector between the upstream and the
     * real collector.
     */
    private class MappingFlow(
        private val upstream: Flow<DeviceConnection>,
        private val mapper: ConnectionStateMapper,
    ) : Flow<SettingsEvent> {

        override suspend fun collect(collector: FlowCollector<SettingsEvent>) {
            // Each collect of this flow starts its own collection of the upstream. Mapped values
            // are emitted from inside the upstream's emit call, so they arrive in the upstream's
            // coroutine context.
            upstream.collect(MappingCollector(collector, mapper))
        }

        private class MappingCollector(
            private val collector: FlowCollector<SettingsEvent>,
            private val mapper: ConnectionStateMapper,
        ) : FlowCollector<DeviceConnection> {

            /**
             * Values that map to null, and other kinds of value, are dropped, so downstream sees only the recognised states.
             */
            override suspend fun emit(value: DeviceConnection) {
                when (value) {
                    is DeviceConnection.ConnectionUpdate -> mapper.mapCommand(value)?.let { collector.emit(it) }
                    is DeviceConnection.ConnectResult -> mapper.mapAction(value)?.let { collector.emit(it) }
                    else -> Unit
                }
            }
        }
    }

    /**
     * NotConnected and Connecting are not dropped: they become NoopEvent and are still emitted.
     * For example, a ShallowMode update carries its frequency unchanged into
     * SettingsEvent.ShallowMode. Any other ConnectionUpdate subtype gives null.
     */
    fun mapCommand(update: DeviceConnection.ConnectionUpdate): SettingsEvent? = when (update) {
        is ConnectionUpdate.NotConnected -> SettingsEvent.NoopEvent
        is ConnectionUpdate.Connecting -> SettingsEvent.NoopEvent
        is ConnectionUpdate.ConnectionEstablished -> SettingsEvent.IdleEvent
        is DeviceUpdate.ProcessChanged -> SettingsEvent.ResetEvent
        is DeviceUpdate.ShallowMode -> SettingsEvent.ShallowMode(update.frequency)
        is DeviceUpdate.FrequencyChanged -> SettingsEvent.FrequencyChanged(update.frequency)
        else -> null
    }

    /**
     * Covers the same connection states as mapCommand, using ConnectResult and the top-level event
     * types. OnSettingsRefresh and OnMissionTypeChangedEvent both map to RefreshSettings. Any
     * other ConnectResult gives null.
     */
    fun mapAction(action: DeviceConnection.ConnectResult): SettingsEvent? = when (action) {
        is ConnectResult.NotConnected -> SettingsEvent.NoopEvent
        is ConnectResult.Connecting -> SettingsEvent.NoopEvent
        is ConnectResult.ConnectionEstablished -> SettingsEvent.IdleEvent
        is ProcessChanged -> SettingsEvent.ResetEvent
        is ShallowModeState -> SettingsEvent.ShallowMode(action.frequency)
        is FrequencyChangedEvent -> SettingsEvent.FrequencyChanged(action.frequency)
        is OnSettingsRefresh,
        is OnMissionTypeChangedEvent,
        -> SettingsEvent.RefreshSettings
        else -> null
    }
}
