/*
 * Presents the color palette list inside a modal bottom sheet and sends every user action on it
 * back to the view model as a dispatched event. ColorPaletteListBottomSheet owns the sheet state.
 * It shows the sheet shortly after the first composition and calls onClose once the sheet returns
 * to hidden, whether by drag, scrim tap or back press. ColorPaletteListContent keeps no state
 * apart from its scroll state. It draws a toolbar, a divider and a lazy list of palettes, then
 * scrolls the list to the focused palette.
 */
package colorpalette

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TopAppBar
import androidx.compose.material.Divider
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import bathymetry.colorpalette.ui.CreateNewPaletteItem
import bathymetry.colorpalette.ui.ExistingColorPaletteItem
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import sheets.FDBottomSheetDefaults

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColorPaletteListBottomSheet(
    viewModel: ColorPaletteViewModel,
    modifier: Modifier = Modifier,
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    onClose: () -> Unit = DefaultDismissAction,
) {
    // Coroutine scope tied to this composition, used for show and hide so those animations are not
    // cancelled when the LaunchedEffect below restarts on a new sheet value.
    val scope = rememberCoroutineScope()

    // False until the first Hidden value has been seen, which tells the initial Hidden apart from
    // a later one. Held with remember only, so it resets if the composition is recreated.
    val didEnter = remember { mutableStateOf(false) }

    val lazyState = rememberLazyListState()

    // The State object is passed down and read through value inside sheetContent, so a new list
    // recomposes the sheet content.
    val uiState = viewModel.paletteListState

    ModalBottomSheetLayout(
        sheetContent = {
            ColorPaletteListContent(
                state = uiState.value,
                lazyState = lazyState,
                onClose = onClose,
                onAddPalette = { viewModel.dispatch(OnAddColorPalette) },
                onPaletteSelected = { viewModel.dispatch(OnColorPaletteSelected(colorPaletteId = it)) },
                onPaletteEditClick = { viewModel.dispatch(OnEditColorPalette(colorPaletteId = it)) },
                onPaletteDeleteClick = { viewModel.dispatch(OnDeleteColorPalette(colorPaletteId = it)) },
                onPaletteApplyClick = { viewModel.dispatch(OnDuplicateColorPalette(colorPaletteId = it)) },
            )
        },
        modifier = modifier,
        sheetState = state,
        sheetShape = FDBottomSheetDefaults.ExpandedShape,
        sheetElevation = 0.dp,
        sheetContentColor = MaterialTheme.colors.onSurface,
        scrimColor = Color.Transparent,
        content = {}
    )

    // A back press only starts hiding the sheet. The close itself happens in the effect below once
    // the value reaches Hidden.
    BackHandler(onBack = { scope.launch { state.hide() } })

    // Shows the sheet once on entry; closes when it is hidden again afterwards.
    LaunchedEffect(state.currentValue) {
        when (state.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // A second Hidden, after the sheet was shown, means the sheet has been dismissed,
                // so the caller is told.
                if (didEnter.value) onClose()
                else {
                    didEnter.value = true
                    // Launched in the outer scope rather than suspended here, because show()
                    // changes currentValue, which restarts this effect and would cancel a call
                    // running inside it. The 50 ms pause comes before the sheet starts opening.
                    scope.launch {
                        delay(50)
                        state.show()
                    }
                }
            }

            else -> {
                // Expanded and half-expanded values are only logged, and nothing else reacts to
                // them.
                AppLogger.log("Bottom sheet ${state.currentValue} state")
            }
        }
    }
}

@Composable
fun ColorPaletteListContent(
    state: ColorPaletteListState,
    lazyState: LazyListState = rememberLazyListState(),
    onClose: () -> Unit = DefaultTopAction,
    onPaletteSelected: (Id) -> Unit = IgnoreIdLeading,
    onAddPalette: () -> Unit = DefaultBottomAction,
    onPaletteEditClick: (Id) -> Unit = IgnoreIdTrailing,
    onPaletteDeleteClick: (Id) -> Unit = IgnoreIdSubtitle,
    onPaletteApplyClick: (Id) -> Unit = IgnoreIdSummary
) {
    val configuration = LocalConfiguration.current

    // Any orientation other than portrait, including undefined, takes the landscape branch below.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    Column(
        modifier = Modifier
            .thenIf(!isPortrait) {
                fillMaxHeight()
            }
            .thenIf(isPortrait) {
                // Portrait caps the column at half the screen height, for example 400 dp on an 800
                // dp screen. Landscape fills the height the sheet gives it.
                heightIn(max = configuration.screenHeightDp.dp * 0.5f)
            }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = ColorPaletteListComposables.titleLambda,
            modifier = Modifier.height(AppDimens.toolbarHeight),
            navigationIcon = {
                IconButton(
                    onClick = onClose,
                    content = ColorPaletteListComposables.backIconLambda
                )
            },
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.colorBlack
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyState
        ) {
            itemsIndexed(
                items = state.list
            ) { index, palette ->

                if (index == 0) {
                    Spacers.spacerVertical(8.dp)
                }

                ExistingColorPaletteItem(
                    state = palette,
                    onClick = onPaletteSelected,
                    onEdit = onPaletteEditClick,
                    onDelete = onPaletteDeleteClick,
                    onCopy = onPaletteApplyClick
                )
            }

            // With an empty list, neither palettes nor the create entry appear. When shown, the
            // create entry sits at index list.size, after the last palette.
            if (state.list.isNotEmpty()) {
                item {
                    CreateNewPaletteItem(onClick = onAddPalette)
                }
            }
        }

        // Keyed on the focused index, so the list scrolls with animation once on first composition
        // and again each time that index changes.
        LaunchedEffect(state.indexOfFocusedPalette()) {
            lazyState.animateScrollToItem(index = state.indexOfFocusedPalette())
        }
    }
}

/**
 * Shared no-op defaults. Each is a single instance, so callers that omit a callback pass the same
 * lambda on every recomposition.
 */
private val DefaultDismissAction: () -> Unit = { }

private val DefaultTopAction: () -> Unit = { }

private val DefaultBottomAction: () -> Unit = { }

private val IgnoreIdLeading: (Id) -> Unit = { }

private val IgnoreIdTrailing: (Id) -> Unit = { }

private val IgnoreIdSubtitle: (Id) -> Unit = { }

private val IgnoreIdSummary: (Id) -> Unit = { }
