/*
 * Starts and restarts observers of phone battery state, location and compass direction in response
 * to store actions, and turns each reading into an action sent back through the dispatcher.
 * Battery observation starts on init or history init. Location and direction start on login, or
 * when a permission init reports bluetooth as granted. Each observer runs in a job kept in a
 * field, and starting it again cancels the previous job first.
 */
package app.middleware

import app.event2.DirectionUpdate
import app.event2.LocationUpdate
import app.event2.LoginAction
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.OnPhoneBatteryStateChanged
import app.event2.SystemPermissionInit
import app.flow2.Dispatcher
import app.flow2.createMiddleware
import app.location5.LocationSource
import app.map3.Registration
import batterymanager.PhoneBatteryManager
import device.battery.BatteryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

class LocationTrackingMiddleware(
    private val coroutineScope: CoroutineScope,
    private val phonePhoneBatteryManager: PhoneBatteryManager,
    private val phoneLocationProvider: LocationSource,
    private val phoneDirectionProvider: Registration
) : MapStyleFactory {
    /**
     * Holds the current job for each observer, or null before its first start. Completion handlers
     * compare by identity, so a replaced job does not unregister a provider that its successor is
     * using.
     */
    private var batteryJob: Job? = null
    private var locationJob: Job? = null
    private var directionJob: Job? = null

    /**
     * Actions not matched here cause no side effect and only pass through.
     */
    override fun getFlow(): app.flow2.Flow = createMiddleware { store, next, action ->
        when (action) {
            is OnInit, is OnHistoryInit -> store.dispatch.observeBatteryState()
            is SystemPermissionInit ->
                if (action.bluetoothPermissionGranted) {
                    // A denied permission leaves any running location and direction jobs
                    // untouched.
                    store.dispatch.observeLocation()
                }
            is LoginAction -> store.dispatch.observeLocation()
        }
        // Every action is forwarded, after any observer has been started.
        next(action)
    }

    private fun Dispatcher.observeBatteryState() {
        batteryJob?.cancel()
        phonePhoneBatteryManager.register()
        // The state flow emits every battery change until the job is cancelled, and the completion
        // handler of the current job then unregisters the manager.
        val batteryFlow = BatteryStateFlow(phonePhoneBatteryManager.state)
        val job = batteryFlow
            .onEach { invoke(it) }
            .launchIn(coroutineScope)
        batteryJob = job
        job.invokeOnCompletion {
            if (batteryJob === job) phonePhoneBatteryManager.unregister()
        }
    }

    private fun Dispatcher.observeLocation() {
        locationJob?.cancel()
        directionJob?.cancel()
        // The last known location is dispatched before live updates arrive
        val locationFlow = phoneLocationProvider.getSource()
            .onStart { phoneLocationProvider.lastLocation?.let { invoke(LocationUpdate(it)) } }
            .onEach { invoke(LocationUpdate(it)) }
        // This job has no completion handler, so the location provider is never unregistered here.
        locationJob = locationFlow.launchIn(coroutineScope)

        phoneDirectionProvider.update()

        // Directions differing by at most one are treated as unchanged
        val directionFlow = phoneDirectionProvider.getSource()
            .debounce(0.05.seconds)
            .distinctUntilChanged { direction1, direction2 ->
                abs(direction1 - direction2) <= 1
            }
            .onEach { invoke(DirectionUpdate(it)) }
        // The equivalence check compares each value with the last emitted one, so slow drift still
        // gets through: 10, 11, 12 emits 10 and 12.
        val job = directionFlow.launchIn(coroutineScope)
        directionJob = job
        // Also runs on cancellation, so scope cancellation unregisters the direction provider; a
        // replaced job leaves the provider registered for the new one.
        job.invokeOnCompletion {
            if (directionJob === job) phoneDirectionProvider.unregister()
        }
    }

    /**
     * Wraps the downstream collector to map each BatteryInfo to its charging flag and level, with
     * no buffering.
     */
    private class BatteryStateFlow(
        private val upstream: Flow<BatteryInfo>
    ) : Flow<OnPhoneBatteryStateChanged> {
        override suspend fun collect(collector: FlowCollector<OnPhoneBatteryStateChanged>) {
            upstream.collect(BatteryStateCollector(collector))
        }
    }

    private class BatteryStateCollector(
        private val collector: FlowCollector<OnPhoneBatteryStateChanged>
    ) : FlowCollector<BatteryInfo> {
        override suspend fun emit(value: BatteryInfo) {
            collector.emit(OnPhoneBatteryStateChanged(value.isCharging, value.batteryLevel))
        }
    }
}
