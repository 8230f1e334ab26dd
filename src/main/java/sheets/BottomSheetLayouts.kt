package sheets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * A simpler variant of [BottomSheetScaffold] that lays out only the bottom sheet, without a top bar.
 */
@Composable
internal fun BottomSheetLayout(
  bottomSheet: @Composable (width: Int, height: Int) -> Unit,
  sheetOffset: () -> Float,
  sheetState: SheetState
) {
  val density = LocalDensity.current
  // Runs only after a successful composition, so sheetState receives the density that this
  // layout's measurements use.
  SideEffect { sheetState.density = density }
  SubcomposeLayout { constraints ->
    val layoutWidth = constraints.maxWidth
    val layoutHeight = constraints.maxHeight

    val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

    // The sheet slot must emit at least one layout node, or [0] throws. Loose constraints let the
    // sheet be smaller than the layout.
    val sheetPlaceable = subcompose(SheetSlot.Sheet) { bottomSheet(layoutWidth, layoutHeight) }[0].measure(looseConstraints)

    layout(layoutWidth, layoutHeight) {
      // Narrow sheets are aligned to the end with spacing, wider ones are centered
      val sheetXOffset: Int = if (layoutWidth / 2 > sheetPlaceable.width)
        // With a layout width of 1000 px, a 400 px sheet is narrower than half, so x = 600 minus
        // the spacing. A 600 px sheet is centered at x = 200. maxOf keeps x from going negative
        // when the sheet is wider than the layout.
        maxOf(0, layoutWidth - sheetPlaceable.width - Dp(FDSheetDefaults.itemSpacing).roundToPx()) else
        maxOf(0, (layoutWidth - sheetPlaceable.width) / 2)

      // The offset is read during placement, so its changes move the sheet without re-measuring
      // the slots.
      val sheetY = sheetOffset().roundToInt()

      sheetPlaceable.placeRelative(sheetXOffset, sheetY)
    }
  }
}

/**
 * Lays out the body, an optional top bar, the bottom sheet and the snackbar host.
 *
 * @param modifier [Modifier] for the body surface.
 * @param topBar optional top bar of the screen
 * @param body body content of the screen
 * @param bottomSheet bottom sheet content
 * @param snackbarHost component to host snackbars
 * @param peekHeight bottom padding applied to the body content
 * @param sheetOffset vertical offset of the bottom sheet
 * @param sheetState state object of the bottom sheet
 * @param backgroundColor the color used for the background of the body
 * @param contentColor content color for [backgroundColor]
 */
@Composable
internal fun BottomSheetScaffold(
  modifier: Modifier,
  topBar: (@Composable () -> Unit)?,
  body: @Composable (PaddingValues) -> Unit,
  bottomSheet: @Composable (width: Int, height: Int) -> Unit,
  snackbarHost: @Composable () -> Unit,
  peekHeight: Dp,
  sheetOffset: () -> Float,
  sheetState: SheetState,
  backgroundColor: Color,
  contentColor: Color,
) {
  val density = LocalDensity.current
  SideEffect { sheetState.density = density }
  SubcomposeLayout { constraints ->
    val layoutWidth = constraints.maxWidth
    val layoutHeight = constraints.maxHeight

    val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

    val sheetPlaceable = subcompose(SheetSlot.Sheet) { bottomSheet(layoutWidth, layoutHeight) }[0].measure(looseConstraints)
    val topBarPlaceable = topBar?.let {
      subcompose(SheetSlot.TopBar) { topBar() }[0].measure(looseConstraints)
    }
    val topBarHeight = topBarPlaceable?.height ?: 0
    // The body gets only the height left below the top bar, matching its placement at
    // topBarHeight.
    val bodyConstraints = looseConstraints.copy(maxHeight = layoutHeight - topBarHeight)
    val bodyPlaceable = subcompose(SheetSlot.Body) {
      Surface(
        modifier,
        color = backgroundColor,
        contentColor = contentColor
      ) { body(PaddingValues(bottom = peekHeight)) } /* <--- Force always some peek height. */
    }[0].measure(bodyConstraints)

    val snackbarPlaceable =
      subcompose(SheetSlot.Snackbar, snackbarHost)[0].measure(looseConstraints)

    layout(layoutWidth, layoutHeight) {
      // Placement order is important for elevation
      val bodyContentPlaceable = bodyPlaceable
      val topBarPlaceableTmp = topBarPlaceable

      // Narrow sheets are aligned to the end with spacing, wider ones are centered
      val sheetXOffset : Int = if (layoutWidth / 2 > sheetPlaceable.width)
        maxOf(0, layoutWidth - sheetPlaceable.width - Dp(FDSheetDefaults.itemSpacing).roundToPx()) else
        maxOf(0, (layoutWidth - sheetPlaceable.width) / 2)

      val sheetY = sheetOffset().roundToInt()
      val snackbarOffsetX = (layoutWidth - snackbarPlaceable.width) / 2
      val snackbarOffsetY = layoutHeight - snackbarPlaceable.height

      // Later placements draw on top: the body goes under the top bar, then the sheet, then the
      // snackbar.
      bodyContentPlaceable.placeRelative(0, topBarHeight)
      topBarPlaceableTmp?.placeRelative(0, 0)
      sheetPlaceable.placeRelative(sheetXOffset, sheetY)
      snackbarPlaceable.placeRelative(snackbarOffsetX, snackbarOffsetY)
    }
  }
}
