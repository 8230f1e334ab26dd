/*
 * Builds the scan screen: a bottom-sheet scaffold whose body is a split view with a sliding
 * header, seek bar, left FAB, notification host, message dialogs and a map settings modal sheet.
 * ScanScreen owns the sheet, scaffold and notification states and passes them down to
 * ScreenContent, CollectNotifications and FDBottomSheet, together with the screen state and
 * callbacks. State flows down through parameters, and each user action leaves through a callback.
 * Effects keep the main sheet in step with device state, the modal sheet, the split ratio, the
 * placement panel and sheet navigation, and they show or dismiss the missing-map snackbar. The
 * modal map settings sheet is shared: ScreenContent opens and closes it, and while it is visible
 * the static FDBottomSheet is left out of composition.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalMaterial3Api::class)

package app.scan.splitter

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import app.dialogs.PremiumLimitDialog
import app.dialogs.ReAuthenticationDialog
import app.dialogs.UnableVerifyPremiumDialog
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Rect
import app.quadadex.ActionType
import app.zaldetro.ui2.ZaldeTroEditViewModel
import eu.eldenia.fishdeeper.R
import brinotix.AddPhotoDialog as PhotoSourceDialog
import app.middleware.MapOverlayItem
import app.marks.edit.MarkEditViewModel
import sheets.FDBottomSheet
import app.bottomsheet.MapState
import app.notification.DismissAction
import app.notification.NotificationCard
import app.notification.NotificationDuration
import app.notification.NotificationHost
import app.notification.NotificationManager2
import app.notification.NotificationResult
import app.notification.OtherAction
import app.notification.createNotification
import app.notification.rememberNotificationHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.components.ItemList
import app.components.ComponentFloatingActionButton as LeftFabButton
import app.components.ComponentSlider
import app.splitter.FloatingPanelState as MarkPlacementState
import app.splitter.ColorPaletteTopAppBarViewMode as PlacementMode
import app.splitter.ZoomLevel as SplitRatio
import app.splitter.ComponentSplitView as SplitScreenContent
import app.splitter.rememberMarkCreationState as rememberMarkPlacementState
import app.splitter.splitterHeight
import app.splitter.splitterPadding
import sheets.FDBottomSheetScaffold
import sheets.FDSheetSize
import sheets.FDSheetValue
import sheets.rememberFDBottomSheetScaffoldState
import sheets.rememberFDBottomSheetState
import app.event2.FDBottomSheetAction
import app.event2.MainSheet
import app.event2.MapSettingsClosed
import app.event2.MarkDetailsClosed
import app.event2.ScanMessage
import app.device5.DeviceState
import app.math2.headerHeightLandscape
import app.math2.headerHeightPortrait
import app.ui.centering.ConnectionState as ConnectionStatus
import model.alerts.AlertItem
import map.settings.WaterLayerType
import eu.eldenia.features.map.domain.util.PlaceFilter

/**
 * Top padding for the left FAB in portrait when the width is compact or the device is not in
 * WelmeNoState.
 */
private val defaultPadding = 16.dp
/**
 * Top padding for the left FAB in every other case, including all landscape layouts.
 */
private val smallSpacing = 12.dp
/**
 * Half the splitter height plus its padding. It serves as the main sheet's peek height, as the
 * first argument to FDBottomSheet, and as part of the split offset that ScreenContent computes.
 */
private val fabOffset = splitterHeight / 2 + splitterPadding

