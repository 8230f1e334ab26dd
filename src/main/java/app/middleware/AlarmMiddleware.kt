/*
 * Routes scan-screen actions to three alarm managers and turns the depth alarm manager's state
 * flow into store events. OnInit gives every manager the shared scope and starts observing that
 * flow. Each Active state comes back through here as OnSybeDexTriggered, which launches a job that
 * shows a mapped notification item and hides it five seconds later. currentJob holds that one
 * pending job, so a newer trigger, dismiss, snooze, disable or cancel stops it before its hide
 * event fires.
 */
package app.middleware

import app.quadadex.ActionType
import app.event2.OnCancelSybeDex
import app.event2.OnSybeDexInactive
import app.event2.OnSybeDexItem
import app.event2.OnSybeDexTriggered
import app.event2.OnDisableSybeDex
import app.event2.OnDismissSybeDex
import app.event2.OnHideSybeDexNotification
import app.event2.OnInit
import app.event2.OnSnoozeSybeDex
import app.flow2.createMiddleware
import app.mapitem.GoToPointMissionEdit
import app.mission2.MissionAction
import app.result.Result
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.alarm.welmeno.WelmeNoAlarmManager
import eu.eldenia.app.feature.alarm.depth.SybeDexManager
import eu.eldenia.app.feature.alarm.depth.SybeDexMapper
import eu.eldenia.app.feature.alarm.depth.SybeDexState
import eu.eldenia.app.feature.alarm.fish.FishAlarmManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AlarmMiddleware(
	private val coroutineScope: CoroutineScope,
	private val sybeDexManager: SybeDexManager,
	private val fishAlarmManager: FishAlarmManager,
	private val welmeNoAlarmManager: WelmeNoAlarmManager,
	private val sybeDexMapper: SybeDexMapper,
	private val getLiveScanQuickSettings: LiveScanQuickSettingsGetter,
	private val setLiveScanQuickSettings: LiveScanQuickSettingsSetter,

	) : MiddlewareProvider {

	/**
	 * Only one notification job is tracked; replacing it without cancelling would let an older
	 * job's hide event close a newer notification early.
	 */
	private var currentJob: Job? = null

	override fun provide(): Middleware<ScanAction, ScanEvent, ScanScreenState> =
		createMiddleware { store, next, action ->
			when (action) {
				is OnInit -> {
					sybeDexManager.initWithScope(coroutineScope)
					fishAlarmManager.initWithScope(coroutineScope)
					welmeNoAlarmManager.initWithScope(coroutineScope)
					// The managers are given the scope before their flow is collected.
					observeSybeDexState(store.dispatch)
					next(action)
				}

				is OnSybeDexTriggered -> {
					// Cancelling first restarts the window: a second trigger at 3 s shows a new
					// item, and the hide arrives 5 s later, at 8 s, not at 5 s.
					currentJob?.cancel()
					currentJob = launchSybeDex(
						store.dispatch,
						action.triggeredDepth,
						action.minDepthEnabled,
						action.maxDepthEnabled,
						action.minDepth,
						action.maxDepth
					)
					next(action)
				}

				is OnDismissSybeDex, is OnSnoozeSybeDex -> {
					// Dismiss and snooze are consumed here; next is not called, so later
					// middleware and the reducer never see them.
					currentJob?.cancel()
					sybeDexManager.snooze()
				}

				is OnDisableSybeDex -> {
					currentJob?.cancel()
					// The quick settings are read and written in a coroutine, off the dispatch
					// path; copy keeps every other setting and only sets isEnabled to false.
					coroutineScope.launch {
						when (val result = getLiveScanQuickSettings()) {
							is Result.Success -> {
								setLiveScanQuickSettings(result.value.copy(isEnabled = false))
							}

							is Result.Failure -> {
								result.exception
							}
						}
					}
				}

				is OnCancelSybeDex -> {
					currentJob?.cancel()
					// Like dismiss, cancel is not forwarded; Unit is just the branch's value.
					Unit
				}

				is MissionAction.ReturnHome -> {
					welmeNoAlarmManager.setReturnHomeAlarm(true)
					next(action)
				}

				is MissionAction.CancelReturnHome -> {
					welmeNoAlarmManager.setReturnHomeAlarm(false)
					next(action)
				}

				is MissionAction.GoToPointMission, is MissionAction.StartRouteMission, is MissionAction.StartAreaScanMission -> {
					// The edit state decides, not the action type: a GoToPointMissionEdit whose
					// actions include ActivateHomePointAutopilot turns the mission-complete alarm
					// off, and any other edit state turns it on.
					val missionEditState = store.state.welmeNoMissionEditState
					val isReturnHomeEnabled =
						missionEditState is GoToPointMissionEdit && missionEditState.actions.contains(
							ActionType.ActivateHomePointAutopilot
						)
					welmeNoAlarmManager.setMissionCompleteAlarm(!isReturnHomeEnabled)
					next(action)
				}

				else -> next(action)
			}
		}

	/**
	 * Inactive states become OnSybeDexInactive; the outer launch only starts the collection, which
	 * launchIn runs on the same scope.
	 */
	private fun observeSybeDexState(onEvent: (ScanEvent) -> Unit) {
		coroutineScope.launch {
			// Active states are dispatched as OnSybeDexTriggered, which comes back through this
			// middleware; conflate drops intermediate states if dispatch lags.
			sybeDexManager.flow.map { flow ->
				when (flow) {
					is SybeDexState.Active -> {
						OnSybeDexTriggered(
							triggeredDepth = flow.depth,
							minDepthEnabled = flow.sybeDex.minDepthEnabled,
							maxDepthEnabled = flow.sybeDex.maxDepthEnabled,
							minDepth = flow.sybeDex.minDepth,
							maxDepth = flow.sybeDex.maxDepth,
						)
					}

					is SybeDexState.Inactive -> OnSybeDexInactive
				}
			}
				.conflate()
				.onEach { event -> onEvent(event) }
				.launchIn(coroutineScope)
		}
	}

	private fun launchSybeDex(
		onEvent: (ScanEvent) -> Unit,
		triggeredDepth: Float,
		minDepthEnabled: Boolean,
		maxDepthEnabled: Boolean,
		minDepth: Int,
		maxDepth: Int,
	): Job = coroutineScope.launch {
		// The trigger's depth and limits pass to the mapper unchanged.
		onEvent(
			OnSybeDexItem(
				sybeDexMapper.map(
					triggeredDepth,
					minDepthEnabled,
					maxDepthEnabled,
					minDepth,
					maxDepth
				)
			)
		)
		// Cancelling during this delay skips the hide event below.
		delay(5.seconds)
		onEvent(OnHideSybeDexNotification)
	}
}
