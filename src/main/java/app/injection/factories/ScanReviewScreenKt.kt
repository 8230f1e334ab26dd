/*
 * Builds the scan review screen by feeding MapScanViewModel's state, mark list and mark events
 * into the shared ScanScreen composable. Most user actions that ScanScreen reports are turned into
 * events passed to viewModel.dispatch, and several are left as empty lambdas. Before rendering,
 * the screen writes two floating action button styles into the ui state object. It also makes the
 * system bars transparent. A modal bottom sheet starts hidden, slides up whenever the view model's
 * effects flow emits, and is closed by the back button while it is visible.
 */
package app.injection.factories

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.event2.FDBottomSheetAction
import app.event2.MapEventFirst
import app.event2.MapEventSecond
import app.event2.OnAddMarkPhotoRequested
import app.event2.OnBathymetryVisibilityChanged
import app.event2.OnDepthLabelsVisibilityChanged
import app.event2.OnDismissNotification
import app.event2.OnFollowLocationToggled
import app.middleware.MapOverlayItem
import app.zaldetro.ui2.ZaldeTroEditViewModel
import app.marks.edit.MarkEditViewModel
import app.components.ItemList
import app.fishing.model.ComponentFloatingActionButtonState
import app.scan.splitter.ScanScreen
import app.splitter.rememberMarkCreationState
import app.event2.DeletePhotoAction
import app.event2.FocusMapAction
import app.event2.On3DShadingVisibilityChanged
import app.event2.OnAddPhotoFromCamera
import app.event2.OnAddPhotoFromGallery
import app.event2.OnAddPhotoLater
import app.event2.OnCastingRadiusVisibilityChanged
import app.event2.SplitViewSaveRequested
import app.event2.OnCatchMarkConfirmed
import app.event2.OnCatchesVisibilityChanged
import app.event2.OnDismissMissingMapToastClicked
import app.event2.OnHideHeaderClicked
import app.event2.OnMarkNotificationDismissed
import app.event2.OnMarksVisibilityChanged
import app.event2.OnPersonalBathymetryVisibilityChanged
import app.event2.OnPlacesVisibilityChanged
import app.event2.OnRedeemFeatureForPointsClicked
import app.event2.OnSelectedMarkChanged
import app.event2.OnShowHeaderClicked
import app.event2.OnUnfollowHistoryLocationToggled
import app.event2.OnUpgradeToProClicked
import app.event2.OnWaterLayerTypeChanged
import app.event2.PlaceFilterToggled
import ui.theme.AppColors
import map.settings.WaterLayerType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import eu.eldenia.features.map.domain.util.PlaceFilter
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue are
 * marked experimental in Compose Material; without it the file does not compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanReviewScreen(
    viewModel: MapScanViewModel,
    zaldeTroEditViewModel: ZaldeTroEditViewModel,
    mapPlaceEditViewModel: MarkEditViewModel,
    openQuickSettings: () -> Unit,
    onBackPressed: () -> Unit,
    onPersonalBathymetryPaletteClick: (String) -> Unit,
    onGlobalBathymetryPaletteClick: (String) -> Unit,
    onScanScaleResetClicked: () -> Unit
) {
    // This scope is tied to this composable's place in the composition, so a pending sheet hide is
    // cancelled if the screen leaves the composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // The sheet starts hidden, so the back handler below stays disabled until the first effect
    // shows the sheet.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Colors with relative luminance above one half count as light. A white background (luminance
    // 1.0) gives true and so dark bar icons, while a near black one (about 0.0) gives false and
    // light icons.
    val isLightBackground = MaterialTheme.colors.background.luminance() > 0.5f
    // Transparent system bars, dark icons on a light background
    SideEffect {
        // SideEffect runs after every successful composition, so a theme change that flips
        // isLightBackground is applied to the bars on the next recomposition.
        systemUiController.setSystemBarsColor(Color.Transparent, isLightBackground)
    }
    // Reading the delegated State here subscribes this composable, so any new uiState value
    // recomposes the whole screen and re-runs the style assignments below.
    val uiState by viewModel.uiState
    // collectAsState without an initial value needs a StateFlow, so the list always has a current
    // value, even on the first frame.
    val markList = viewModel.markList.collectAsState().value
    // Until the flow emits for the first time, this is null, and ScanScreen receives no
    // notification.
    val markEvents by viewModel.markEvents.collectAsState(null)
    // With no keys, remember builds this close button style once and reuses the same instance.
    // Each recomposition only writes it back onto the current uiState.
    uiState.primaryStyle = remember {
        // The primary button uses R.drawable.ic_close, and ScanScreen receives onBackPressed as
        // its left button callback.
        ComponentFloatingActionButtonState(
            backgroundColor = AppColors.colorWhite,
            iconColor = AppColors.colorBlack,
            iconResId = R.drawable.ic_close,
            isVisible = true
        )
    }
    // Rebuilt only when selection.isOn flips. It shows pause while online and play otherwise.
    uiState.secondaryStyle = remember(uiState.selection.isOn) {
        // A new style object is created only when the key changes. While selection.isOn keeps the
        // same value, the same instance is written back.
        ComponentFloatingActionButtonState(
            backgroundColor = AppColors.colorGreenDeep,
            iconColor = AppColors.colorWhite,
            iconResId = when (uiState.selection.isOn) {
                // When selection.isOn is true, the pause glyph is shown, and pressing the button
                // sends PlaybackToggled.
                true -> R.drawable.ic_glyphs_general_pause_24dp
                // When selection.isOn is false, the play glyph is shown instead.
                false -> R.drawable.ic_glyphs_general_play_24dp
            },
            isVisible = true
        )
    }
    // The floating mark creation panel reports a cancel by dispatching DeletePhotoAction, so the
    // view model can drop the photo attached to the cancelled mark.
    val floatingPanelState = rememberMarkCreationState(
        onCancelled = { viewModel.dispatch(DeletePhotoAction) }
    )

    // The handler is enabled only while the sheet is visible. When the sheet is hidden, back
    // presses go to other registered handlers instead, and this screen's onBackPressed is wired
    // only to the left floating action button.
    BackHandler(enabled = sheetState.isVisible) {
        // hide() is a suspend function that runs the closing animation, so it has to be launched
        // in a coroutine and cannot be called directly from the back callback.
        coroutineScope.launch {
            // Back presses that arrive during the animation are ignored once isVisible turns
            // false.
            sheetState.hide()
        }
    }

    // The Unit key starts this collector once, when the screen enters composition, and keeps it
    // running across recompositions. It is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // Every emission opens the sheet, and the value itself is ignored. Emissions are handled
        // one at a time because collect waits for each show() to finish.
        viewModel.effects.collect {
            // If the sheet is already visible, show() is called again anyway, so a burst of
            // effects keeps the sheet open rather than toggling it.
            sheetState.show()
        }
    }

    // Arguments are named after ScanScreen's parameters, each given the review store's event of its
    // meaning. The remember wrappers keep each lambda's identity stable across recompositions. With
    // no keys, they keep the viewModel captured on first composition.
    ScanScreen(
        state = uiState,
        zaldeTroEditViewModel = zaldeTroEditViewModel,
        mapPlaceEditViewModel = mapPlaceEditViewModel,
        showMissingMapToast = true,
        messages = ItemList(markList),
        notification = markEvents as MapOverlayItem?,
        modalState = sheetState,
        floatingPanel = floatingPanelState,
        onLeftFabButtonClicked = onBackPressed,
        openQuickSettings = openQuickSettings,
        onSplitScreenSizeChanged = remember { { percent: Int -> viewModel.dispatch(SplitViewSaveRequested(percent)) } },
        onPlaceMarkConfirmed = remember { { viewModel.dispatch(FocusMapAction) } },
        onCatchMarkConfirmed = remember { { viewModel.dispatch(OnCatchMarkConfirmed.INSTANCE) } },
        onShowImageDialog = remember { { viewModel.dispatch(OnAddMarkPhotoRequested) } },
        actionFabClicked = remember { { viewModel.dispatch(PlaybackToggled) } },
        onSeekBarValueChanged = remember { { value: Float -> viewModel.dispatch(PlayerValueChangedEvent(value)) } },
        onFollowLocationClicked = remember { { viewModel.dispatch(OnFollowLocationToggled()) } },
        onUnfollowLocationClicked = remember { { viewModel.dispatch(OnUnfollowHistoryLocationToggled.INSTANCE) } },
        onScanScaleResetClicked = onScanScaleResetClicked,
        onPhotoDismissed = remember { { id: Long -> viewModel.dispatch(OnAddPhotoLater(id)) } },
        onOpenCameraClicked = remember { { id: Long -> viewModel.dispatch(OnAddPhotoFromCamera(id)) } },
        onOpenGalleryClicked = remember { { id: Long -> viewModel.dispatch(OnAddPhotoFromGallery(id)) } },
        onBathymetrySwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnBathymetryVisibilityChanged(visible)) } },
        onWaterLayerTypeChange = remember { { type: WaterLayerType -> viewModel.dispatch(OnWaterLayerTypeChanged(type)) } },
        onGlobalBathymetryDepthLabelsCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnDepthLabelsVisibilityChanged(visible)) } },
        on3DShadingCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(On3DShadingVisibilityChanged(visible)) } },
        onGlobalBathymetryPaletteClick = onGlobalBathymetryPaletteClick,
        onPersonalBathymetrySwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnPersonalBathymetryVisibilityChanged(visible)) } },
        onPersonalBathymetryPaletteClick = onPersonalBathymetryPaletteClick,
        // The review's store has no popular spots switch.
        onPopularSpotsSwitchCheckedChange = remember { { _: Boolean -> } },
        onCastingRadiusIncrement = remember { { viewModel.dispatch(MapEventSecond.INSTANCE) } },
        onCastingRadiusDecrement = remember { { viewModel.dispatch(MapEventFirst.INSTANCE) } },
        onCastingRadiusSwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnCastingRadiusVisibilityChanged(visible)) } },
        onMarksSwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnMarksVisibilityChanged(visible)) } },
        onCatchesSwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnCatchesVisibilityChanged(visible)) } },
        onPlacesSwitchCheckedChange = remember { { visible: Boolean -> viewModel.dispatch(OnPlacesVisibilityChanged(visible)) } },
        onPlaceFilterToggle = remember { { tag: PlaceFilter, isChecked: Boolean -> viewModel.dispatch(PlaceFilterToggled(isChecked, tag)) } },
        onMarkNotificationClicked = remember { { markId: String -> viewModel.dispatch(OnSelectedMarkChanged(markId, false)) } },
        onMarkNotificationDismissed = remember { { markId: String -> viewModel.dispatch(OnMarkNotificationDismissed(markId)) } },
        onMarkClusterNotificationDismissed = remember { { viewModel.dispatch(OnDismissNotification.INSTANCE) } },
        onSybeDexClicked = remember { {} },
        onSybeDexDismissed = remember { {} },
        onTurnOffSybeDexClicked = remember { {} },
        onSnoozeSybeDexClicked = remember { {} },
        onRedeemFeatureForPointsClicked = remember { { viewModel.dispatch(OnRedeemFeatureForPointsClicked.INSTANCE) } },
        onCountDownTimerClicked = remember { { viewModel.dispatch(OnUpgradeToProClicked) } },
        onContactSupportClicked = remember { {} },
        onDeviceLimitDismissed = remember { {} },
        onVerifyPremiumClicked = remember { {} },
        onPremiumVerificationDismissed = remember { {} },
        onReAuthenticateClicked = remember { {} },
        onResumeScanClicked = remember { {} },
        onShowHeaderClicked = remember { { viewModel.dispatch(OnShowHeaderClicked.INSTANCE) } },
        onHideHeaderClicked = remember { { viewModel.dispatch(OnHideHeaderClicked.INSTANCE) } },
        onDismissMissingMapToastClicked = remember { { viewModel.dispatch(OnDismissMissingMapToastClicked.INSTANCE) } },
        onSelectedScanAreaChange = { _ -> },
        onScanAreaViewStartClick = {},
        onScanPathStartClick = {},
        onScanPathPointDeleteClick = {},
        onScanPathFunctionClick = { _ -> },
        onUpdateScanAreaPosition = {},
        onFDBottomSheetAction = remember { { action: FDBottomSheetAction -> viewModel.dispatch(action) } },
    )
}
