@file:OptIn(ExperimentalFoundationApi::class)

package sheets

import android.content.res.Configuration
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified

/** Where the sheet rests: off screen, only its handle, half the layout, or its full height. */
enum class SheetValue { Hidden, PartiallyExpanded, HalfExpanded, Expanded }

/** Compact when the sheet's width fits within its maximum width, else Large. */
enum class SheetSize { Compact, Large }

/** The names that the scan screen gives [SheetValue] and [SheetSize], and its destination sheet [SheetState]. */
typealias FDSheetValue = SheetValue
typealias FDSheetSize = SheetSize
typealias FDBottomSheetState = SheetState

/** The subcomposition slots of the sheet layouts. */
internal enum class SheetSlot { Body, TopBar, Sheet, Snackbar }

/**
 * State of a [FDBottomSheet]: its anchored drag, the size class of its width and the density of
 * the layout that measures it.
 */
class SheetState(
    val skipPartiallyExpanded: Boolean,
    val skipHalfExpanded: Boolean,
    val skipHiddenState: Boolean,
    initialValue: SheetValue,
    val confirmValueChange: (SheetValue) -> Boolean,
) {
    /** The density that the sheet's layout measures with; null until it is first laid out. */
    var density: Density? by mutableStateOf(null)

    var sheetSize: SheetSize by mutableStateOf(SheetSize.Large)
        private set

    val anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance -> distance * 0.5f },
        velocityThreshold = { with(requireNotNull(density)) { 125.dp.toPx() } },
        snapAnimationSpec = SpringSpec(),
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = confirmValueChange,
    )

    val currentValue: SheetValue get() = anchoredDraggableState.currentValue

    val targetValue: SheetValue get() = anchoredDraggableState.targetValue

    val isVisible: Boolean get() = currentValue != SheetValue.Hidden

    /** The sheet's top edge in pixels from the top of the layout; NaN before the first layout. */
    val offset: Float get() = anchoredDraggableState.offset

    val hasPartiallyExpandedState: Boolean
        get() = anchoredDraggableState.anchors.hasAnchorFor(SheetValue.PartiallyExpanded)

    fun requireOffset(): Float = anchoredDraggableState.requireOffset()

    fun updateSheetSize(size: SheetSize) {
        sheetSize = size
    }

    suspend fun expand() = animateTo(SheetValue.Expanded)

    suspend fun halfExpand() = animateTo(SheetValue.HalfExpanded)

    suspend fun partialExpand() {
        check(!skipPartiallyExpanded) { "The partially expanded state is skipped" }
        animateTo(SheetValue.PartiallyExpanded)
    }

    suspend fun show() = animateTo(
        if (anchoredDraggableState.anchors.hasAnchorFor(SheetValue.HalfExpanded)) SheetValue.HalfExpanded
        else SheetValue.Expanded
    )

    suspend fun hide() {
        check(!skipHiddenState) { "The hidden state is skipped" }
        animateTo(SheetValue.Hidden)
    }

    /** Lets the sheet settle at the anchor that a fling with this velocity reaches. */
    suspend fun animateOffsetTo(velocity: Float) {
        anchoredDraggableState.settle(velocity)
    }

    private suspend fun animateTo(value: SheetValue) {
        // A value without an anchor (skipped, or not laid out yet) is left alone.
        if (anchoredDraggableState.anchors.hasAnchorFor(value)) anchoredDraggableState.animateTo(value)
    }

    companion object {
        fun Saver(
            skipPartiallyExpanded: Boolean,
            skipHalfExpanded: Boolean,
            skipHiddenState: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
        ) = Saver<SheetState, SheetValue>(
            save = { it.currentValue },
            restore = { SheetState(skipPartiallyExpanded, skipHalfExpanded, skipHiddenState, it, confirmValueChange) },
        )
    }
}

/** The state of a [FDBottomSheetScaffold]: its sheet and the host of its snackbars. */
class BottomSheetScaffoldState(
    val bottomSheetState: SheetState,
    val snackbarHostState: SnackbarHostState,
)

@Composable
internal fun rememberSheetState(
    skipHalfExpanded: Boolean,
    skipHiddenState: Boolean,
    confirmValueChange: (SheetValue) -> Boolean,
    initialValue: SheetValue,
    skipPartiallyExpanded: Boolean,
): SheetState = rememberSaveable(
    skipPartiallyExpanded, skipHalfExpanded, skipHiddenState, confirmValueChange,
    saver = SheetState.Saver(skipPartiallyExpanded, skipHalfExpanded, skipHiddenState, confirmValueChange),
) {
    SheetState(skipPartiallyExpanded, skipHalfExpanded, skipHiddenState, initialValue, confirmValueChange)
}

/**
 * Sets the width that [width] works out from the window's size class; an unspecified width leaves
 * the sheet as wide as its content allows.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
internal fun Modifier.windowSizeWidth(width: (WindowSizeClass) -> Dp): Modifier = composed {
    val configuration: Configuration = LocalConfiguration.current
    val windowSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    )
    val sheetWidth = width(windowSizeClass)
    if (sheetWidth.isUnspecified) this else this.width(sheetWidth)
}

/**
 * On a medium window the sheet takes half the layout's width, but no less than [sheetMaxWidth];
 * without a density the width stays unspecified.
 */
internal fun sizeForWindowSize(layoutWidth: Int, sheetMaxWidth: Dp, density: Density?): Dp {
    if (density == null) return Dp.Unspecified
    return maxOf(with(density) { (layoutWidth / 2).toDp() }, sheetMaxWidth)
}

/**
 * Lets a scrolling child move the sheet first: scrolling up pulls the sheet up before the child
 * scrolls, scrolling down lowers it once the child is at its top, and a fling ends at an anchor.
 */
internal fun nestedScrollConnection(
    state: SheetState,
    orientation: Orientation,
    onFling: (velocity: Float) -> Unit,
): NestedScrollConnection = object : NestedScrollConnection {
    private fun Offset.toFloat() = if (orientation == Orientation.Horizontal) x else y
    private fun Float.toOffset() =
        if (orientation == Orientation.Horizontal) Offset(this, 0f) else Offset(0f, this)
    private fun Velocity.axis() = if (orientation == Orientation.Horizontal) x else y

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.toFloat()
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            state.anchoredDraggableState.dispatchRawDelta(delta).toOffset()
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.UserInput) {
            state.anchoredDraggableState.dispatchRawDelta(available.toFloat()).toOffset()
        } else {
            Offset.Zero
        }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.axis()
        val currentOffset = state.requireOffset()
        val minAnchor = state.anchoredDraggableState.anchors.minAnchor()
        return if (toFling < 0 && currentOffset > minAnchor) {
            onFling(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        onFling(available.axis())
        return available
    }
}

/** A connection that takes nothing, so a child's scrolling never moves the sheet. */
internal fun emptyNestedScrollConnection(): NestedScrollConnection = object : NestedScrollConnection {}
