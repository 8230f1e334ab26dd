package app.sonar3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sonar.data.SonarEvent

// Maps each sonar event to a command built by the controller.
class ConvertCommandFlow(
    private val controller: ScanController,
    private val upstream: Flow<SonarEvent>,
) : Flow<suspend () -> Unit> {
    /**
     * buildCommand runs when each event arrives; only running its result is left to the collector.
     */
    override suspend fun collect(collector: FlowCollector<suspend () -> Unit>) =
        upstream.collect { event -> collector.emit(controller.buildCommand(event)) }
}
