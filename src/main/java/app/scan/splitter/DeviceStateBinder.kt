package app.scan.splitter

import ui.controlpanel.ControlPanelBase
import ui.controlpanel.ControlPanelState
import ui.controlpanel.ScanControlPanelState
import app.device5.DeviceState as Device
import whatsnew2.PackageUploadState

// Reuses the current panel when it already fits the device type, otherwise switches to the matching one.
internal fun resolveBoatState(current: ControlPanelBase, device: Device): ControlPanelBase {
    // Each device type keeps the current panel when it already matches and builds the matching one
    // otherwise, so panel state survives repeated updates. Any other device gives NONE.
    val state = when {
        current is ControlPanelState && device is Device.WelmeNoState -> current
        current !is ControlPanelState && device is Device.WelmeNoState -> ControlPanelState()
        current is ScanControlPanelState && device is Device.RangeExtenderState -> current
        // ScanControlPanelState is used as a value, so range extender and sonar share one panel
        // instance.
        current !is ScanControlPanelState && device is Device.RangeExtenderState -> ScanControlPanelState
        current is ScanControlPanelState && device is Device.SonarState -> current
        current !is ScanControlPanelState && device is Device.SonarState -> ScanControlPanelState
        else -> ControlPanelBase.NoneState
    }
    // Called on reused panels too, so a kept panel still receives every new device.
    state.onDevice(device)
    return state
}

internal fun MapScreenState.isAnyActive(): Boolean =
    cursorState.dragging || markerStore.active

internal fun MapScreenState.applyDeviceState(value: ScanScreenState) {
    // Prefers deviceHistory and falls back to the current device only when the history is
    // NoneState.
    deviceState = value.historyDevice.takeUnless { it is Device.NoneState } ?: value.realtimeDevice
    channels = value.usedConnectors
    online = value.networkAvailability.isAvailable
    // The sheet's lake search shows its no-internet message while the phone is offline.
    sheetItems.updateActive(online)
    mode = value.scanMode
    zoomLevel = value.componentSplitScreenState
    styleConfig = value.componentSliderState
    sonarSettings = value.headerState
    overlayState.applyOverlayDetails(value)
    missingMapToast = value.missingMapToastState
    layerSettings = value.mapSettingsState
    inactiveToast = value.quickSettingsToastState
    connectionStatus = value.gadgetConnectionState
    productOfferTimerState = value.productOfferTimerState
    sheetNavigation.updateState(value.bottomSheetNavigationState)
    isLocationFollowed = value.mapState.followLocation
    // mapType, mapLayer, loading (userState), totalSize (workItems), updating and alarmActive
    // (details), paused, hidden and muted (playback): the state holds none of these under its
    // names, so they stay at their defaults.
    selection = value.autoPlayState
    // Resolved from value.device, not from deviceState chosen above.
    boatState = resolveBoatState(boatState, value.realtimeDevice)
    // overlayLayers (overlays) and actions (actions, subscription) stay at their defaults: the state
    // holds neither.

    // The WelmeNo casts below hold only because boatState was just resolved from this same
    // value.realtimeDevice. Keep this block after that resolve.
    if (boatState is ControlPanelState) {
        // An explicit cast is needed because a delegated var does not smart-cast.
        val boat = boatState as ControlPanelState
        // The mission location (missionProgress), the mission type (missionSettings), missionFlag
        // and the menu (settings) are left unchanged: the state holds none of them under those names.
        boat.setPanelStates(
            (value.realtimeDevice as Device.WelmeNoState).isCalibrationFeatureAvailable,
            (value.realtimeDevice as Device.WelmeNoState).isMileageFeatureAvailable,
            (value.realtimeDevice as Device.WelmeNoState).isTargetPointSet,
        )
        boat.updateMileage(value.welmeNoMileage)
    }
}

internal fun PackageUploadState.applyOverlayDetails(value: ScanScreenState) {
    // The paused and stopped flags (uploadStatus) are left unchanged: the state holds no such field.
    // The package in progress is the offline map package, by its id, name, size and progress.
    val uploadProgress = value.offlineMapPackage ?: return
    setPackage(uploadProgress.id, uploadProgress.name, uploadProgress.size)
    setProgress(uploadProgress.progress)
    // A progress of 1.0f or more finishes the upload.
    if (uploadProgress.progress >= 1.0f) {
        finish()
    }
}
