/*
 * Redux middleware that turns init and scan-mode actions into side effects. On OnInit it starts
 * collecting the live scan quick settings and the stored last scan mode, dispatching actions as
 * they change. On SetScanMode or a user selection it writes the mode to app settings or dispatches
 * it directly.
 */
package app.middleware

import app.event2.OnDistanceToSonarSettingChanged
import app.event2.OnInit
import app.event2.OnScanModeChanged
import app.event2.OnScanModeSelectedByUser
import app.event2.ScanStartedAction
import app.event2.SetScanMode
import app.result.Result
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import redux.createMiddleware
import app.display2.ScanMode
import settings.AppSettings
import timber.log.Timber
import usecase.ObserveLiveScanQuickSettings

class ScanModeEffects(
    private val coroutineScope: CoroutineScope,
    private val observeLiveScanQuickSettings: ObserveLiveScanQuickSettings,
    private val appSettingsRepository: AppSettings,
) : DepthProfile {
    override fun createMiddleware() = createMiddleware { store, next, action ->
        when (action) {
            is OnInit -> launchObservation(store.dispatch)
            is SetScanMode -> {
                Timber.d("create() called with: action = [$action]")
                setScanMode(store.dispatch, action.scanMode)
            }

            is OnScanModeSelectedByUser -> {
                Timber.d("create() called with: action = [$action]")
                setScanMode(store.dispatch, action.scanMode)
            }
        }
        // Runs after every branch, so each action, handled or not, still reaches the next
        // middleware once its side effects have started.
        next(action)
    }

    /**
     * Each call starts new collectors in coroutineScope, so every OnInit adds another set of
     * dispatches.
     */
    private fun launchObservation(dispatch: (Any) -> Any) {
        coroutineScope.launch {
            // Falls back to default settings when they can't be observed
            val settings = when (val observed = observeLiveScanQuickSettings()) {
                is Result.Success -> observed.value
                is Result.Failure -> {
                    observed.value
                    flowOf(LiveScanQuickSettings())
                }
            }
            // ScanStartedAction fires for each distinct settings value, but the sonar-distance
            // action fires only when that flag flips. For example, a settings change that keeps
            // isShowDistanceToSonarOn true dispatches only ScanStartedAction.
            settings.distinctUntilChanged().map { ScanStartedAction(it) }.onEach { dispatch(it) }.map { it.settings.isShowDistanceToSonarOn }.distinctUntilChanged().map { OnDistanceToSonarSettingChanged(it) }.onEach { dispatch(it) }.launchIn(coroutineScope)
        }

        appSettingsRepository.watchLastScanMode().map { OnScanModeChanged(it) }.distinctUntilChanged().onEach { dispatch(it) }.launchIn(coroutineScope)
    }

    private fun setScanMode(dispatch: (Any) -> Any, scanMode: ScanMode) {
        // Logs at error level with a fresh Throwable, which attaches the caller's stack trace.
        Timber.e(Throwable(), "setScanMode() called with: dispatch = [$dispatch], scanMode = [$scanMode]")
        // If the mode already matches selectedMapType, OnScanModeChanged is dispatched here.
        // Otherwise only the setting is written and this method dispatches nothing.
        if (appSettingsRepository.selectedMapType == scanMode) {
            dispatch(OnScanModeChanged(scanMode))
        } else {
            appSettingsRepository.selectedMapType = scanMode
        }
    }
}
