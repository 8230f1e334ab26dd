/*
 * Draws a draggable bottom sheet in Compose and ties its resting positions to a shared SheetState.
 * FDBottomSheet turns the dp heights into pixels and hands StandardBottomSheet a function that
 * builds the anchor set from the layout height and the measured sheet height. StandardBottomSheet
 * draws a Surface whose width follows the window size class and records a SheetSize on the state.
 * Each time the sheet is measured it rebuilds the anchors and keeps the current target where it
 * can. Dragging, nested-scroll flings and the drag handle's accessibility actions all move the
 * same anchoredDraggableState, while rememberFDBottomSheetState folds two layout flags into the
 * state's skip options.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package sheets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Applies the Surface modifiers in chain order: navigation-bar insets, horizontal padding,
 * window-based width, a minimum height of one handle, nested scroll, dragging, and finally the
 * size listener. Because the size listener comes after requiredHeightIn, the height it reports is
 * never below sheetHandleHeight. The content column puts the optional handle above the caller's
 * content.
 */
@Composable
@ExperimentalMaterial3Api
internal fun StandardBottomSheet(
    state: SheetState,
    calculateAnchors: (sheetSize: IntSize) -> DraggableAnchors<SheetValue>,
    layoutWidth: Int,
    sheetHandleHeight: Dp,
    sheetMaxWidth: Dp,
    isSheetModal: Boolean,
    skipHalfExpanded: Boolean,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    shadowElevation: Dp,
    dragHandle: @Composable (() -> Unit)?,
    horizontalPadding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit
) {

    // Fling callbacks and semantics actions are plain lambdas, so the sheet's animations are
    // launched in this scope rather than awaited.
    val coroutineScope = rememberCoroutineScope()
    // The nested scroll connection and both anchoredDraggable modifiers share this one axis, so
    // scroll deltas and drag deltas move the same vertical offset.
    val orientation = Orientation.Vertical

    Surface(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = horizontalPadding)
            .windowSizeWidth { windowSizeClass ->
                // The sheet width depends on the window size class
                val sheetWidth = when {
                    // A window of compact height always gets the full sheetMaxWidth, whatever its
                    // width class.
                    windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact -> sheetMaxWidth
                    windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded -> sheetMaxWidth
                    // With medium width and non-compact height, sizeForWindowSize supplies the
                    // width. Any other case, such as a compact-width phone in portrait, falls
                    // through to Dp.Unspecified.
                    windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium ->
                        sizeForWindowSize(layoutWidth, sheetMaxWidth, state.density)
                    else -> Dp.Unspecified
                }
                // The size class is written into the state every time this lambda runs. For
                // example, with sheetMaxWidth 640dp, a compact-height window yields 640dp, which
                // is not greater than 640dp, so the result is Compact. A compact-width window
                // yields Unspecified, which gives Large.
                state.updateSheetSize(
                    when {
                        sheetWidth.isUnspecified -> SheetSize.Large
                        sheetWidth > sheetMaxWidth -> SheetSize.Large
                        else -> SheetSize.Compact
                    }
                )
                // The lambda's last expression is its result, so windowSizeWidth receives this
                // width, which may be Dp.Unspecified.
                sheetWidth
            }
            .requiredHeightIn(min = sheetHandleHeight)
            .nestedScroll(
                remember(state.anchoredDraggableState, isSheetModal) {
                    // A non-modal sheet gets an empty connection, and its body's anchoredDraggable
                    // is disabled as well, so only the drag handle can move it.
                    when (isSheetModal) {
                        true -> nestedScrollConnection(
                            state = state,
                            orientation = orientation,
                            onFling = { target ->
                                coroutineScope.launch {
                                    // The fling's target offset is animated on the shared state,
                                    // so a fling that starts in inner scrolling content ends on
                                    // the same anchor system as a direct drag.
                                    state.animateOffsetTo(target)
                                }
                            }
                        )
                        false -> emptyNestedScrollConnection()
                    }
                }
            )
            .anchoredDraggable(
                state = state.anchoredDraggableState,
                orientation = orientation,
                enabled = isSheetModal
            )
            .onSizeChanged { size ->
                val newAnchors = calculateAnchors(size)
                // Keeps the current target across a resize, falling back when its anchor is gone.
                // PartiallyExpanded falls back to HalfExpanded, then Expanded; HalfExpanded falls
                // back to PartiallyExpanded, then Expanded; Expanded falls back to
                // PartiallyExpanded.
                val newTarget = when (state.anchoredDraggableState.targetValue) {
                    // Hidden is kept as the target even when the new anchors no longer contain a
                    // Hidden anchor.
                    SheetValue.Hidden -> SheetValue.Hidden
                    SheetValue.PartiallyExpanded -> {
                        when {
                            // For example, when skipPartiallyExpanded is set but half expanded is
                            // not, a sheet targeting PartiallyExpanded is moved to HalfExpanded.
                            newAnchors.hasAnchorFor(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                            newAnchors.hasAnchorFor(SheetValue.HalfExpanded) -> SheetValue.HalfExpanded
                            else -> SheetValue.Expanded
                        }
                    }
                    SheetValue.HalfExpanded -> {
                        when {
                            newAnchors.hasAnchorFor(SheetValue.HalfExpanded) -> SheetValue.HalfExpanded
                            newAnchors.hasAnchorFor(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                            else -> SheetValue.Expanded
                        }
                    }
                    SheetValue.Expanded -> {
                        // The Expanded anchor disappears when the sheet measures exactly one
                        // handle tall. The fallback to PartiallyExpanded does not check that
                        // PartiallyExpanded has an anchor.
                        if (newAnchors.hasAnchorFor(SheetValue.Expanded)) SheetValue.Expanded
                        else SheetValue.PartiallyExpanded
                    }
                }

                // Anchors exist only after the first measurement, and they are replaced on every
                // size change, so the offsets always match the latest sheet height.
                state.anchoredDraggableState.updateAnchors(
                    newAnchors, newTarget
                )
            },
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    if (dragHandle != null) {
                        // The handle box merges its children into one accessibility node that
                        // carries the sheet actions. It can be dragged only when skipHalfExpanded
                        // is true, and it gets actions only when there are at least two anchors.
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .semantics(mergeDescendants = true) {
                                    // Provide semantics to expand the bottom sheet if it is currently partially expanded.
                                    if (state.anchoredDraggableState.anchors.size > 1 && skipHalfExpanded) {
                                        // currentValue is read when semantics are built. A
                                        // partially expanded sheet is offered expand actions, and
                                        // any other value is offered collapse instead.
                                        when (state.currentValue) {
                                            SheetValue.PartiallyExpanded -> {

                                                // confirmValueChange is called while the semantics
                                                // are built, not when the user triggers the action.
                                                // So a veto hides the action, and HalfExpanded is
                                                // offered only when its anchor exists.
                                                if (state.anchoredDraggableState.anchors.hasAnchorFor(SheetValue.HalfExpanded) &&
                                                    state.confirmValueChange(SheetValue.HalfExpanded)
                                                ) {
                                                    // The action launches the animation and returns true
                                                    // at once, which reports the action as handled
                                                    // before the sheet finishes moving. The same holds
                                                    // for the actions below.
                                                    expand("BottomSheetHalfExpand") {
                                                        coroutineScope.launch { state.halfExpand() }
                                                        true
                                                    }
                                                } else if (state.confirmValueChange(SheetValue.Expanded)) {
                                                    expand("BottomSheetExpand") {
                                                        coroutineScope.launch { state.expand() }
                                                        true
                                                    }
                                                }
                                            }
                                            else -> {
                                                // Otherwise, provide semantics to collapse the bottom sheet to be partially visible.
                                                if (state.confirmValueChange(SheetValue.PartiallyExpanded)) {
                                                    collapse("BottomSheetPartialExpand") {
                                                        coroutineScope.launch { state.partialExpand() }
                                                        true
                                                    }
                                                }
                                            }
                                        }

                                        // Provide a dismiss action unless the hidden state is skipped.
                                        if (!state.skipHiddenState) {
                                            // The dismiss action is added in addition to expand or
                                            // collapse, so a partially expanded sheet can expose
                                            // both.
                                            dismiss("BottomSheetDismiss") {
                                                coroutineScope.launch { state.hide() }
                                                true
                                            }
                                        }
                                    }
                                }
                                .anchoredDraggable(
                                    state = state.anchoredDraggableState,
                                    orientation = orientation,
                                    enabled = skipHalfExpanded
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The handle lambda is drawn inside the draggable box, so touches on
                            // it drive the sheet, and content() is always placed below it.
                            dragHandle()
                        }
                    }
                    content()
                }
            )
        }
    )
}