/**
 * Entry composable for the screen. It must run where LocalContext is an Activity, because the
 * window size class is calculated from a cast that throws otherwise. Parameters with defaults
 * (modalState, floatingPanel, the header actions, mapOverlay) can be hoisted by the caller.
 * modalState is read here and inside ScreenContent, so both places act on the same modal sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
internal fun ScanScreen(
    state: MapScreenState,
    zaldeTroEditViewModel: ZaldeTroEditViewModel,
    mapPlaceEditViewModel: MarkEditViewModel,
    showMissingMapToast: Boolean,
    messages: ItemList,
    notification: MapOverlayItem?,
    modalState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    floatingPanel: MarkPlacementState = rememberMarkPlacementState(),
    onLeftFabButtonClicked: () -> Unit,
    openQuickSettings: () -> Unit,
    onSplitScreenSizeChanged: (percent: Int) -> Unit,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit,
    onShowImageDialog: () -> Unit,
    actionFabClicked: () -> Unit,
    onSeekBarValueChanged: (Float) -> Unit,
    onFollowLocationClicked: () -> Unit,
    onUnfollowLocationClicked: () -> Unit,
    onScanScaleResetClicked: () -> Unit,
    onPhotoDismissed: (Long) -> Unit,
    onOpenCameraClicked: (Long) -> Unit,
    onOpenGalleryClicked: (Long) -> Unit,
    onBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onWaterLayerTypeChange: (WaterLayerType) -> Unit,
    onGlobalBathymetryDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    onPersonalBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onPersonalBathymetryPaletteClick: (String) -> Unit,
    onPopularSpotsSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusIncrement: () -> Unit,
    onCastingRadiusDecrement: () -> Unit,
    onCastingRadiusSwitchCheckedChange: (Boolean) -> Unit,
    onMarksSwitchCheckedChange: (Boolean) -> Unit,
    onCatchesSwitchCheckedChange: (Boolean) -> Unit,
    onPlacesSwitchCheckedChange: (Boolean) -> Unit,
    onPlaceFilterToggle: (PlaceFilter, Boolean) -> Unit,
    onMarkNotificationClicked: (String) -> Unit,
    onMarkNotificationDismissed: (String) -> Unit,
    onMarkClusterNotificationDismissed: () -> Unit,
    onSybeDexClicked: () -> Unit,
    onSybeDexDismissed: () -> Unit,
    onTurnOffSybeDexClicked: () -> Unit,
    onSnoozeSybeDexClicked: () -> Unit,
    onRedeemFeatureForPointsClicked: () -> Unit,
    onCountDownTimerClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    onDeviceLimitDismissed: () -> Unit,
    onVerifyPremiumClicked: () -> Unit,
    onPremiumVerificationDismissed: () -> Unit,
    onReAuthenticateClicked: () -> Unit,
    onResumeScanClicked: () -> Unit,
    onShowHeaderClicked: () -> Unit,
    onHideHeaderClicked: () -> Unit,
    onDismissMissingMapToastClicked: () -> Unit,
    onSelectedScanAreaChange: (Rect) -> Unit,
    onScanAreaViewStartClick: () -> Unit,
    onScanPathStartClick: () -> Unit,
    onScanPathPointDeleteClick: () -> Unit,
    onScanPathFunctionClick: (ActionType) -> Unit,
    onUpdateScanAreaPosition: () -> Unit,
    onHeaderStartActionClicked: () -> Unit = {},
    onHeaderEndActionClicked: () -> Unit = {},
    mapOverlay: @Composable (PaddingValues) -> Unit = {},
    onFDBottomSheetAction: (FDBottomSheetAction) -> Unit,
) {
    // This single scope launches the snackbar and is passed to ScreenContent, which uses it to
    // show and hide the modal sheet. Those jobs are tied to ScanScreen's composition, not to any
    // one effect.
    val coroutineScope = rememberCoroutineScope()
    // The same host state goes to CollectNotifications, which pushes notifications into it, and to
    // ScreenContent, whose NotificationHost draws them.
    val notificationHostState = rememberNotificationHostState()

    // Called at the top level so that its LaunchedEffect restarts only when the notification value
    // changes, not whenever the scaffold content recomposes.
    CollectNotifications(
        notification,
        notificationHostState,
        onMarkNotificationClicked,
        onMarkNotificationDismissed,
        onMarkClusterNotificationDismissed,
        onSybeDexClicked,
        onSybeDexDismissed,
        onTurnOffSybeDexClicked,
        onSnoozeSybeDexClicked,
        onRedeemFeatureForPointsClicked,
    )

    // Recomputed on each recomposition. The height class decides whether the sheets are built as
    // compact-height, and the width class picks the sheet padding.
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)

    // On every recomposition this is written back from sheetState.currentValue, so the value
    // handed to initialValue always mirrors the sheet's latest settled value.
    var sheetValue by remember { mutableStateOf(FDSheetValue.Hidden) }
    val sheetState = rememberFDBottomSheetState(
        initialValue = sheetValue,
        isCompactHeight = windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact,
    )
    // Assigning remembered state during composition only schedules another recomposition when the
    // value really changed, so settling on a new value costs one extra pass.
    sheetValue = sheetState.currentValue
    val scaffoldState = rememberFDBottomSheetScaffoldState(sheetState)
    // For example, a phone in portrait gives a compact width and 16.dp of horizontal padding.
    // Medium and expanded widths get 8.dp. The same value is passed to the scaffold sheet and to
    // FDBottomSheet.
    val padding = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        16.dp
    } else {
        8.dp
    }

    // A second sheet state, built with isStatic = true and fed back the same way as sheetValue.
    // FDBottomSheet uses it, so the navigation sheet and the scaffold's main sheet keep separate
    // positions.
    var staticSheetValue by remember { mutableStateOf(FDSheetValue.Hidden) }
    val staticSheetState = rememberFDBottomSheetState(
        initialValue = staticSheetValue,
        isStatic = true,
        isCompactHeight = windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact,
    )
    staticSheetValue = staticSheetState.currentValue

    // The scaffold's sheet lists the main sheet items. The flag passed to it is true while a
    // navigation destination is open. Its snackbar slot ignores the snackbar data and always draws
    // MissingMapToast from the screen state, so the snackbar only controls when the toast appears.
    FDBottomSheetScaffold(
        sheetContent = {
            MainBottomSheetScreen(
                coroutineScope,
                scaffoldState,
                !state.sheetNavigation.isNone,
                onFDBottomSheetAction,
                state.sheetTitle,
                state.sheetItems,
                state.sheetFilters,
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = fabOffset,
        sheetHorizontalPadding = padding,
        snackbarHost = { hostState ->
            SnackbarHost(
                hostState,
                snackbar = {
                    MissingMapToast(state, onDismissMissingMapToastClicked)
                },
            )
        },
    ) {
        // The literal `remember { {} }` becomes onContentClicked. The last two arguments tell the
        // body whether the main sheet is Large while a sonar device state is active, and give it a
        // lambda. With the lambda, the sheet offset is read where ScreenContent uses it, not while
        // composing this call.
        ScreenContent(
            state,
            floatingPanel,
            showMissingMapToast,
            onScanScaleResetClicked,
            onSplitScreenSizeChanged,
            onPlaceMarkConfirmed,
            onCatchMarkConfirmed,
            onShowImageDialog,
            coroutineScope,
            modalState,
            remember { {} },
            onFollowLocationClicked,
            onUnfollowLocationClicked,
            onShowHeaderClicked,
            onCountDownTimerClicked,
            onResumeScanClicked,
            onSelectedScanAreaChange,
            onScanAreaViewStartClick,
            onScanPathStartClick,
            onScanPathPointDeleteClick,
            onScanPathFunctionClick,
            onUpdateScanAreaPosition,
            mapOverlay,
            onHideHeaderClicked,
            actionFabClicked,
            openQuickSettings,
            onHeaderStartActionClicked,
            onHeaderEndActionClicked,
            onSeekBarValueChanged,
            onLeftFabButtonClicked,
            notificationHostState,
            messages,
            onPhotoDismissed,
            onOpenCameraClicked,
            onOpenGalleryClicked,
            onReAuthenticateClicked,
            onContactSupportClicked,
            onDeviceLimitDismissed,
            onVerifyPremiumClicked,
            onPremiumVerificationDismissed,
            onBathymetrySwitchCheckedChange,
            onWaterLayerTypeChange,
            onGlobalBathymetryDepthLabelsCheckedChange,
            on3DShadingCheckedChange,
            onGlobalBathymetryPaletteClick,
            onPersonalBathymetrySwitchCheckedChange,
            onPersonalBathymetryPaletteClick,
            onPopularSpotsSwitchCheckedChange,
            onCastingRadiusSwitchCheckedChange,
            onCastingRadiusIncrement,
            onCastingRadiusDecrement,
            onMarksSwitchCheckedChange,
            onCatchesSwitchCheckedChange,
            onPlacesSwitchCheckedChange,
            onPlaceFilterToggle,
            sheetState.sheetSize == FDSheetSize.Large && state.deviceState is DeviceState.SonarState,
            { sheetState.offset },
        )
    }

    // The navigation sheet is composed only while the modal map settings sheet is not visible.
    // Opening map settings therefore removes FDBottomSheet from composition, and closing it brings
    // the sheet back using staticSheetState.
    if (!modalState.isVisible) {
        val sheetNavigation = state.sheetNavigation
        // Keyed on onFDBottomSheetAction, so the callback handed to FDBottomSheet keeps its
        // identity until the action handler changes. It is called with the new destination first
        // and the dismissed one second.
        val onDestinationDismissed: (MapState, MapState) -> Unit = remember(onFDBottomSheetAction) {
            { currentDestination, dismissedDestination ->
                // A catch's or place's edit or details (every Marked state) reports MarkDetailsClosed
                // only when the new destination is no catch or place either.
                if (dismissedDestination is MapState.Marked && currentDestination !is MapState.Marked) {
                    onFDBottomSheetAction(MarkDetailsClosed)
                }
                // Checked independently of the branch above, so one dismissal can report both a
                // close and MainSheet.Opened.
                if (currentDestination is MapState.None) {
                    onFDBottomSheetAction(MainSheet.Opened)
                }
            }
        }
        // Gets the same peek offset and padding as the scaffold sheet, but its own static sheet
        // state and the current sheet navigation. Destination changes come back through
        // onDestinationDismissed.
        FDBottomSheet(
            fabOffset,
            padding,
            staticSheetState,
            sheetNavigation,
            zaldeTroEditViewModel,
            mapPlaceEditViewModel,
            messages,
            onFDBottomSheetAction,
            onDestinationDismissed,
        )
    }

    // Restarts whenever one of these keys changes and then decides whether the main sheet should
    // be hidden or shown. Only the first matching branch runs.
    LaunchedEffect(
        state.deviceState,
        modalState.targetValue,
        state.zoomLevel.position,
        windowSizeClass,
        floatingPanel.state,
        state.sheetNavigation.getState(),
        sheetState.isVisible,
    ) {
        // The when below checks the conditions in order, and every hiding reason outranks showing.
        // Example: sonar state, modal hidden, zoom position 100, not placing, no destination open
        // and the sheet hidden gives show(). The same inputs with zoom position 60 give hide(),
        // and with the sheet already visible nothing is done.
        val isNotSonar = state.deviceState !is DeviceState.SonarState
        // targetValue is used instead of the current value, so the sheet starts hiding as soon as
        // the modal begins to open.
        val isModalShown = modalState.targetValue != ModalBottomSheetValue.Hidden
        val maximized = isMaximized(state.zoomLevel)
        val isPlacing = floatingPanel.state == PlacementMode.Placing
        val isSheetClosed = state.sheetNavigation.isNone
        when {
            isNotSonar -> sheetState.hide()
            isModalShown -> sheetState.hide()
            !maximized -> sheetState.hide()
            isPlacing -> sheetState.hide()
            !isSheetClosed -> sheetState.hide()
            sheetState.isVisible -> Unit
            // Reached only when every hiding condition is false and the sheet is not visible. By
            // this point maximized is already known to be true.
            maximized -> sheetState.show()
        }
    }

    // Keyed on the toast's visibility. Each change disposes the previous effect, which dismisses
    // any snackbar on screen. The new effect then shows one again only if the toast is now
    // visible.
    DisposableEffect(state.missingMapToast.isVisible) {
        coroutineScope.launch {
            if (state.missingMapToast.isVisible) {
                // An Indefinite snackbar stays until it is dismissed. The onDispose below
                // dismisses it, either when visibility changes or when ScanScreen leaves
                // composition.
                scaffoldState.snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Indefinite,
                )
            }
        }
        onDispose {
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    // Rebuilt when the window size class or sheet state changes. On compact height it only shows
    // the sheet, and on other heights it expands it.
    val adjustSheetToWindow: suspend CoroutineScope.() -> Unit = remember(windowSizeClass, sheetState) {
        {
            if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
                sheetState.show()
            } else {
                sheetState.expand()
            }
        }
    }
    // The lambda is passed as the effect's block with Unit as the only key. It therefore runs once
    // when ScanScreen enters composition, and a later rebuilt lambda does not restart it.
    LaunchedEffect(Unit, adjustSheetToWindow)
}

/**
 * Shows a dialog for the first message in the list only. Later messages appear once the first one
 * leaves the list. Message types without a branch render nothing.
 */
