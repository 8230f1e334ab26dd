package whatsnew2

import app.base.IdentifiedObject
import app.event2.AppEvents.ShowRecentDevices
import app.event2.AppEvents.ShowReturnHomeOngoingMission
import app.event2.AppEvents.ShowStartWithOngoingMission
import app.event2.SilentAction
import app.event2.SilentResult
import app.event2.UiMessage.ActionEvent
import app.event2.UiMessage.InstallEvent
import app.event2.UiMessage.LoadingEvent
import app.event2.UiMessage.MarksEvent
import app.event2.UiMessage.ProgressEvent
import app.event2.UiMessage.ProgressEvent.ProgressStep
import app.files2.getFileUri
import app.flow2.StatefulStore
import app.scan.splitter.ScanScreenState
import app.scan.splitter.applyDeviceState
import app.ui.state.CalibrationStep.Finish
import app.ui.state.CalibrationStep.StepRotate
import app.ui.state.CalibrationStep.StepSteady
import logging.Logger
import marks.components.MarkPhoto

// region Middleware
object ReduxLoggingMiddleware : (StatefulStore, (Any) -> Any, Any) -> Any {

    override fun invoke(store: StatefulStore, next: (Any) -> Any, action: Any): Any {
        // Silent actions and results skip logging and timing but still pass down the pipeline.
        if (action is SilentAction || action is SilentResult) return next(action)
        Logger.tag("Redux\$Action").d("Store::dispatch(action = [$action])")
        val msg = "Pass all redux pipeline with action = [$action]"
        val result = measure({msg}) { next(action) }
        // This is logged after next returns, so it shows the state after the whole downstream
        // pipeline handled the action.
        Logger.tag("Redux\$State").d("Store::state = [${store.state}]")
        return result
    }
}
// endregion

private suspend fun ScanMapViewModel.syncUiStateCoroutine(
    event: ScanScreenState
) { uiState.value.applyDeviceState(event) }

private suspend fun ScanMapViewModel.setStateCoroutine(
    event: ScanScreenState
) { mapStateFlow.value = event.mapState }

private suspend fun ScanMapViewModel.setSecondStateCoroutine(
    event: ScanScreenState
) { bathymetryStateFlow.value = event.scanComponentState }

private suspend fun ScanMapViewModel.setThirdStateCoroutine(
    event: ScanScreenState
) { notifyPointSelected(event.connectionTipsState) }

private suspend fun ScanMapViewModel.toggleLoadingCoroutine(
    events: List<IdentifiedObject>
) {
    // Only the first LoadingEvent counts. Its absence deactivates the boat state, so an empty list
    // switches every toggle below off.
    val targetEvent = events.firstOrNull { it is LoadingEvent } as? LoadingEvent
    val state = uiState.value
    when (targetEvent) {
        null -> state.boatState.deactivate()
        else -> state.boatState.activate()
    }
}

private suspend fun ScanMapViewModel.toggleActionCoroutine(
    events: List<IdentifiedObject>,
) {
    val targetEvent = events.firstOrNull { it is ActionEvent } as? ActionEvent
    val state = uiState.value
    when (targetEvent) {
        null -> state.historyStore.disable()
        else -> state.historyStore.enable()
    }
}

private suspend fun ScanMapViewModel.showDetailsCoroutine(
    events: List<IdentifiedObject>,
) {
    val targetEvent = events.firstOrNull { it is InstallEvent } as? InstallEvent
    val flag = uiState.value.depthSensor
    when (targetEvent) {
        // Without an InstallEvent, the earlier step, version, message and progress are cleared
        // together.
        null -> flag.clear()
        else -> {
            flag.setStep(targetEvent.step.convertInstallStep())
            flag.setVersion(targetEvent.version)
            flag.setMessage(targetEvent.message)
            flag.setProgress(targetEvent.progress)
        }
    }
}

private suspend fun ScanMapViewModel.updateProgressCoroutine(
    events: List<IdentifiedObject>
) {
    val progressEvent = events.firstOrNull { it is ProgressEvent } as? ProgressEvent
    val ctrl = uiState.value.locationSource
    // Unlike the other handlers, a missing ProgressEvent leaves the stage unchanged rather than
    // resetting it.
    if (progressEvent != null) {
        when(progressEvent.step){
            ProgressStep.ProgressRotate -> ctrl.updateStage(StepRotate, progressEvent.progress)
            ProgressStep.ProgressSteady -> ctrl.updateStage(StepSteady, progressEvent.progress)
            ProgressStep.Finish -> ctrl.updateStage(Finish, progressEvent.progress)
            // Fail shows the control instead of updating a stage; any other step is ignored.
            ProgressStep.Fail -> ctrl.show()
            else -> Unit
        }
    }
}

private suspend fun ScanMapViewModel.showMessageCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowRecentDevices } as? ShowRecentDevices
    val ctrl = uiState.value.sonarRecorder
    when (targetEvent) {
        null -> ctrl.hide()
        else -> ctrl.show(targetEvent.list)
    }
}

private suspend fun ScanMapViewModel.toggleVisibilityCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowStartWithOngoingMission } as? ShowStartWithOngoingMission
    val state = uiState.value
    when (targetEvent) {
        null -> state.settingsStore.hide()
        else -> state.settingsStore.show()
    }
}

private suspend fun ScanMapViewModel.toggleStatusCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowReturnHomeOngoingMission } as? ShowReturnHomeOngoingMission
    val state = uiState.value
    when (targetEvent) {
        null -> state.displayPreferences.hide()
        else -> state.displayPreferences.show()
    }
}

private suspend fun ScanMapViewModel.submitListCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is MarksEvent } as? MarksEvent
    val catchesStore = uiState.value.connectionHandler
    // A missing MarksEvent or null marks hides the dialog, but an empty marks list still calls
    // showCatches with no items. Because the elvis applies to the whole chain, hideDialog also
    // runs if showCatches returns null.
    targetEvent
        ?.marks
        ?.map { mark ->
            WhatsNewEngagementCatch(
                id = mark.id,
                title = mark.title,
                gpsCoordinates = mark.geocodedLocation,
                markPhoto = mark.markPhotos.map { fileInfo ->
                    MarkPhoto(fileId = fileInfo.fileId, uri = getFileUri(photoFileManager, fileInfo))
                }.firstOrNull(),
            )
        }
        ?.let { catches -> catchesStore.showCatches(catches) }
        ?: catchesStore.hideDialog()
}
