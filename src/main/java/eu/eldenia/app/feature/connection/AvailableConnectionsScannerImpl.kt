/*
 * Merges Wi-Fi and Bluetooth scan results into one flow, drops names the predicate rejects and
 * results already kept, and emits the accumulated list after each new result. startScan stops any
 * earlier scan before starting both scanners. On start, a timer is launched that emits the final
 * list with true after 30 seconds and then stops scanning. scanResults is shared by the collector
 * and the timer coroutine, so each access is synchronized.
 */
package eu.eldenia.app.feature.connection

import timber.log.Timber
import eu.eldenia.app.a.l
import eu.eldenia.app.feature.connection.dto.ScanResult
import eu.eldenia.app.feature.connection.qualifiers.Bluetooth
import eu.eldenia.app.feature.connection.qualifiers.Wifi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AvailableConnectionsScannerImpl(
    private val dispatcher: CoroutineDispatcher,
    @Wifi private val wifiSearch: Scanner,
    @Bluetooth private val bluetoothSearch: Scanner,
    private val connectionsFilter: AvailableConnectionPredicate
) : AvailableConnectionsScanner {

    /**
     * Timer from the latest startScan, which stopScan cancels.
     */
    private var timeoutJob: Job? = null

    private val scanResults = mutableListOf<ScanResult>()

    override suspend fun startScan(): Flow<l> {
        return channelFlow {
            // Clears earlier results and cancels any earlier timer, so each scan starts empty.
            stopScan()

            wifiSearch.startScan()
            bluetoothSearch.startScan()

            val wifiResults = wifiSearch.resultFlow
            val bluetoothResults = bluetoothSearch.resultFlow

            merge(wifiResults, bluetoothResults)
                .onStart {
                    // Emits an empty l before any result arrives.
                    offer(l())
                    timeoutJob = scanTimeout(this@channelFlow)
                }
                .buffer()
                .filter { connectionsFilter.isValid(it.name) }
                .filter { synchronized(scanResults) { it !in scanResults } }
                .collect { scanResult ->
                    val results = synchronized(scanResults) {
                        scanResults.add(scanResult)
                        // Copies the list inside the lock, so the emitted list does not change as
                        // later results are added.
                        scanResults.toList()
                    }
                    offer(l(results))
                }
        }
    }

    override fun stopScan() {
        wifiSearch.stopScan()
        bluetoothSearch.stopScan()
        synchronized(scanResults) { scanResults.clear() }
        timeoutJob?.cancel()
    }

    @Suppress("MagicNumber")
    private fun scanTimeout(channel: ProducerScope<l>): Job =
        GlobalScope.launch(dispatcher) {
            delay(MAX_SCAN_TIME_IN_MILLIS)
            Timber.d("stopTimeout scanTimeout() called")
            channel.offer(l(synchronized(scanResults) { scanResults.toList() }, true))
            // Runs after the final emission because it clears the list that the emission copies.
            stopScan()
        }

    companion object {
        /**
         * 30 * 1000 = 30,000 ms.
         */
        private const val MAX_SCAN_TIME_IN_MILLIS = 30 * 1000L
    }
}
