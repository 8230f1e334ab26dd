/*
 * Builds a palette editor that opens in a modal bottom sheet. It holds a title field, a gradient
 * ruler, a gradient strip with draggable thumbs drawn over it, depth controls, a button row and a
 * nested color picker sheet. AddEditPaletteBottomSheet hosts AddEditPaletteScreen, which reads the
 * view model's State values and turns each user action into a dispatch call.
 * AddEditPaletteScreenImpl lays these parts out, and Palette and ThumbsSection share one box so
 * the thumbs sit over the gradient. Thumb positions are fractions of the track width, and drags
 * report width-relative deltas, so the UI only redraws from the view model's state.
 */
package app.events3

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.ComponentTextField
import app.components.ItemList
import app.components.defaultOutlinedTextFieldColors
import app.thumb.ButtonsRow
import app.thumb.ComponentColorPaletteGradient
import app.thumb.ColorPickerBottomSheet
import app.thumb.DepthControlsRow
import app.thumb.GradientRuler
import app.thumb.Thumb
import app.thumb.swatchSize
import ui.extensions.thenIf
import kotlinx.coroutines.launch
import logging.Logger
import sheets.FDBottomSheetDefaults
import app.fishing.model.TextFieldState
import ui.theme.DividerColor
import ui.theme.ToolbarHeight
import ui.theme.VerticalSpacer
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The thumb width sets where the gradient starts and ends and how wide the track for the thumbs
 * is. The thumb height sets how far the thumb row overlaps the swatch.
 */
private val ThumbSize = DpSize(38.dp, 43.dp)
private val ThumbOffset = (-102).dp

/**
 * Hosts the screen in a sheet with a transparent scrim and no elevation. The layout's own content
 * is empty, so nothing is drawn beneath the sheet. The default state skips the half-expanded
 * value, so the sheet only moves between hidden and expanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddEditPaletteBottomSheet(
    viewModel: DepthSliderViewModel,
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
) {
    val scope = rememberCoroutineScope()
    // Starts false, so the first Hidden value opens the sheet instead of reporting a dismissal. It
    // is remembered, so it survives recomposition but not leaving the composition.
    var shown by remember { mutableStateOf(false) }

    val sheetContent: @Composable (onDismiss: () -> Unit) -> Unit = {
        AddEditPaletteScreen(viewModel)
    }

    ModalBottomSheetLayout(
        sheetContent = { sheetContent { scope.launch { bottomSheetState.hide() } } },
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetShape = FDBottomSheetDefaults.ExpandedShape,
        sheetElevation = 0.dp,
        sheetContentColor = MaterialTheme.colors.onSurface,
        scrimColor = Color.Transparent
    ) { }

    // While this is composed, back only hides the sheet. The effect below then sees Hidden with
    // shown already true and dispatches the event.
    BackHandler {
        scope.launch { bottomSheetState.hide() }
    }

    // The sheet opens once; when it is hidden after that, the view model is told about it
    LaunchedEffect(bottomSheetState.currentValue) {
        // Reruns each time the sheet settles in a new value. On first composition the value is
        // Hidden and shown is false, so shown is set and show() starts. Expanded only logs. A
        // later Hidden finds shown true and dispatches SeekStartEvent.
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                if (shown) {
                    viewModel.dispatch(SeekStartEvent.instance)
                } else {
                    shown = true
                    // Runs in the remembered scope rather than in this effect's coroutine, which
                    // is cancelled whenever currentValue changes.
                    scope.launch { bottomSheetState.show() }
                }
            }

            else -> Logger.log("Bottom sheet ${bottomSheetState.currentValue} state")
        }
    }
}

/**
 * The view model defaults to the one from the nearest owner, so the screen can be used outside the
 * sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddEditPaletteScreen(
    viewModel: DepthSliderViewModel = viewModel(),
    scrollState: ScrollState = rememberScrollState()
) {

    val configuration = LocalConfiguration.current

    // Caps the palette at half the screen height in portrait, for example 400dp on an 800dp
    // screen. In landscape the box fills the height instead.
    val portraitPaletteMaxHeight = configuration.screenHeightDp.dp * 0.5f
    val portraitDimensions = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    var bottomTranslationPx by remember { mutableStateOf(0f) }
    // The column's vertical translation animates toward this pixel value instead of jumping to it.
    val animateBottomTranslationPx by animateFloatAsState(targetValue = bottomTranslationPx)

    // A separate sheet state for the color picker, driven only by the view model's thumbColorState
    // visibility.
    val settlingSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Keyed on the visibility flag. If the flag flips during an animation, the running show or
    // hide is cancelled and the opposite one starts.
    LaunchedEffect(viewModel.thumbColorState.value.visible) {
        if (viewModel.thumbColorState.value.visible)
            settlingSheetState.show()
        else
            settlingSheetState.hide()
    }

    // Bottom-center alignment keeps the content anchored to the bottom when the box is taller than
    // the column.
    Box(
        Modifier
            .thenIf(!portraitDimensions) { fillMaxHeight() }
            .thenIf(portraitDimensions) {
                heightIn(max = portraitPaletteMaxHeight)
            }
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.graphicsLayer { translationY = animateBottomTranslationPx }
        ) {
            // Close dispatches SeekStartEvent, the same event AddEditPaletteBottomSheet sends when
            // the sheet is hidden after opening. Check dispatches PauseEvent.
            TopAppBar(
                title = { Text(text = "Palette") },
                modifier = Modifier.height(ToolbarHeight),
                navigationIcon = {
                    IconButton(onClick = { viewModel.dispatch(SeekStartEvent.instance) }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.dispatch(PauseEvent.instance) }) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                },
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp
            )
            Divider(Modifier.fillMaxWidth(), color = DividerColor)
            // Passes State holders rather than values, so the reads happen inside
            // AddEditPaletteScreenImpl.
            AddEditPaletteScreenImpl(
                uiState = viewModel.uiStateValue,
                markers = viewModel.markersState,
                leftLabels = viewModel.leftLabelsState,
                labels = viewModel.labelsState,
                depthLabelState = viewModel.depthLabelValue,
                canZoomIn = viewModel.canZoomInState,
                canZoomOut = viewModel.canZoomOutState,
                onTitleChanged = { viewModel.dispatch(SetTitleEvent(it)) },
                onTitleFocusChanged = { viewModel.dispatch(TitleFocusChangedEvent(it)) },
                onPositionChanged = { viewModel.dispatch(ThumbTappedEvent(it)) },
                onThumbChanged = { id, offset -> viewModel.dispatch(ThumbPositionChangedEvent(id, offset)) },
                onThumbTapped = { viewModel.dispatch(ThumbFinishedMovingEvent(it)) },
                onPlay = { viewModel.dispatch(MuteEvent.instance) },
                onStop = { viewModel.dispatch(StopEvent.instance) },
                onMute = { viewModel.dispatch(UnmuteEvent.instance) },
                onUnmute = { viewModel.dispatch(PlayEvent.instance) },
                onReset = { viewModel.dispatch(ResetEvent.instance) },
                scrollState = scrollState,
                modifier = Modifier
            )
        }
        // Placed after the column in the same Box, so the picker draws above it. Its callbacks
        // dispatch SeekEndEvent and a NotificationData built from the picker's argument.
        ColorPickerBottomSheet(
            viewModel.thumbColorState.value,
            settlingSheetState,
            { viewModel.dispatch(SeekEndEvent.instance) },
            { viewModel.dispatch(NotificationData(it)) }
        )
    }
}

/**
 * Stateless: everything comes in as State or a callback, and nothing here changes the view model
 * directly.
 */