/**
 * BottomSheetLayout supplies the layout width and height to the bottomSheet lambda. The anchor
 * function captures that height, and it runs only when the sheet reports a new size.
 */
@Composable
@ExperimentalMaterial3Api
fun FDBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberFDBottomSheetState(),
    sheetPeekHeight: Dp = FDBottomSheetDefaults.peekHeight,
    sheetExpandedHeight : Dp = FDBottomSheetDefaults.expandedHeight,
    sheetHandleHeight: Dp = FDBottomSheetDefaults.handleHeight,
    sheetMaxWidth: Dp = FDBottomSheetDefaults.sheetMaxWidth,
    shape: Shape = FDBottomSheetDefaults.ExpandedShape,
    containerColor: Color = FDBottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    shadowElevation: Dp = BottomSheetDefaults.Elevation,
    dragHandle: @Composable (() -> Unit)? = { FDBottomSheetDefaults.DragHandle() },
    isSheetModal: Boolean = true,
    skipHalfExpanded: Boolean = true,
    sheetHorizontalPadding: Dp = FDBottomSheetDefaults.noOffset,
    content: @Composable ColumnScope.() -> Unit
) {
    // Each height is rounded to whole pixels at the current density, so every anchor lies on an
    // integer pixel. For example, 56dp at density 2.625 gives 147px.
    val sheetHandleHeightPx = with(LocalDensity.current) { sheetHandleHeight.roundToPx() }
    val sheetPeekHeightPx = with(LocalDensity.current) { sheetPeekHeight.roundToPx() }
    val sheetExpandedHeightPx = with(LocalDensity.current) { sheetExpandedHeight.roundToPx() }

    // sheetOffset is passed as a lambda, so requireOffset is read only when BottomSheetLayout
    // calls it, not during this composition.
    BottomSheetLayout(
        bottomSheet = { layoutWidth, layoutHeight ->
            StandardBottomSheet(
                state = sheetState,
                calculateAnchors = { sheetSize ->
                    val sheetHeight = sheetSize.height
                    // Anchor offsets are measured from the top of the layout
                    DraggableAnchors {
                        if (!sheetState.skipPartiallyExpanded) {
                            // At this anchor only the handle shows above the bottom edge. For
                            // example, layoutHeight 2000 and a 147px handle give an offset of
                            // 1853.
                            SheetValue.PartiallyExpanded at (layoutHeight - sheetHandleHeightPx).toFloat()
                        }
                        if (!sheetState.skipHalfExpanded) {
                            // Integer division rounds the midpoint down, and the peek height
                            // pushes the anchor below it. For example, 2001 / 2 + 200 gives 1200.
                            SheetValue.HalfExpanded at (layoutHeight / 2 + sheetPeekHeightPx).toFloat()
                        }
                        if (sheetHeight != sheetHandleHeightPx) {
                            // The sheet's top sits sheetExpandedHeightPx below the point where the
                            // whole sheet would fit, leaving that many pixels past the bottom
                            // edge. The result is clamped at 0, so a tall sheet pins its top to
                            // the layout's top. For example, a 2000px layout with a 1500px sheet
                            // and 0 extra gives 500, while a 2300px sheet gives -300, which
                            // becomes 0.
                            SheetValue.Expanded at max(layoutHeight - sheetHeight + sheetExpandedHeightPx, 0).toFloat()
                        }
                        if (!sheetState.skipHiddenState) {
                            // Hidden places the sheet's top at the layout's bottom edge, fully
                            // off-screen. It is added only while the hidden state is not skipped.
                            SheetValue.Hidden at layoutHeight.toFloat()
                        }
                    }
                },
                layoutWidth = layoutWidth,
                sheetHandleHeight = sheetHandleHeight,
                sheetMaxWidth = sheetMaxWidth,
                isSheetModal = isSheetModal,
                skipHalfExpanded = skipHalfExpanded,
                shape = shape,
                containerColor = containerColor,
                contentColor = contentColor,
                tonalElevation = tonalElevation,
                shadowElevation = shadowElevation,
                dragHandle = dragHandle,
                horizontalPadding = sheetHorizontalPadding,
                content = content
            )
        },
        sheetOffset = { sheetState.requireOffset() },
        sheetState = sheetState
    )
}

