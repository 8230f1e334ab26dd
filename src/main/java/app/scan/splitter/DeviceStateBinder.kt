package app.scan.splitter

import app.agreement2.UserState
import app.components.ItemList
import ui.controlpanel.ControlPanelBase
import ui.controlpanel.ControlPanelState
import ui.controlpanel.ScanControlPanelState
import eu.eldenia.features.connection.domain.entity.Device
import whatsnew2.PackageUploadState

// Reuses the current panel when it already fits the device type, otherwise switches to the matching one.
fun resolveBoatState(current: ControlPanelBase, device: Device): ControlPanelBase {
    // Each device type keeps the current panel when it already matches and builds the matching one
    // otherwise, so panel state survives repeated updates. Any other device gives NONE.
    val state = when {
        current is ControlPanelState && device is Device.WelmeNo -> current
        current !is ControlPanelState && device is Device.WelmeNo -> ControlPanelState()
        current is ScanControlPanelState && device is Device.RangeExtenderState -> current
        // ScanControlPanelState is used as a value, so range extender and sonar share one panel
        // instance.
        current !is ScanControlPanelState && device is Device.RangeExtenderState -> ScanControlPanelState
        current is ScanControlPanelState && device is Device.SonarState -> current
        current !is ScanControlPanelState && device is Device.SonarState -> ScanControlPanelState
        else -> ControlPanelBase.NoneState.NONE
    }
    // Called on reused panels too, so a kept panel still receives every new device.
    state.onDevice(device)
    return state
}

fun MapScreenState.isAnyActive(): Boolean =
    cursorState.isDragging || markerStore.isActive

fun MapScreenState.applyDeviceState(value: ScanScreenState) {
    // Prefers deviceHistory and falls back to the current device only when the history is
    // NoneState.
    deviceState = value.deviceHistory.takeUnless { it is Device.NoneState } ?: value.device
    channels = value.channels
    online = value.online
    mode = value.mode
    zoomLevel = value.zoomLevel
    styleConfig = value.styleConfig
    sonarSettings = value.sonarSettings
    overlayState.applyOverlayDetails(value)
    missingMapToast = value.missingMapToast
    layerSettings = value.layerSettings
    mapType = value.mapType
    mapLayer = value.mapLayer
    inactiveToast = value.inactiveToast
    loading = value.userState == UserState.Authenticated.RegularUser
    totalSize = value.workItems.sumOf { it.totalPoints }
    selection = value.selection
    updating = value.details.isUpdating
    alarmActive = value.details.alarm != null
    paused = value.playback.speed != 1.0f
    hidden = value.playback.isHidden
    muted = value.playback.sound.isMuted
    // Resolved from value.device, not from deviceState chosen above.
    boatState = resolveBoatState(boatState, value.device)
    overlayLayers = ItemList(value.overlays)
    actions.update(value.actions, value.subscription.hasMapProduct)

    // The WelmeNo casts below hold only because boatState was just resolved from this same
    // value.device. Keep this block after that resolve.
    if (boatState is ControlPanelState) {
        // An explicit cast is needed because a delegated var does not smart-cast.
        val boat = boatState as ControlPanelState
        // The mission location is left unchanged while it is unspecified.
        if (value.missionProgress.location.isSpecified()) {
            boat.updateMissionLocation(value.missionProgress.missionId, value.missionProgress.location.toPoint())
        }
        boat.selectMissionType(value.missionSettings.selectedMissionType, (value.device as Device.WelmeNo).controlState)
        boat.missionFlag = value.missionFlag
        boat.setPanelStates(
            (value.device as Device.WelmeNo).isCalibrationFeatureAvailable,
            (value.device as Device.WelmeNo).isMileageFeatureAvailable,
            (value.device as Device.WelmeNo).isTargetPointSet,
        )
        boat.updateMileage(value.deviceMileage)
        boat.setMenuOpen(value.settings.isMenuOpen)
    }
}

fun PackageUploadState.applyOverlayDetails(value: ScanScreenState) {
    // The paused and stopped flags are applied even when there is no upload progress.
    setPausedAndStopped(value.uploadStatus.isPaused, value.uploadStatus.isStopped)
    val uploadProgress = value.uploadProgress ?: return
    setPackage(uploadProgress.packageName, uploadProgress.packageVersion, uploadProgress.packageSize)
    updateProgress(uploadProgress.progress)
    // A progress of 1.0f or more finishes the upload.
    if (uploadProgress.progress >= 1.0f) {
        finish()
    }
}
