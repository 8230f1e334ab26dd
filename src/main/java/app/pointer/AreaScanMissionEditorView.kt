/*
 * Shows, only while a DragOffsetState reports dragging, a start button and an editable rectangle
 * built from the state's four corner points. The rectangle is drawn only once all four points are
 * non-zero. Its size comes from point differences and its position from a graphicsLayer
 * translation. AreaBox fills the slots of AreaBoxLayout with four corner handles, two size labels
 * and a translucent fill with a dashed edge; each handle feeds drag deltas to one drag method of
 * the state. Dragging the fill shifts all points, and each placement reports the rectangle's
 * bounds through a remembered RectCallbackHolder.
 */
package app.pointer

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import app.mapitem.Effects.EditError
import ui.theme.AppColors
import ui.theme.captionStyle
import ui.theme.medium
import kotlin.math.abs
import kotlin.math.min

/**
 * Serves as both the dash length and the gap length, and as how far the border in
 * DashedBorderDrawer grows outward.
 */
val dashWidth = 2.dp
val handleSize = 16.dp
val cornerShadowElevation = 4.dp

/**
 * Subcompose keys for AreaBoxLayout, one per slot, so each slot keeps its own composition.
 */
private enum class AreaBoxSlot { TopLeft, TopRight, BottomLeft, BottomRight, Width, Height, Primary }

/**
 * Handles map so that pointOne and pointTwo lie on the bottom edge and pointOne and pointThree lie
 * on the left edge. This matches the width and height that AreaScanMissionViewImpl takes from
 * those pairs.
 */
@Composable
private fun AreaBox(modifier: Modifier, dragState: DragOffsetState, color: Color) {
    AreaBoxLayout(
        modifier = modifier,
        topLeft = { DraggableCornerPoint(dragState::dragPointThree) },
        topRight = { DraggableCornerPoint(dragState::dragPointFour) },
        bottomLeft = { DraggableCornerPoint(dragState::dragPointOne) },
        bottomRight = { DraggableCornerPoint(dragState::dragPointTwo) },
        width = {
            Box(
                Modifier
                    .wrapContentSize(unbounded = true)
                    .shadow(1.dp, shape = CircleShape)
                    .background(AppColors.colorWhite, CircleShape)
            ) {
                Text(
                    text = dragState.widthText,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                    color = AppColors.colorBlack,
                    style = captionStyle.medium()
                )
            }
        },
        height = {
            Box(
                Modifier
                    .wrapContentSize(unbounded = true)
                    .rotate(-90f)
                    .shadow(1.dp, shape = CircleShape)
                    .background(AppColors.colorWhite, CircleShape)
            ) {
                // rotate only turns the drawing about its center, so layout still sees the
                // unrotated label, and AreaBoxLayout centers it on the right edge by that
                // unrotated width.
                Text(
                    text = dragState.heightText,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                    color = AppColors.colorBlack,
                    style = captionStyle.medium()
                )
            }
        },
        primary = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind(DashedBorderDrawer)
                    .background(color.copy(alpha = 0.5f))
            )
        }
    )
}

// Places the corner handles on the box corners and the size labels on the bottom and right edges.
@Composable
private fun AreaBoxLayout(
    modifier: Modifier,
    topLeft: @Composable () -> Unit,
    topRight: @Composable () -> Unit,
    bottomLeft: @Composable () -> Unit,
    bottomRight: @Composable () -> Unit,
    width: @Composable () -> Unit,
    height: @Composable () -> Unit,
    primary: @Composable () -> Unit
) {
    // The layout takes the maximum incoming size, which the size modifier in
    // AreaScanMissionViewImpl fixes. Slots other than primary drop the minimums so handles and
    // labels keep their own size, while primary fills the box.
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = { constraints ->
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight
            val relaxed = constraints.copy(minWidth = 0, minHeight = 0)
            layout(maxWidth, maxHeight) {
                val topLeftPlaceables = subcompose(AreaBoxSlot.TopLeft, topLeft).map { it.measure(relaxed) }
                val topRightPlaceables = subcompose(AreaBoxSlot.TopRight, topRight).map { it.measure(relaxed) }
                val bottomLeftPlaceables = subcompose(AreaBoxSlot.BottomLeft, bottomLeft).map { it.measure(relaxed) }
                val bottomRightPlaceables = subcompose(AreaBoxSlot.BottomRight, bottomRight).map { it.measure(relaxed) }
                val widthPlaceables = subcompose(AreaBoxSlot.Width, width).map { it.measure(relaxed) }
                val heightPlaceables = subcompose(AreaBoxSlot.Height, height).map { it.measure(relaxed) }
                val primaryPlaceables = subcompose(AreaBoxSlot.Primary, primary).map { it.measure(constraints) }
                // maxBy throws on an empty slot, so topRight, width and height must each emit a
                // child, and the top-right handle's size stands for all four handles.
                val pointWidth = topRightPlaceables.maxBy { it.width }.width
                val pointHeight = topRightPlaceables.maxBy { it.height }.height
                val widthOfWidth = widthPlaceables.maxBy { it.width }.width
                val heightOfWidth = widthPlaceables.maxBy { it.height }.height
                val widthOfHeight = heightPlaceables.maxBy { it.width }.width
                val heightOfHeight = heightPlaceables.maxBy { it.height }.height
                primaryPlaceables.forEach { it.place(0, 0) }
                // Subtracting half the handle size centers each handle on its corner. For example,
                // on a 300×200 px box with 48 px handles, top-left goes to (−24, −24) and
                // bottom-right to (276, 176).
                topLeftPlaceables.forEach { it.place(-pointWidth / 2, -pointHeight / 2) }
                topRightPlaceables.forEach { it.place(maxWidth - pointWidth / 2, -pointHeight / 2) }
                bottomLeftPlaceables.forEach { it.place(-pointWidth / 2, maxHeight - pointHeight / 2) }
                bottomRightPlaceables.forEach { it.place(maxWidth - pointWidth / 2, maxHeight - pointHeight / 2) }
                // The label is centered on the bottom edge: an 80×30 px label on a 300×200 px box
                // lands at (110, 185).
                widthPlaceables.forEach { it.place(maxWidth / 2 - widthOfWidth / 2, maxHeight - heightOfWidth / 2) }
                heightPlaceables.forEach { it.place(maxWidth - widthOfHeight / 2, maxHeight / 2 - heightOfHeight / 2) }
            }
        }
    )
}