@Composable
private fun CheckForMessages(
    messages: ItemList,
    onPhotoDismissed: (Long) -> Unit,
    onOpenCameraClicked: (Long) -> Unit,
    onOpenGalleryClicked: (Long) -> Unit,
    onReAuthenticateClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    onDeviceLimitDismissed: () -> Unit,
    onVerifyPremiumClicked: () -> Unit,
    onPremiumVerificationDismissed: () -> Unit,
) {
    // An empty list composes no dialog. When the first message changes type, the previous branch's
    // dialog leaves composition.
    if (messages.items.isNotEmpty()) {
        when (val message = messages.items.first()) {
            is ScanMessage.PhotoRequest -> {
                // Keyed on message.id, so a new photo request with another id gets fresh callbacks
                // that carry that id. Example: id 7 makes the camera button call
                // onOpenCameraClicked(7).
                val onDismiss = remember(message.id) { { onPhotoDismissed(message.id) } }
                val onCamera = remember(message.id) { { onOpenCameraClicked(message.id) } }
                val onGallery = remember(message.id) { { onOpenGalleryClicked(message.id) } }
                PhotoSourceDialog(false, onDismiss, onCamera, onGallery)
            }

            is ScanMessage.ReAuthenticationRequired -> {
                // Unkeyed remember keeps the callback from the first composition of this branch,
                // and later recompositions reuse that same instance.
                val onConfirm = remember { onReAuthenticateClicked }
                ReAuthenticationDialog({}, onConfirm)
            }

            is ScanMessage.DeviceLimitReached -> {
                // The dismiss and confirm slots map to the device-limit dismissal and to
                // contacting support.
                val onDismiss = remember { onDeviceLimitDismissed }
                val onConfirm = remember { onContactSupportClicked }
                PremiumLimitDialog(onDismiss, onConfirm)
            }

            is ScanMessage.PremiumVerificationFailed -> {
                // The dismiss and confirm slots map to the premium verification dismissal and to
                // retrying verification.
                val onDismiss = remember { onPremiumVerificationDismissed }
                val onConfirm = remember { onVerifyPremiumClicked }
                UnableVerifyPremiumDialog(onDismiss, onConfirm)
            }

            else -> {
            }
        }
    }
}

