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
import app.zaldetro.ui2.ZaldeTroEditViewModel
import app.marks.edit.MarkEditViewModel
import app.components.ItemList
import app.fishing.model.ComponentFloatingActionButtonState
import app.scan.splitter.ScanScreen
import app.splitter.rememberMarkCreationState
import app.event2.DeletePhotoAction
import app.event2.FocusMapAction
import app.event2.MapScanEvent
import app.event2.On3DShadingVisibilityChanged
import app.event2.OnAddPhotoFromCamera
import app.event2.OnAddPhotoFromGallery
import app.event2.OnAddPhotoLater
import app.event2.OnCastingRadiusVisibilityChanged
import app.event2.OnZaldeTroPageSwiped
import app.event2.OnCatchMarkConfirmed
import app.event2.OnCatchesVisibilityChanged
import app.event2.OnContoursVisibilityChanged
import app.event2.OnDeleteCatchMarkDismissed
import app.event2.OnDismissMissingMapToastClicked
import app.event2.OnGlobalBathymetryVisibilityChanged
import app.event2.OnHideHeaderClicked
import app.event2.OnInfoClicked
import app.event2.OnMapWarningCardExpanded
import app.event2.OnMarkNotificationClicked
import app.event2.OnMarkNotificationDismissed
import app.event2.OnMarksVisibilityChanged
import app.event2.OnPersonalBathymetryVisibilityChanged
import app.event2.OnPlacesVisibilityChanged
import app.event2.OnRedeemFeatureForPointsClicked
import app.event2.OnSaveCatchMarkClicked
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanReviewScreen(
    viewModel: MapScanViewModel,
    zaldeTroEditViewModel: ZaldeTroEditViewModel,
    mapPlaceEditViewModel: MarkEditViewModel,
    openQuickSettings: () -> Unit,
    onBackPressed: () -> Unit,
    onPersonalBathymetryPaletteClick: (Long) -> Unit,
    onGlobalBathymetryPaletteClick: (Long) -> Unit,
    onScanScaleResetClicked: () -> Unit
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // The sheet starts hidden and opens only when viewModel.effects emits.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Luminance runs from 0 (black) to 1 (white), so any background brighter than the midpoint
    // counts as light.
    val isLightBackground = MaterialTheme.colors.background.luminance() > 0.5f
    // Transparent system bars, dark icons on a light background
    SideEffect {
        // SideEffect runs after every successful composition, so a theme change reapplies the bar
        // colours and icon contrast.
        systemUiController.setSystemBarsColor(Color.Transparent, isLightBackground)
    }
    val uiState by viewModel.uiState
    val markList = viewModel.markList.collectAsState().value
    // Stays null until the first mark event arrives.
    val markEvents by viewModel.markEvents.collectAsState(null)
    // With no key, this state is built once. It is then written to uiState again on every
    // recomposition.
    uiState.primaryStyle = remember {
        ComponentFloatingActionButtonState(
            backgroundColor = AppColors.colorWhite,
            iconColor = AppColors.colorBlack,
            iconResId = R.drawable.ic_close,
            isVisible = true
        )
    }
    // Rebuilt only when selection.isOn flips. It shows pause while online and play otherwise.
    uiState.secondaryStyle = remember(uiState.selection.isOn) {
        ComponentFloatingActionButtonState(
            backgroundColor = AppColors.colorGreenDeep,
            iconColor = AppColors.colorWhite,
            iconResId = when (uiState.selection.isOn) {
                true -> R.drawable.ic_glyphs_general_pause_24dp
                false -> R.drawable.ic_glyphs_general_play_24dp
            },
            isVisible = true
        )
    }
    // Backing out of mark creation sends DeletePhotoAction.
    val floatingPanelState = rememberMarkCreationState(
        onBacked = { viewModel.onEvent(DeletePhotoAction) }
    )

    // Back hides the sheet only while it is visible. Once the sheet is hidden, this handler is
    // disabled and back falls through to outer handlers.
    BackHandler(enabled = sheetState.isVisible) {
        // hide() suspends while it animates, so it needs a scope tied to this composition.
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // Keyed on Unit, so this collector starts once and lives as long as the screen stays composed.
    // Every emission opens the sheet, and its value is ignored. collect waits for show() to finish
    // before taking the next emission.
    LaunchedEffect(Unit) {
        viewModel.effects.collect {
            sheetState.show()
        }
    }

    // Arguments are positional, so their order must match ScanScreen's parameter list exactly. The
    // remember wrappers keep each lambda's identity stable across recompositions. With no keys,
    // they keep the viewModel captured on first composition.
    ScanScreen(
        uiState,
        zaldeTroEditViewModel,
        mapPlaceEditViewModel,
        true,
        ItemList(markList),
        markEvents,
        sheetState,
        floatingPanelState,
        onBackPressed,
        openQuickSettings,
        remember { { page: Int -> viewModel.onEvent(OnZaldeTroPageSwiped(page)) } },
        remember { { viewModel.onEvent(OnMarkNotificationClicked) } },
        remember { { viewModel.onEvent(OnMarkNotificationDismissed) } },
        remember { { viewModel.onEvent(FocusMapAction) } },
        remember { { viewModel.onEvent(DismissAction) } },
        remember { { scale: Float -> viewModel.onEvent(OnScaleChanged(scale)) } },
        remember { { viewModel.onEvent(OnDeleteCatchMarkDismissed) } },
        remember { { viewModel.onEvent(OnSaveCatchMarkClicked) } },
        onScanScaleResetClicked,
        remember { { id: Long -> viewModel.onEvent(OnAddPhotoFromCamera(id)) } },
        remember { { id: Long -> viewModel.onEvent(OnAddPhotoFromGallery(id)) } },
        remember { { id: Long -> viewModel.onEvent(OnAddPhotoLater(id)) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnMarksVisibilityChanged(visible)) } },
        remember { { type: WaterLayerType -> viewModel.onEvent(OnWaterLayerTypeChanged(type)) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnCatchesVisibilityChanged(visible)) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnGlobalBathymetryVisibilityChanged(visible)) } },
        onGlobalBathymetryPaletteClick,
        remember { { visible: Boolean -> viewModel.onEvent(OnPersonalBathymetryVisibilityChanged(visible)) } },
        onPersonalBathymetryPaletteClick,
        remember { { visible: Boolean -> viewModel.onEvent(On3DShadingVisibilityChanged(visible)) } },
        remember { { viewModel.onEvent(OnHideHeaderClicked) } },
        remember { { viewModel.onEvent(OnShowHeaderClicked) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnCastingRadiusVisibilityChanged(visible)) } },
        remember { { enabled: Boolean -> viewModel.onEvent(OnUnfollowHistoryLocationToggled(enabled)) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnContoursVisibilityChanged(visible)) } },
        remember { { visible: Boolean -> viewModel.onEvent(OnPlacesVisibilityChanged(visible)) } },
        remember { { isChecked: Boolean, tag: PlaceFilter -> viewModel.onEvent(PlaceFilterToggled(isChecked, tag)) } },
        remember { { markId: String -> viewModel.onEvent(OnSelectedMarkChanged(markId, false)) } },
        remember { { markId: String -> viewModel.onEvent(OnCatchMarkConfirmed(markId)) } },
        remember { { viewModel.onEvent(OnMapWarningCardExpanded) } },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { { viewModel.onEvent(OnRedeemFeatureForPointsClicked) } },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { {} },
        remember { { viewModel.onEvent(OnDismissMissingMapToastClicked) } },
        remember { { viewModel.onEvent(OnUpgradeToProClicked) } },
        remember { { viewModel.onEvent(OnInfoClicked) } },
        { _ -> },
        {},
        {},
        {},
        {},
        {},
        onEvent = remember { { event: MapScanEvent -> viewModel.onEvent(event) } },
    )
}
