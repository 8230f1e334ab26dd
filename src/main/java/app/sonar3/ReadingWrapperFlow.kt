package app.sonar3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sonar.depth.DepthInfo

// Wraps each depth reading into a command that forwards it to the controller's scan repository.
// The repository is read when the command runs, not when the reading arrives.
class ReadingWrapperFlow(
    private val upstream: Flow<DepthInfo>,
    private val controller: ScanController,
) : Flow<suspend () -> Unit> {
    /**
     * Each collect call starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<suspend () -> Unit>) {
        upstream.collect { depthInfo ->
            collector.emit(suspend {
                // The conversion is deferred too, so each captured reading is converted only when
                // its command runs.
                controller.scanRepository.onAccountEvent(controller.convertDepthInfoToV2(depthInfo))
            })
        }
    }
}