/**
 * Nothing is composed unless dragState.dragging, including the start button.
 */
@Composable
fun AreaScanMissionEditorView(
    modifier: Modifier = Modifier,
    dragState: DragOffsetState = DragOffsetState(),
    onRectPositioned: (Rect) -> Unit = { _ -> },
    firstAction: () -> Unit = {},
    secondAction: () -> Unit = {}
) {
    // The holder is created once and its fields are overwritten on each recomposition. Because the
    // onGloballyPositioned lambda reads rectCallback when it runs, it always calls the latest
    // onRectPositioned.
    val callbacks = remember { RectCallbackHolder() }.apply {
        rectCallback = onRectPositioned
        this.firstAction = firstAction
        this.secondAction = secondAction
    }

    if (dragState.dragging) {
        AreaScanMissionViewImpl(modifier, dragState, callbacks)
    }
}

@Composable
private fun AreaScanMissionViewImpl(
    modifier: Modifier,
    dragState: DragOffsetState,
    callbacks: RectCallbackHolder
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
    ) {
        // Offset.Zero marks an unset point, so the rectangle stays hidden until all four points
        // are set; a corner lying exactly at the origin hides it too.
        val visible = with(dragState) {
            dragging && pointOne != Offset.Zero
                    && pointTwo != Offset.Zero
                    && pointThree != Offset.Zero
                    && pointFour != Offset.Zero
        }

        val isVisible by rememberUpdatedState(visible)

        if (isVisible) {
            val density = LocalDensity.current

            // Any error other than None turns the fill orange, and the color change is animated
            // rather than instant.
            val backgroundColor = when (dragState.errorType) {
                EditError.None -> AppColors.colorGreenDeep
                else -> AppColors.colorOrange
            }

            val backgroundColorAnimation = animateColorAsState(
                targetValue = backgroundColor,
                label = "AreaBoxLayoutBackgroundColorAnimation"
            )

            // abs keeps sizes positive when a corner passes its opposite, and min in the
            // translation picks the left and top edges. For example, pointOne (200, 300), pointTwo
            // (50, 300) and pointThree (200, 100) give a 150×200 px box at (50, 100).
            val areaWidth = rememberUpdatedState(abs((dragState.pointTwo - dragState.pointOne).x))
            val areaHeight = rememberUpdatedState(abs((dragState.pointThree - dragState.pointOne).y))

            // Only the pan offset of detectTransformGestures is used, and zoom and rotation are
            // ignored. With key Unit, the gesture coroutine is not restarted on recomposition.
            val areaBoxModifier = Modifier
                .size(with(density) { areaWidth.value.toDp() }, with(density) { areaHeight.value.toDp() })
                .graphicsLayer {
                    translationX = min(dragState.pointOne.x, dragState.pointTwo.x)
                    translationY = min(dragState.pointOne.y, dragState.pointThree.y)
                }
                .pointerInput(Unit) { detectTransformGestures(true) { _, offset, _, _ -> dragState.shiftPoints(offset) } }

            // boundsInParent includes the graphicsLayer translation, so the reported Rect is where
            // the box appears inside the editor.
            AreaBox(
                modifier = areaBoxModifier.onGloballyPositioned { coordinates -> callbacks.rectCallback(coordinates.boundsInParent()) },
                dragState = dragState,
                color = backgroundColorAnimation.value
            )
        }

        // The button sits outside the isVisible branch, so it shows whenever dragging is on, even
        // before all four points are set.
        StartButton(enabled = true, modifier = Modifier.align(Alignment.BottomCenter), onStartClick = callbacks.firstAction, remainingPoints = dragState.elapsedTime, editError = dragState.errorType)
    }
}

@Composable
private fun DraggableCornerPoint(
    onDrag: (Offset) -> Unit = {}
) {
    val magnifierSize = LocalViewConfiguration.current.minimumTouchTargetSize
    val pointerInput = Modifier
        .size(magnifierSize)
        .background(Color.Transparent)
        .pointerInput(Unit) {
            // onDrag receives the movement since the last event, not a position. Consuming the
            // change stops the transform detector on the enclosing box, so dragging a handle does
            // not shift the whole rectangle.
            detectDragGestures { change, _ -> onDrag(change.positionChange()); change.consume() }
        }

    Box(
        modifier = pointerInput
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Half the leftover space on each axis centers the inner content in the touch
                // area: a 96 px area with 32 px content gives an offset of 32 px.
                val xCenter = (magnifierSize.width.roundToPx() - placeable.width) / 2
                val yCenter = (magnifierSize.height.roundToPx() - placeable.height) / 2
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(xCenter, yCenter)
                }
            }
            .size(handleSize)
            .shadow(cornerShadowElevation, CircleShape, clip = true)
            .background(AppColors.colorWhite, CircleShape)
            .layout(CornerLayoutMeasure)
    )
}
