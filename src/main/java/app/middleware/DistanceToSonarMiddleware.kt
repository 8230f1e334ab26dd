/*
 * Redux-style middleware that keeps the distance-to-sonar manager in sync with store actions and
 * gadget state. On OnInit it hands the manager the shared scope and starts collectors that
 * dispatch setting and calculation-state actions back into the store and pass sonar states to the
 * manager. OnDistanceToSonarSettingChanged is consumed here and never passed to next, while
 * scan-mode changes and all other actions continue down the chain.
 */
package app.middleware

import gadget.GadgetConnectionManager
import app.event.OnCalculationStateChanged
import app.event2.OnDistanceToSonarSettingChanged
import app.event2.OnInit
import app.event2.OnScanModeChanged
import app.providers.ApiModule
import app.store.createMiddleware
import arrow.core.merge
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.features.connection.domain.entity.GadgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Listens on events that may lead to a change of the distance-to-sonar value
 */
class DistanceToSonarMiddleware : Middleware {

	private val distanceToSonarManager: DistanceToSonarManager
	private val gadgetConnectionManager: GadgetConnectionManager
	private val coroutineScope: CoroutineScope
	private val observeLiveScanQuickSettings: ApiModule

	constructor(
		coroutineScope: CoroutineScope,
		observeLiveScanQuickSettings: ApiModule,
		distanceToSonarManager: DistanceToSonarManager,
		gadgetConnectionManager: GadgetConnectionManager,
	) {
		this.distanceToSonarManager = distanceToSonarManager
		this.coroutineScope = coroutineScope
		this.observeLiveScanQuickSettings = observeLiveScanQuickSettings
		this.gadgetConnectionManager = gadgetConnectionManager
	}

	override fun getFlow() =
		createMiddleware { store, next, action ->
			when (action) {
				is OnInit -> {
					// The manager receives the scope before the collectors below are started.
					distanceToSonarManager.initWithScope(coroutineScope)
					launchEffectsWith(store.dispatch)
					next(action)
				}
				is OnDistanceToSonarSettingChanged -> distanceToSonarManager.onDistanceToSonarSettingChanged(action.value)
				is OnScanModeChanged -> {
					distanceToSonarManager.onScanModeChanged(action.scanMode)
					next(action)
				}
				else -> next(action)
			}
		}

	/**
	 * Sonar states map to manager calls: ConnectionEstablished reports a connection, DeviceUpdate
	 * goes to process handling, and any other sonar state counts as an interruption.
	 */
	private fun handleSonarState(sonarState: GadgetState.Sonar) =
		when (sonarState) {
			is GadgetState.Sonar.ConnectionEstablished ->
				distanceToSonarManager.onSonarConnectionEstablished()
			is GadgetState.Sonar.DeviceUpdate ->
				handleSonarProcessState(sonarState)
			else ->
				distanceToSonarManager.onSonarConnectionInterrupted()
		}

	private fun handleSonarProcessState(sonarState: GadgetState.Sonar.DeviceUpdate) {
		when (sonarState) {
			is GadgetState.Sonar.DeviceUpdate.ProcessChanged ->
				distanceToSonarManager.onSonarProcessChanged(sonarState.process)
			is GadgetState.Sonar.DeviceUpdate.UpdateStage -> {
				// While the device is in an update stage, it is treated the same as a lost
				// connection.
				distanceToSonarManager.onSonarConnectionInterrupted()
			}
		}
	}

	/**
	 * The collectors use launchIn(coroutineScope), so they are not children of the returned Job,
	 * and cancelling that Job does not stop them.
	 */
	private fun launchEffectsWith(next: (Any) -> Any): Job = coroutineScope.launch {
		// Either is resolved to a single flow, with a failure replaced by default settings, and an
		// action is dispatched only when the show flag actually changes.
		observeLiveScanQuickSettings()
			// Fall back to default settings when they cannot be observed
			.mapLeft { flowOf(LiveScanQuickSettings()) }
			.merge()
			.map { it.isShowDistanceToSonarOn }
			.distinctUntilChanged()
			.map { OnDistanceToSonarSettingChanged(it) }
			.onEach { next(it) } // Dispatch the newly created action
			.launchIn(coroutineScope)

		distanceToSonarManager.distanceToSonarState
			.distinctUntilChanged()
			.map { OnCalculationStateChanged(it) }
			.onEach { calculationState -> next(calculationState) }
			.launchIn(coroutineScope)

		// AlreadyConnected is dropped here because it would otherwise reach the else branch of
		// handleSonarState and be reported as an interruption.
		gadgetConnectionManager.gadgetState()
			.filter { it is GadgetState.Sonar }
			.filterNot { it is GadgetState.Sonar.AlreadyConnected }
			.map { it as GadgetState.Sonar }
			.onEach { value -> handleSonarState(value) }
			.launchIn(coroutineScope)
	}
}