/**
 * Creates and remembers a [SheetState] for [FDBottomSheet].
 *
 * @param initialValue The initial value of the state.
 * @param confirmValueChange Optional callback invoked to confirm or veto a pending state change.
 * @param skipPartiallyExpanded Whether the partially expanded state should be skipped.
 * @param skipHalfExpanded Whether the half expanded state should be skipped.
 * @param skipHiddenState Whether the hidden state should be skipped.
 * @param isStatic A sheet that its host moves only between hidden, partially expanded and
 * expanded (the scan screen's destination sheet): it has no half expanded state.
 * @param isCompactHeight On a window of compact height the sheet has no partially expanded state:
 * it rests hidden, half expanded or expanded.
 */
@Composable
@ExperimentalMaterial3Api
fun rememberFDBottomSheetState(
    initialValue: SheetValue = SheetValue.PartiallyExpanded,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    skipPartiallyExpanded: Boolean = false,
    skipHalfExpanded: Boolean = false,
    skipHiddenState: Boolean = false,
    isStatic: Boolean = false,
    isCompactHeight: Boolean = false,
): SheetState = rememberSheetState(
    skipHalfExpanded = skipHalfExpanded || isStatic,
    skipHiddenState = skipHiddenState,
    confirmValueChange = confirmValueChange,
    initialValue = initialValue,
    skipPartiallyExpanded = skipPartiallyExpanded || isCompactHeight
)