/**
 * Turns the current overlay item into cards in the notification host and maps each card's result
 * back to a callback. Each new notification value first dismisses the card on screen, so only one
 * overlay item is handled at a time.
 */
@Composable
fun CollectNotifications(
    notification: MapOverlayItem?,
    notificationHostState: NotificationManager2,
    onMarkNotificationClicked: (String) -> Unit,
    onMarkNotificationDismissed: (String) -> Unit,
    onMarkClusterNotificationDismissed: () -> Unit,
    onSybeDexClicked: () -> Unit,
    onSybeDexDismissed: () -> Unit,
    onTurnOffSybeDexClicked: () -> Unit,
    onSnoozeSybeDexClicked: () -> Unit,
    onRedeemFeatureForPointsClicked: () -> Unit,
) {
    // Strings are resolved during composition because stringResource is composable and cannot be
    // called inside the coroutine below.
    val editButtonText = stringResource(R.string.marks_button_edit)
    val dismissButtonText = stringResource(R.string.marks_notification_button_dismiss)
    val depthAlertTurnOffButtonText = stringResource(R.string.settings_depth_alarm_alert_turn_off)
    val depthAlertSnoozeButtonText = stringResource(R.string.settings_depth_alarm_alert_snooze)

    val dalnoRoNotificationTitle = stringResource(R.string.premium_reward_for_scans_notification_title)
    val dalnoRoNotificationSubtitle = stringResource(R.string.premium_reward_for_scans_notification_subtitle)
    val redeemText = stringResource(R.string.premium_redeem_navigation_redeem)

    // Restarts for each new notification value and cancels the previous run. A null value
    // therefore just dismisses whatever is shown.
    LaunchedEffect(notification) {
        // Dismissing first keeps an earlier card from staying on screen once a different item
        // arrives.
        notificationHostState.getCurrentData()?.listener?.dismiss()

        when (notification) {
            null -> return@LaunchedEffect

            is MapOverlayItem.MarkDetails -> {
                // listOfNotNull drops the edit action when editVisible is false. Such a card
                // offers only the dismiss button.
                val mark = notification.payload
                val markNotification = createNotification(
                    mark.id,
                    mark.imageState,
                    mark.title,
                    mark.subtitle,
                    listOfNotNull(
                        if (mark.editVisible) OtherAction(editButtonText) else null,
                        DismissAction(dismissButtonText),
                    ),
                )

                // Both the edit action and a tap on the card call onMarkNotificationClicked with
                // the mark id. The dismiss button and a dismissal both report
                // onMarkNotificationDismissed.
                when (val result = notificationHostState.show(markNotification)) {
                    is NotificationResult.ActionPerformed -> when (result.action) {
                        is OtherAction -> onMarkNotificationClicked(mark.id)
                        is DismissAction -> onMarkNotificationDismissed(mark.id)
                    }
                    is NotificationResult.Clicked -> onMarkNotificationClicked(mark.id)
                    is NotificationResult.Dismissed -> onMarkNotificationDismissed(mark.id)
                }
            }

            is MapOverlayItem.MarkCluster -> {
                // Only Mark entries become cards, and other alert items in the cluster are
                // skipped. showAll below receives the whole list at once.
                val notifications = notification.list.filterIsInstance<AlertItem.Mark>().map { mark ->
                    createNotification(
                        mark.id,
                        mark.imageState,
                        mark.title,
                        mark.subtitle,
                        listOfNotNull(
                            if (mark.editVisible) OtherAction(editButtonText) else null,
                            DismissAction(dismissButtonText),
                        ),
                    )
                }

                // Any action button, edit included, reports the cluster as dismissed. Only a tap
                // on a card opens a mark.
                when (val result = notificationHostState.showAll(notifications)) {
                    is NotificationResult.ActionPerformed -> onMarkClusterNotificationDismissed()
                    is NotificationResult.Clicked -> {
                        // The tapped card is matched back to its mark by id. If no mark has that
                        // id, no callback is made.
                        notification.list.filterIsInstance<AlertItem.Mark>()
                            .firstOrNull { it.id == result.notificationData.id }
                            ?.let { onMarkNotificationClicked(it.id) }
                    }
                    is NotificationResult.Dismissed -> onMarkClusterNotificationDismissed()
                }
            }

            is MapOverlayItem.SybeDex -> {
                // Uses a null id. The DismissAction here carries the Snooze label and routes to
                // onSnoozeSybeDexClicked, while onSybeDexDismissed is reserved for the
                // Dismissed result.
                val sybeDexNotification = createNotification(
                    null,
                    notification.data.imageState,
                    notification.data.title,
                    notification.data.subtitle,
                    listOfNotNull(
                        OtherAction(depthAlertTurnOffButtonText),
                        DismissAction(depthAlertSnoozeButtonText),
                    ),
                )

                // Shown with the Indefinite duration, unlike the reward card below, which is
                // Short.
                when (val result = notificationHostState.show(sybeDexNotification, NotificationDuration.Indefinite)) {
                    is NotificationResult.ActionPerformed -> when (result.action) {
                        is OtherAction -> onTurnOffSybeDexClicked()
                        is DismissAction -> onSnoozeSybeDexClicked()
                    }
                    is NotificationResult.Clicked -> onSybeDexClicked()
                    is NotificationResult.Dismissed -> onSybeDexDismissed()
                }
            }

            is MapOverlayItem.DalnoRo -> {
                // A card with no id and no image whose only action is redeem.
                val rewardNotification = createNotification(
                    null,
                    null,
                    dalnoRoNotificationTitle,
                    dalnoRoNotificationSubtitle,
                    listOf(OtherAction(redeemText)),
                )

                // An action and a tap both call onRedeemFeatureForPointsClicked. A dismissal calls
                // nothing.
                val result = notificationHostState.show(rewardNotification, NotificationDuration.Short)
                if (result is NotificationResult.ActionPerformed || result is NotificationResult.Clicked) {
                    onRedeemFeatureForPointsClicked()
                }
            }

            else -> notificationHostState.clear()
        }
    }
}

