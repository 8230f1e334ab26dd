/*
 * Renders rows of a palette list in Compose: a public entry that passes a palette's state and
 * callbacks on to the row for an existing palette, plus a separate "create new" row. An existing
 * row shows either a selection mark or an empty gap of the same width, then a gradient swatch of
 * the palette's colors, a one-line title and an overflow menu. Every menu action reports the
 * palette's id. Shared padding constants keep both kinds of row aligned. Whether the menu is open
 * is held locally in each row, and it is closed before any action callback runs.
 */
package bathymetry.colorpalette.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.thumb.ComponentColorPaletteGradient
import app.thumb.swatchSize
import colorpalette.ColorPaletteState
import eu.eldenia.core.utils.Id
import resources.AppStrings
import resources.PaletteIcons
import ui.theme.AppColors

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle. The call goes
 * unchanged to ExistingColorPaletteItem, whose edit, copy and delete parameters have no defaults.
 */
@Composable
fun ColorPaletteItem(
    state: ColorPaletteState,
    onClick: (Id) -> Unit = {},
    onEdit: (Id) -> Unit = {},
    onCopy: (Id) -> Unit = {},
    onDelete: (Id) -> Unit = {}
) {
    ExistingColorPaletteItem(
        state = state,
        onClick = onClick,
        onEdit = onEdit,
        onCopy = onCopy,
        onDelete = onDelete
    )
}

private val startPadding = 16.dp
/**
 * Despite its name, this value is used only as the end padding of both rows.
 */
private val verticalPadding = 16.dp
private val iconSize = 24.dp
private val iconSpacing = 12.dp
/**
 * 16 + 24 + 12 = 52dp. This equals an existing row's start padding plus its icon slot plus its
 * spacer, so the swatch of the create row starts at the same 52dp as every existing swatch.
 */
private val itemStartPadding = startPadding + iconSize + iconSpacing
private val textStartPadding = 16.dp
private val textTopPadding = 12.dp
private val textBottomPadding = 14.dp

@Composable
fun CreateNewPaletteItem(onClick: () -> Unit) {
    // height(IntrinsicSize.Min) makes the row only as tall as its tallest child needs. The
    // clickable modifier sits before the padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier.clickable(onClick = onClick)
            .fillMaxWidth().height(IntrinsicSize.Min).padding(start = itemStartPadding, end = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This placeholder has the same size and 4dp corners as a swatch, so it lines up in the
        // column of palette gradients.
        Box(
            modifier = Modifier
                .size(swatchSize)
                .background(AppColors.colorSilver, shape = RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(PaletteIcons.addIcon),
                contentDescription = "addIcon",
                tint = MaterialTheme.colors.onSurface
            )
        }
        // The text has no weight, so it takes only its own width. A long label stays on one line
        // and ends in an ellipsis.
        Text(
            stringResource(AppStrings.createNewPalette),
            modifier = Modifier.padding(horizontal = textStartPadding).padding(top = textTopPadding, bottom = textBottomPadding),
            style = MaterialTheme.typography.body2,
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
internal fun ExistingColorPaletteItem(
    state: ColorPaletteState,
    onClick: (Id) -> Unit = {},
    onEdit: (Id) -> Unit,
    onCopy: (Id) -> Unit,
    onDelete: (Id) -> Unit
) {
    // The menu's open state belongs to this row alone. remember keeps it across recompositions
    // caused by changes to the palette state.
    var isExpanded: Boolean by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.clickable {
            onClick.invoke(state.id)
        }.fillMaxWidth().height(IntrinsicSize.Min).padding(start = startPadding, end = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the palette is not selected, a spacer of the same iconSize fills the slot instead,
        // so the swatch sits at the same x either way.
        if (state.selected) {
            Icon(
                painter = painterResource(PaletteIcons.selectedIcon),
                contentDescription = "selectedIcon",
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.colors.onSurface
            )
        } else {
            Spacer(modifier = Modifier.width(iconSize))
        }
        Spacer(modifier = Modifier.width(iconSpacing))
        ComponentColorPaletteGradient(state.colors)
        // Only an empty title is replaced by the localized "untitled" string. A title made only of
        // spaces is not empty and is shown as it is.
        val title = state.title.ifEmpty { stringResource(AppStrings.untitled) }
        // weight(1f) gives the title all the remaining width and pushes the menu button to the end
        // edge. A long title ends in an ellipsis rather than pushing the button out of the row.
        Text(
            title,
            modifier = Modifier.weight(1f).padding(horizontal = textStartPadding).padding(top = textTopPadding, bottom = textBottomPadding),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        // The button toggles the menu, so a second tap closes it.
        IconButton(
            onClick = { isExpanded = !isExpanded }
        ) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "More options",
                tint = MaterialTheme.colors.onSurface
            )
            // The dropdown menu uses 4dp rounded shapes
            MaterialTheme(
                colors = MaterialTheme.colors,
                typography = MaterialTheme.typography,
                shapes = MaterialTheme.shapes.copy(
                    small = RoundedCornerShape(4.dp),
                    medium = RoundedCornerShape(4.dp),
                    large = RoundedCornerShape(4.dp)
                )
            ) {
                // Dismissing the menu, for example by tapping outside it, only closes it and calls
                // no action.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                    modifier = Modifier.background(AppColors.colorSteel)
                ) {
                    // Protected palettes hide both edit and delete, so copy is the only action
                    // shown for every palette.
                    if (!state.protected) {
                        DropdownMenuItem(
                            onClick = {
                                isExpanded = false
                                onEdit.invoke(state.id)
                            },
                            content = ColorPaletteItemLambdas.editItemContent
                        )
                    }
                    // Each item sets isExpanded to false before invoking its callback, so the menu
                    // is marked closed even when the callback moves away from this row or removes
                    // it.
                    DropdownMenuItem(
                        onClick = {
                            isExpanded = false
                            onCopy.invoke(state.id)
                        },
                        content = ColorPaletteItemLambdas.copyItemContent
                    )
                    if (!state.protected) {
                        DropdownMenuItem(
                            onClick = {
                                isExpanded = false
                                onDelete.invoke(state.id)
                            },
                            content = ColorPaletteItemLambdas.deleteItemContent
                        )
                    }
                }
            }
        }
    }
}
