/*
 * Folds one action into the scan screen's state through a fixed chain of twenty part reducers, so
 * one dispatch yields one new state. The action is typed Any. MapUiReducer acts only on a MapState
 * and returns the state unchanged for anything else. The order of the chain matters when two
 * reducers change the same field for the same action, because the later one sees the earlier
 * result and can overwrite it.
 */
package app.scan.splitter

import app.marks.MarkReducer
import app.mission.AlertReducer
import app.mission.ConnectionReducer
import app.mission.ConnectionStateReducer
import app.mission.DepthReducer
import app.mission.HeaderReducer
import app.mission.LakeReducer
import app.mission.LocationReducer
import app.mission.MapPackageStateReducer
import app.mission.PlaybackReducer
import app.mission.ProgressReducer
import app.mission.ScanSettingsReducer
import app.mission.ScanStateReducer
import app.mission.SettingsReducer
import app.mission.SonarReducer
import app.mission.TimeFormatReducer
import app.mission.TrackReducer
import app.mission.UserReducer
import app.mission.WelmeNoReducer

/**
 * The scan screen's reducer: each action passes through every part's reducer in the order below,
 * each one handed the state that the one before it returned.
 */
internal class ScanActionReducer(
    private val trackReducer: TrackReducer,
    private val progressReducer: ProgressReducer,
    private val sonarReducer: SonarReducer,
    private val connectionReducer: ConnectionReducer,
    private val mapUiReducer: MapUiReducer,
    private val depthReducer: DepthReducer,
    private val welmeNoReducer: WelmeNoReducer,
    private val markReducer: MarkReducer,
    private val settingsReducer: SettingsReducer,
    private val scanStateReducer: ScanStateReducer,
    private val locationReducer: LocationReducer,
    private val headerReducer: HeaderReducer,
    private val connectionStateReducer: ConnectionStateReducer,
    private val lakeReducer: LakeReducer,
    private val alertReducer: AlertReducer,
    private val mapPackageStateReducer: MapPackageStateReducer,
    private val userReducer: UserReducer,
    private val playbackReducer: PlaybackReducer,
    private val timeFormatReducer: TimeFormatReducer,
    private val scanSettingsReducer: ScanSettingsReducer,
) {

    /**
     * Each step reads the previous step's result, not the original state. For a MapState action,
     * mapUiReducer, fifth in the chain, sets bottomSheetNavigationState, so the fifteen reducers
     * after it already receive the new sheet. Moving a reducer up or down the list changes what it
     * sees.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        var next = state
        next = trackReducer.reduce(next, action)
        next = progressReducer.reduce(next, action)
        next = sonarReducer.reduce(next, action)
        next = connectionReducer.reduce(next, action)
        next = mapUiReducer.reduce(next, action)
        next = depthReducer.reduce(next, action)
        next = welmeNoReducer.reduce(next, action)
        next = markReducer.reduce(next, action)
        next = settingsReducer.reduce(next, action)
        next = scanStateReducer.reduce(next, action)
        next = locationReducer.reduce(next, action)
        next = headerReducer.reduce(next, action)
        next = connectionStateReducer.reduce(next, action)
        next = lakeReducer.reduce(next, action)
        next = alertReducer.reduce(next, action)
        next = mapPackageStateReducer.reduce(next, action)
        next = userReducer.reduce(next, action)
        next = playbackReducer.reduce(next, action)
        next = timeFormatReducer.reduce(next, action)
        // The result of scanSettingsReducer is returned as it is, so that reducer runs last and
        // has the final word on any field that earlier reducers set for the same action.
        return scanSettingsReducer.reduce(next, action)
    }
}
