@file:OptIn(ExperimentalFoundationApi::class)

package sheets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * A Material Design bottom sheet scaffold with customizable parameters.
 *
 * @param sheetContent Defines the content of the bottom sheet.
 * @param modifier The modifier to be applied to the scaffold.
 * @param scaffoldState The [BottomSheetScaffoldState] of the scaffold. See [rememberFDBottomSheetScaffoldState].
 * @param sheetPeekHeight Offset of the half-expanded anchor below the middle of the layout.
 * @param halfExpandedOffset Offset added to the expanded anchor.
 * @param expandedHeight The height of the sheet; the partially expanded anchor sits this far above the bottom of the layout.
 * @param sheetMaxWidth The maximum width of the bottom sheet when it is expanded.
 * @param sheetHorizontalPadding The space on either side of the sheet.
 * @param sheetShape The shape of the bottom sheet.
 * @param containerColor The color of the bottom sheet.
 * @param contentColor The preferred color for content inside the bottom sheet defined by the `sheetContent` lambda.
 * @param handleHeight The total height of the drag handle.
 * @param handleBottomPadding The padding below the drag handle.
 * @param dragHandle The drag handle composable.
 * @param sheetGesturesEnabled Whether the sheet can be interacted with by gestures.
 * @param sheetSwipeEnabled Determines if the bottom sheet can be swiped.
 * @param topBar Optional top bar of the scaffold.
 * @param snackbarHost Component to host [Snackbar]s that are pushed to be shown via [SnackbarHostState.showSnackbar].
 * @param scaffoldContainerColor The color of the background, behind both the sheet and body.
 * @param scaffoldContentColor The preferred color for content inside the bottom sheet content behind the sheet.
 * @param content The content of the screen displayed under the sheet.
 */
@ExperimentalMaterial3Api
@Composable
fun FDBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberFDBottomSheetScaffoldState(),
    sheetPeekHeight: Dp = FDBottomSheetDefaults.peekHeight,
    halfExpandedOffset: Dp = FDBottomSheetDefaults.noOffset,
    expandedHeight: Dp = FDBottomSheetDefaults.expandedHeight,
    sheetMaxWidth: Dp = FDBottomSheetDefaults.sheetMaxWidth,
    sheetHorizontalPadding: Dp = FDBottomSheetDefaults.noOffset,
    sheetShape: Shape =  FDBottomSheetDefaults.ExpandedShape,
    containerColor: Color = FDBottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    handleHeight: Dp = FDBottomSheetDefaults.handleHeight,
    handleBottomPadding: Dp = FDBottomSheetDefaults.handleHeight,
    dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    sheetGesturesEnabled: Boolean = true,
    sheetSwipeEnabled: Boolean = true,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    scaffoldContainerColor: Color = MaterialTheme.colorScheme.surface,
    scaffoldContentColor: Color = contentColorFor(scaffoldContainerColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    with(
        density
    ) {
        // Dp values are converted once inside the density scope, so the anchor math works in whole
        // pixels.
        val maxHeightPx = expandedHeight.roundToPx()
        val peekHeightPx = sheetPeekHeight.roundToPx()
        val halfExpandedOffsetPx = halfExpandedOffset.roundToPx()
        // The wrapper receives the layout's width and height in pixels. The anchor lambda is
        // rebuilt only when a remember key changes, and the sheet height is passed in at measure
        // time.
        val sheetWrapper: @Composable (Int, Int) -> Unit = {
                    maxWidth, maxHeight -> StandardBottomSheet(
                state = scaffoldState.bottomSheetState,
                calculateAnchors = remember(scaffoldState, maxHeight, maxHeightPx, peekHeightPx, halfExpandedOffsetPx) {
                    { sheetSize: IntSize ->
                        val sheetHeight = sheetSize.height
                        // Anchors are offsets of the sheet's top edge from the top of the layout.
                        // For example, with maxHeight 2000, maxHeightPx 600, peekHeightPx 100,
                        // sheet height 1500 and zero offset, the anchors are PartiallyExpanded
                        // 1400, HalfExpanded 1100, Expanded 500 and Hidden 2000.
                        DraggableAnchors {
                            if (!scaffoldState.bottomSheetState.skipPartiallyExpanded) {
                                // The sheet top sits expandedHeight above the layout bottom, so
                                // this anchor never depends on the measured sheet size.
                                SheetValue.PartiallyExpanded at (maxHeight - maxHeightPx).toFloat()
                            }
                            if (!scaffoldState.bottomSheetState.skipHalfExpanded) {
                                // Integer division truncates, so an odd maxHeight of 2001 gives a
                                // midpoint of 1000.
                                SheetValue.HalfExpanded at
                                        (maxHeight / 2 + peekHeightPx).toFloat()
                            }
                            // Expanded is only added when the measured sheet height differs from
                            // maxHeightPx. With a zero offset it would otherwise land on the same
                            // position as PartiallyExpanded.
                            if (sheetHeight != maxHeightPx) {
                                // The offset is clamped at 0 so that a sheet taller than the
                                // layout never starts above its top edge.
                                SheetValue.Expanded at maxOf(maxHeight - sheetHeight + halfExpandedOffsetPx, 0).toFloat()
                            }
                            if (!scaffoldState.bottomSheetState.skipHiddenState) {
                                // Hidden puts the sheet's top at the layout bottom, fully off
                                // screen.
                                SheetValue.Hidden at maxHeight.toFloat()
                            }
                        }
                    }
                },
                layoutWidth = maxWidth,
                sheetMaxWidth = sheetMaxWidth,
                isSheetModal = sheetGesturesEnabled,
                skipHalfExpanded = sheetSwipeEnabled,
                shape = sheetShape,
                containerColor = containerColor,
                contentColor = contentColor,
                tonalElevation = BottomSheetDefaults.Elevation,
                shadowElevation = BottomSheetDefaults.Elevation,
                sheetHandleHeight = handleHeight + handleBottomPadding,
                dragHandle = dragHandle,
                horizontalPadding = sheetHorizontalPadding,
                content = sheetContent )
        }
        val snackbarHostSlot = @Composable {
            snackbarHost(scaffoldState.snackbarHostState)
        }

        // This reads the offset only when invoked, not during composition. requireOffset implies
        // it is meant to be called only once an offset exists.
        val valueOrNull = remember(scaffoldState) {
            { scaffoldState.bottomSheetState.requireOffset() }
        }

        BottomSheetScaffold(
            modifier = modifier,
            topBar = topBar,
            body = content,
            bottomSheet = sheetWrapper,
            snackbarHost = snackbarHostSlot,
            peekHeight = sheetPeekHeight,
            sheetOffset = valueOrNull,
            sheetState = scaffoldState.bottomSheetState,
            backgroundColor = scaffoldContainerColor,
            contentColor = scaffoldContentColor
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun rememberFDBottomSheetScaffoldState(
    bottomSheetState: SheetState = rememberFDBottomSheetState(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): BottomSheetScaffoldState {
    // A new state is created whenever either the sheet state or the snackbar state changes.
    return remember(bottomSheetState, snackbarHostState) {
        BottomSheetScaffoldState(
            bottomSheetState = bottomSheetState,
            snackbarHostState = snackbarHostState
        )
    }
}