/**
 * Lays out the screen body in a full-size box: the split view at the bottom, then the sliding
 * header and seek bar over it, the left FAB, the notification host, message dialogs and the map
 * settings sheet. Later children are drawn above earlier ones. The header's visibility drives both
 * the animated content height and the map buttons offset.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun ScreenContent(
    state: MapScreenState,
    floatingPanel: MarkPlacementState,
    showMissingMapToast: Boolean,
    onScanScaleResetClicked: () -> Unit,
    onSplitScreenSizeChanged: (percent: Int) -> Unit,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit,
    onShowImageDialog: () -> Unit,
    coroutineScope: CoroutineScope,
    modalState: ModalBottomSheetState,
    onContentClicked: () -> Unit,
    onFollowLocationClicked: () -> Unit,
    onUnfollowLocationClicked: () -> Unit,
    onShowHeaderClicked: () -> Unit,
    onCountDownTimerClicked: () -> Unit,
    onResumeScanClicked: () -> Unit,
    onSelectedScanAreaChange: (Rect) -> Unit,
    onScanAreaViewStartClick: () -> Unit,
    onScanPathStartClick: () -> Unit,
    onScanPathPointDeleteClick: () -> Unit,
    onScanPathFunctionClick: (ActionType) -> Unit,
    onUpdateScanAreaPosition: () -> Unit,
    mapOverlay: @Composable (PaddingValues) -> Unit,
    onHideHeaderClicked: () -> Unit,
    actionFabClicked: () -> Unit,
    openQuickSettings: () -> Unit,
    onHeaderStartActionClicked: () -> Unit,
    onHeaderEndActionClicked: () -> Unit,
    onSeekBarValueChanged: (Float) -> Unit,
    onLeftFabButtonClicked: () -> Unit,
    notificationHostState: NotificationManager2,
    messages: ItemList,
    onPhotoDismissed: (Long) -> Unit,
    onOpenCameraClicked: (Long) -> Unit,
    onOpenGalleryClicked: (Long) -> Unit,
    onReAuthenticateClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    onDeviceLimitDismissed: () -> Unit,
    onVerifyPremiumClicked: () -> Unit,
    onPremiumVerificationDismissed: () -> Unit,
    onBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onWaterLayerTypeChange: (WaterLayerType) -> Unit,
    onGlobalBathymetryDepthLabelsCheckedChange: (Boolean) -> Unit,
    on3DShadingCheckedChange: (Boolean) -> Unit,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    onPersonalBathymetrySwitchCheckedChange: (Boolean) -> Unit,
    onPersonalBathymetryPaletteClick: (String) -> Unit,
    onPopularSpotsSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusSwitchCheckedChange: (Boolean) -> Unit,
    onCastingRadiusIncrement: () -> Unit,
    onCastingRadiusDecrement: () -> Unit,
    onMarksSwitchCheckedChange: (Boolean) -> Unit,
    onCatchesSwitchCheckedChange: (Boolean) -> Unit,
    onPlacesSwitchCheckedChange: (Boolean) -> Unit,
    onPlaceFilterToggle: (PlaceFilter, Boolean) -> Unit,
    isSheetLarge: Boolean,
    sheetOffset: () -> Float,
) {
    // BoxWithConstraints supplies maxHeight, which the split offset and content height are derived
    // from.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Calculated again here rather than passed from ScanScreen. It needs the same Activity
        // context.
        val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
        // Sheet offset relative to the middle of the screen plus the fab offset, in pixels.
        val splitOffset = remember(maxHeight) {
            val halfHeightPx = with(density) { (maxHeight / 2f + fabOffset).toPx() }
            val offset: () -> Float = { sheetOffset() - halfHeightPx }
            offset
        }
        val seekBarState = state.styleConfig
        // WelmeNoState uses 140.dp on compact width and the landscape height otherwise. All other
        // device states choose by orientation.
        val headerHeight = remember(windowSizeClass, state.deviceState) {
            if (state.deviceState is DeviceState.WelmeNoState) {
                if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                    140.dp
                } else {
                    headerHeightLandscape
                }
            } else if (isPortrait) {
                headerHeightPortrait
            } else {
                headerHeightLandscape
            }
        }
        // The header shows only when the sonar settings are visible, nothing is active, and the
        // connection is not in either of the two WelmeNo connecting states.
        val isHeaderVisible by rememberUpdatedState(
            state.sonarSettings.visible &&
                !state.isAnyActive() &&
                state.connectionStatus != ConnectionStatus.ControllerConnectingToWelmeNo &&
                state.connectionStatus != ConnectionStatus.ConnectingToWelmeNoController,
        )
        // Example: maxHeight 800.dp with a 140.dp header leaves 660.dp for the content. Hiding the
        // header animates the height back to 800.dp.
        val adjustedMaxHeight = when (isHeaderVisible) {
            true -> maxHeight - headerHeight
            false -> maxHeight
        }

        val contentHeightDpAnimation by animateDpAsState(
            targetValue = adjustedMaxHeight,
            animationSpec = tween(easing = FastOutSlowInEasing),
            label = "ContentHeightDpAnimation",
        )

        // With the header visible this is 40.dp with the seek bar or 12.dp without it. With the
        // header hidden it is 16.dp in portrait and 72.dp in landscape.
        val mapButtonsOffset = when (isHeaderVisible) {
            true -> (if (seekBarState.isVisible) 28.dp else 0.dp) + 12.dp
            false -> (if (isPortrait) 4.dp else 48.dp + 12.dp) + 12.dp
        }

        val mapButtonsOffsetDpAnimation by animateDpAsState(
            targetValue = mapButtonsOffset,
            animationSpec = tween(easing = FastOutSlowInEasing),
            label = "MapButtonsOffsetDpAnimation",
        )

        // When a device is required but no sonar state is active, the split is forced to 0.
        // Otherwise the zoom level's position is used, for example 60 gives 60.
        val splitPercent = when (state.isDeviceRequired) {
            true -> if (state.deviceState is DeviceState.SonarState) state.zoomLevel.position else 0
            false -> state.zoomLevel.position
        }

        // The content is pinned to the bottom with the animated height, so the header slides into
        // the space left above it.
        val contentModifier = Modifier
            .fillMaxWidth()
            .height(contentHeightDpAnimation)
            .align(Alignment.BottomCenter)
        // The providers read the animated values through their delegates each time they are
        // called. This lets SplitScreenContent read heights and offsets lazily, and the lambdas
        // stay the same instances across frames.
        val headerHeightProvider: () -> Dp = remember(headerHeight) { { headerHeight } }
        val contentHeightProvider: () -> Dp = remember { { contentHeightDpAnimation } }
        // Converts with the density captured when this lambda was first remembered.
        val mapButtonsOffsetProvider: () -> Float = remember { { with(density) { mapButtonsOffsetDpAnimation.toPx() } } }
        // Opening map settings only shows the modal sheet. ScanScreen's effect then hides the main
        // sheet and takes FDBottomSheet out of composition.
        val onOpenMapSettings: () -> Unit = remember {
            { coroutineScope.launch { modalState.show() } }
        }

        // Arguments are positional, so their order must match SplitScreenContent's parameters
        // exactly. The flag after isDeviceRequired is true only when the map is unavailable and
        // the missing-map toast is not being shown.
        SplitScreenContent(
            contentModifier,
            headerHeightProvider,
            isSheetLarge,
            splitOffset,
            isPortrait,
            isHeaderVisible,
            splitPercent,
            state.isScanActive,
            floatingPanel,
            state.isAnyActive(),
            state.cursorState,
            state.markerStore,
            state.deviceState,
            state.productOfferTimerState,
            // This version of the split view takes the map settings button's state where the
            // casting radius stood: the settings' active flag and water layer.
            state.layerSettings.isActive,
            state.isGpsAvailable,
            state.isLocationFollowed,
            state.layerSettings.waterLayerType,
            seekBarState.isVisible,
            state.isDeviceRequired,
            !showMissingMapToast && !state.isMapAvailable,
            configuration.screenWidthDp.dp,
            onScanScaleResetClicked,
            contentHeightProvider,
            mapButtonsOffsetProvider,
            onSplitScreenSizeChanged,
            onPlaceMarkConfirmed,
            onCatchMarkConfirmed,
            onShowImageDialog,
            onOpenMapSettings,
            onFollowLocationClicked,
            onUnfollowLocationClicked,
            onShowHeaderClicked,
            onCountDownTimerClicked,
            onResumeScanClicked,
            onSelectedScanAreaChange,
            onScanAreaViewStartClick,
            onScanPathStartClick,
            onScanPathPointDeleteClick,
            onScanPathFunctionClick,
            onUpdateScanAreaPosition,
            mapOverlay,
        )

        // Slides in and out by its own full height from above the top edge, using the same easing
        // as the content height animation.
        AnimatedVisibility(
            visible = isHeaderVisible,
            enter = slideInVertically(
                animationSpec = tween(easing = FastOutSlowInEasing),
                initialOffsetY = { -it },
            ),
            exit = slideOutVertically(
                animationSpec = tween(easing = FastOutSlowInEasing),
                targetOffsetY = { -it },
            ),
        ) {
            ScanScreenHeader(
                state,
                showMissingMapToast,
                onHideHeaderClicked,
                actionFabClicked,
                openQuickSettings,
                onHeaderStartActionClicked,
                onHeaderEndActionClicked,
                headerHeight,
                isPortrait,
            )
        }

        // Padded down by the header height so the slider appears just below the header, and shown
        // only while both the header and the seek bar are visible.
        AnimatedVisibility(
            visible = isHeaderVisible && seekBarState.isVisible,
            modifier = Modifier.padding(top = headerHeight),
            enter = slideInVertically(
                animationSpec = tween(easing = FastOutSlowInEasing),
                initialOffsetY = { -it },
            ) + fadeIn(),
            exit = slideOutVertically(
                animationSpec = tween(easing = FastOutSlowInEasing),
                targetOffsetY = { -it },
            ) + fadeOut(),
        ) {
            ComponentSlider(seekBarState, onValueChanged = onSeekBarValueChanged)
        }

        // Example: a portrait phone with compact width gives 16.dp, and any landscape layout gives
        // 12.dp. A WelmeNo device in portrait on a non-compact width also gets 12.dp.
        val topPadding = if (
            (
                windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact ||
                    state.deviceState !is DeviceState.WelmeNoState
                ) && isPortrait
        ) {
            defaultPadding
        } else {
            smallSpacing
        }
        LeftFabButton(
            state.primaryStyle,
            onLeftFabButtonClicked,
            Modifier.padding(start = 16.dp, top = topPadding, bottom = 12.dp),
        )

        // Draws the cards that CollectNotifications pushes into the shared host state, centred at
        // the top of the box.
        NotificationHost(
            notificationHostState,
            Modifier.align(Alignment.TopCenter),
        ) { notificationData ->
            NotificationCard(notificationData, isPortrait)
        }

        // Composed late inside the box, so its dialogs follow the split view and header in drawing
        // order.
        CheckForMessages(
            messages,
            onPhotoDismissed,
            onOpenCameraClicked,
            onOpenGalleryClicked,
            onReAuthenticateClicked,
            onContactSupportClicked,
            onDeviceLimitDismissed,
            onVerifyPremiumClicked,
            onPremiumVerificationDismissed,
        )

        // Hiding the modal sheet lets ScanScreen compose FDBottomSheet again and rerun the sheet
        // effect.
        val onCloseMapSettings: () -> Unit = remember {
            { coroutineScope.launch { modalState.hide() } }
        }
        // Bound to the same modalState that ScanScreen watches. Every layer switch and the place
        // filter toggle go straight to the caller's callbacks.
        MapSettingsBottomSheet(
            state = state.layerSettings,
            bottomSheetState = modalState,
            onCloseClick = onCloseMapSettings,
            onBathymetrySwitchCheckedChange = onBathymetrySwitchCheckedChange,
            onWaterLayerTypeChange = onWaterLayerTypeChange,
            onGlobalBathymetryDepthLabelsCheckedChange = onGlobalBathymetryDepthLabelsCheckedChange,
            on3DShadingCheckedChange = on3DShadingCheckedChange,
            onGlobalBathymetryPaletteClick = onGlobalBathymetryPaletteClick,
            onPersonalBathymetrySwitchCheckedChange = onPersonalBathymetrySwitchCheckedChange,
            onPersonalBathymetryPaletteClick = onPersonalBathymetryPaletteClick,
            onPopularSpotsSwitchCheckedChange = onPopularSpotsSwitchCheckedChange,
            onCastingRadiusIncrement = onCastingRadiusIncrement,
            onCastingRadiusDecrement = onCastingRadiusDecrement,
            onCastingRadiusSwitchCheckedChange = onCastingRadiusSwitchCheckedChange,
            onMarksSwitchCheckedChange = onMarksSwitchCheckedChange,
            onCatchesSwitchCheckedChange = onCatchesSwitchCheckedChange,
            onPlacesSwitchCheckedChange = onPlacesSwitchCheckedChange,
            onPlaceFilterToggle = onPlaceFilterToggle,
        )
    }
}

/**
 * True once the split position reaches 100, for example 100 gives true and 99 gives false. Only a
 * maximized split lets ScanScreen's effect show the main sheet.
 */
private fun isMaximized(splitRatio: SplitRatio): Boolean {
    return splitRatio.position >= 100
}