@Composable
private fun AddEditPaletteScreenImpl(
    uiState: State<TextFieldState>,
    markers: State<List<RulerTickState>>,
    leftLabels: State<ItemList>,
    labels: State<ItemList>,
    depthLabelState: State<DepthControlsState>,
    canZoomIn: State<AddRemovePointButtonState>,
    canZoomOut: State<AddRemovePointButtonState>,
    onTitleChanged: (String) -> Unit,
    onTitleFocusChanged: (Boolean) -> Unit,
    onPositionChanged: (Long) -> Unit,
    onThumbChanged: (Long, Float) -> Unit,
    onThumbTapped: (Long) -> Unit,
    onPlay: () -> Unit,
    onStop: () -> Unit,
    onMute: () -> Unit,
    onUnmute: () -> Unit,
    onReset: () -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(top = 12.dp, bottom = 6.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // Orientation is passed to both rows below so they can choose their layout.
        val portraitDimensions =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        val horizontalPadding = Modifier.padding(horizontal = 16.dp)

        ComponentTextField(
            uiState.value,
            onTitleChanged,
            onTitleFocusChanged,
            horizontalPadding,
            singleLine = true,
            colors = defaultOutlinedTextFieldColors()
        )
        VerticalSpacer(8.dp)
        Column(Modifier.fillMaxWidth()) {
            GradientRuler(markers.value, horizontalPadding)
            VerticalSpacer(2.dp)
            // Height of the box holding the gradient and the thumbs drawn over it
            val thumbOverlap = abs((swatchSize.height - ThumbSize.height).value).dp
            // With swatch height s and thumb height 43dp, the overlap is |s − 43|. If s < 43, the
            // section is s + (43 − (43 − s)) = 2s. If s ≥ 43, the section is s + (43 − (s − 43)) =
            // 86dp.
            val sectionHeight = swatchSize.height + (ThumbSize.height - thumbOverlap)
            // 36dp − 38dp/2 = 17dp on each side, so a thumb at position 0 has its center 36dp from
            // the box edge.
            val thumbsPadding = 36.dp - ThumbSize.width / 2f
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(sectionHeight)
            ) {
                // Palette is drawn first and ThumbsSection second, so the thumbs stack above the
                // gradient in the shared box.
                Palette(leftLabels, horizontalPadding)
                // The arguments are positional. onPositionChanged fills ThumbsSection's
                // onThumbTapped and onThumbTapped fills its onDragEnd. A tap therefore dispatches
                // ThumbTappedEvent and the end of a drag dispatches ThumbFinishedMovingEvent.
                ThumbsSection(
                    labels,
                    onPositionChanged,
                    onThumbChanged,
                    onThumbTapped,
                    Modifier.padding(horizontal = thumbsPadding)
                )
            }
        }
        VerticalSpacer(12.dp)
        // onPlay, onStop and onMute go to the depth row. onUnmute and onReset go to the button row
        // below.
        DepthControlsRow(
            depthLabelState.value,
            onPlay,
            onStop,
            onMute,
            horizontalPadding,
            portraitDimensions
        )
        VerticalSpacer(12.dp)
        ButtonsRow(
            canZoomIn.value,
            canZoomOut.value,
            onUnmute,
            onReset,
            portraitDimensions,
            horizontalPadding
        )
    }
}

