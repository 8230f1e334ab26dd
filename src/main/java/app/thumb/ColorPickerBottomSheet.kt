/*
 * Shows a modal bottom sheet with a color palette laid out as a scrolling grid, and reports taps
 * and dismissals through callbacks. ColorPickerBottomSheet splits the palette into rows,
 * ColorPickerRow gives each cell in a row an equal width and forwards clicks, and ColorCell draws
 * one swatch, outlined when selected. The highlighted color and whether the empty area above the
 * palette reacts to taps both come from the ColorPickerState passed in. The sheet never changes
 * that state itself, so the caller must update it in onColorSelected for the highlight to move.
 */
package app.thumb

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.color.ColorPalette
import app.color.ColorValue
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.Spacers
import logging.Logger

/**
 * Every swatch has the fixed CellHeight, and its width comes from the row weight.
 */
val AppBarHeight = 48.dp
val ContentPadding = 16.dp
val CellHeight = 32.dp

@Composable
fun ColorCell(color: ColorValue, selected: Boolean,
              modifier: Modifier = Modifier) {

  // A selected cell gets a white 2dp ring on the outer box and a black 3dp ring on the inner
  // swatch, which makes a two-tone outline.
  val colorBorder = if (selected) {
    Modifier.border(width = 2.dp, color = Color.White, shape = RoundedCornerShape(2.dp))
  } else {
    Modifier
  }
  val borderColor = if (selected) {
    Modifier.border(width = 3.dp, color = Color.Black, shape = RoundedCornerShape(2.dp))
  } else {
    Modifier
  }

  Box(modifier = modifier.height(CellHeight).then(colorBorder)) {
    // The swatch color is built from the value's Long form, which Color(Long) reads as packed
    // ARGB. The black border comes after background in the chain, so it is drawn over the fill.
    Box(modifier = Modifier
      .fillMaxSize()
      .background(Color(color.toLong()))
      .then(borderColor))
  }
}

@Composable
fun ColorPickerRow(modifier: Modifier = Modifier, list: List<ColorValue>,
                   selected: ColorValue, onSelect: (ColorValue) -> Unit) {
  Row(
      modifier = modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top) {
    for (color in list) {
      // Selection compares Long values, not object identity, so two ColorValue instances that
      // encode the same color both show as selected.
      ColorCell(
          color = color, selected = (color.toLong() == selected.toLong()),
          modifier = Modifier
              .weight(1f)
              .clickable {
                onSelect(color)
              })
    }
  }
}

@Composable
fun ColorPickerBottomSheet(state: ColorPickerState,
                sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden),
                onDismiss: () -> Unit,
                onColorSelected: (ColorValue) -> Unit,
                listState: LazyListState = rememberLazyListState()) {

  // Report a dismissal once the visible sheet leaves the composition
  if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
    // With key Unit, the effect starts once when the sheet first leaves Hidden. Its dispose runs
    // when this branch leaves composition, either because currentValue returns to Hidden or
    // because the whole composable is removed. That is when onDismiss fires.
    DisposableEffect(key1 = Unit) {
      val notifier = object : DisposableEffectResult {
        override fun dispose() {
          onDismiss()
        }
      }
      return@DisposableEffect notifier
    }
  }

  // The scrim is transparent and the content is empty, so only the sheet is drawn. Whether it
  // shows depends entirely on sheetState, which the caller has to drive.
  ModalBottomSheetLayout(
      sheetContent = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

          // Top box, occupying the empty content
          Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .thenIf(state.visible) {
              // The tap handler is passed to thenIf with state.visible as its condition, so a tap
              // on the empty area above the palette calls onDismiss only while the state reports
              // the sheet visible.
              pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                      Logger.log("ColorPicker() onTap called")
                      onDismiss()
                    }
                )
              }
            })

          Column(
              modifier = Modifier
                  .fillMaxSize()
                  .background(AppColors.colorSteel),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start) {

            // ---------------- Top bar
            TopAppBar(
                title = {},
                modifier = Modifier.height(AppBarHeight),
                navigationIcon = {
                  IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                  }
                },
                actions = {
                  IconButton(onClick = onDismiss) {
                    // The check action also just calls onDismiss. Colors are already sent through
                    // onColorSelected when a cell is tapped, so confirming adds nothing more.
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                  }
                },
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp
            )

            // ------------------ Divider
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.colorSteel)

            Spacers.spacerVertical(8.dp)

            // The caller can supply listState, so the scroll position can outlive this composable.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState) {

              // ---- Palette
              val colors = ColorPalette.colors
              // chunked(12) turns 30 colors into rows of 12, 12 and 6. Because of weight(1f), each
              // of the six cells in the last row is twice as wide as a cell in a full row.
              val rowWidth = 12

              // Each row reads state.selectedColor when it composes, so a change to the selection
              // recomposes the rows with the new highlight.
              items(colors.chunked(rowWidth)) { list ->
                val selected = state.selectedColor

                ColorPickerRow(
                    modifier = Modifier.padding(horizontal = ContentPadding),
                    list = list, selected = selected,
                    onSelect = onColorSelected
                )
              }
            }

          }

        }

      },
      sheetState = sheetState,
      sheetShape = RectangleShape,
      sheetElevation = 0.dp,
      sheetContentColor = MaterialTheme.colors.onSurface,
      scrimColor = Color.Transparent,
      content = {})
}