@Composable
private fun Palette(
    state: State<ItemList>,
    modifier: Modifier = Modifier
) {
    // The gradient starts half a thumb width in and ends half a thumb width before the right edge.
    // At density 2, for example, 38dp gives 76px, so the offset is 38px, and a 1000px strip spans
    // 38 to 962.
    val thumbOffset = with(LocalDensity.current) { remember { ThumbSize.width.toPx() / 2f } }
    // Starts at zero, so the first frame passes an end of −thumbOffset. onSizeChanged then stores
    // the real size and triggers recomposition with the measured width.
    var widthOffset by remember { mutableStateOf(IntSize.Zero) }

    ComponentColorPaletteGradient(
        state.value,
        modifier
            .fillMaxWidth()
            .onSizeChanged { widthOffset = it },
        thumbOffset,
        widthOffset.width - thumbOffset
    )
}

@Composable
private fun ThumbsSection(
    state: State<ItemList>,
    onThumbTapped: (Long) -> Unit,
    onThumbChanged: (Long, Float) -> Unit,
    onDragEnd: (Long) -> Unit,
    modifier: Modifier = Modifier
) {
    val palette = state.value

    var widthOffset by remember { mutableStateOf(IntSize.Zero) }
    // Converted to pixels because the layout offsets and drag amounts below are in pixels.
    val thumbSize = with(LocalDensity.current) { ThumbSize.toSize() }
    // The track a thumb's left edge can travel is the box width minus one thumb width. For
    // example, a 1000px box with a 76px thumb gives 924px.
    val width = widthOffset.width - thumbSize.width

    Box(
        modifier
            .fillMaxSize()
            .onSizeChanged { widthOffset = it },
        contentAlignment = Alignment.BottomStart
    ) {
        // Thumbs are placed only after the box is measured. Before that, width would be negative
        // and every thumb would clamp to an empty range.
        if (widthOffset != IntSize.Zero) {
            // Only ThumbState items become draggable thumbs; other items in the list are ignored
            // here.
            palette.items.filterIsInstance<ThumbState>().forEach { thumb ->
                DraggableThumb(
                    thumb = thumb,
                    width = width,
                    onTap = onThumbTapped,
                    onDrag = onThumbChanged,
                    onDragEnd = onDragEnd
                )
            }
        }
    }
}

@Composable
private fun DraggableThumb(
    thumb: ThumbState,
    width: Float,
    onTap: (Long) -> Unit,
    onDrag: (Long, Float) -> Unit,
    onDragEnd: (Long) -> Unit
) {
    val iconColor =
        if (thumb.active) MaterialTheme.colors.secondary else MaterialTheme.colors.onSurface
    // Color(Long) reads ARGB from the low 32 bits of the value.
    val depthColor = Color(thumb.depthColor.color.toLong())
    // The active thumb gets zIndex 1, so it draws over overlapping thumbs in the same Box.
    val activePriority = if (thumb.active) 1f else 0f

    Thumb(
        modifier = Modifier
            .size(ThumbSize)
            .offset {
                // The offset is relativePosition × width, rounded and clamped to [0, width]. For
                // example, 0.25 × 924 gives 231px, and 1.2 clamps to 924. It is computed in the
                // offset lambda, so position changes only redo placement.
                IntOffset(
                    x = (thumb.relativePosition * width)
                        .roundToInt()
                        .coerceIn(0, width.roundToInt()),
                    y = 0
                )
            }
            .pointerInput(thumb.depthColorValue) {
                detectTapGestures {
                    onTap(thumb.depthColorValue)
                }
            }
            .pointerInput(thumb.depthColorValue, width) {
                detectHorizontalDragGestures(
                    onDragStart = { onDrag(thumb.depthColorValue, 0f) },
                    onDragEnd = { onDragEnd(thumb.depthColorValue) },
                    onDragCancel = { onDragEnd(thumb.depthColorValue) }
                ) { _, dragAmount ->
                    onDrag(thumb.depthColorValue, dragAmount / width)
                }
            }
            .zIndex(activePriority),
        color = iconColor,
        contentColor = depthColor
    )
}
