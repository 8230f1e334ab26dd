/*
 * Draws a photo strip from a MarkPhotosState: a caption with a slot counter, then a horizontal row
 * of photo thumbnails, each with a delete button, and an add tile while slots remain. Every value
 * is read from state.value during composition, so the row recomposes when that State changes.
 * Clicks are only reported through the three callbacks; the caller owns any change to the list.
 */
package brinotix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.ComponentImageBox
import app.components.HorizontalStack
import app.fishing.model.ComponentImageBoxState
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.captionStyle
import ui.theme.withFontSize

/**
 * Emits three sibling nodes (caption box, spacer, stack) without a wrapping container, so how they
 * are arranged depends on the caller's parent layout.
 */
@Composable
fun photosRow(
    state: State<MarkPhotosState>,
    showPlaceholder: Boolean,
    onPhotoClicked: (Album.Photo) -> Unit,
    onAddPhotoClicked: () -> Unit,
    onDeletePhotoClicked: (Album.Photo) -> Unit
) {
    Box(
        modifier = Modifier
            .heightIn(max = 16.dp)
            .padding(start = 28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The counter is passed as one preformatted string argument, free slots over maxSlots,
        // e.g. "2/4" when getFreeSlots returns 2 and maxSlots is 4.
        Text(
            text = stringResource(
                StringIds.photosCounter,
                "${state.value.getFreeSlots()}/${state.value.maxSlots}"
            ),
            color = AppColors.colorSilver,
            style = captionStyle
                .withFontSize(),
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
    }

    Spacers.spacerVertical(8.dp)

    // showPlaceholder switches to a compact layout: 8.dp spacing and at most 2 items, otherwise
    // 12.dp and at most 4.
    val itemSpacing: Dp = if (showPlaceholder) 8.dp else 12.dp
    val itemsCount = if (showPlaceholder) 2 else 4

    // The item count is the photo count raised to at least 1, plus one: 0 photos gives 2 and 3
    // photos gives 4.
    HorizontalStack(
        state.value.getPhotoCount().coerceAtLeast(1) + 1,
        itemSpacing,
        isCompact = showPlaceholder,
        spread = true,
        fixedWidth = true,
        shape = RectangleShape,
        maxItems = itemsCount,
    ) { sizeDp ->
        val sizePx = with(LocalDensity.current) { sizeDp.roundToPx() }
        // Each photo is drawn at the sizeDp handed in by the stack, so thumbnails and the add tile
        // share one size.
        state.value.list.forEachIndexed { idx, item ->
            Box(
                contentAlignment = Alignment.TopEnd,
                modifier = Modifier
            ) {
                // The shape stored here is reused for the border below, so the outline follows the
                // same rounded corners.
                val imageState = ComponentImageBoxState(
                    photoUrl = item.uri,
                    placeholderImageId = DrawableIds.photoPlaceholder,
                    shape = MaterialTheme.shapes.large
                )
                ComponentImageBox(
                    state = imageState,
                    modifier = Modifier
                        .size(sizeDp)
                        .border(
                            1.dp,
                            Color.White.copy(alpha = 0.05f),
                            imageState.shape
                        ),
                    shouldRemoveSpinner = false,
                )
                // Declared after the image inside a TopEnd box, so it sits over the thumbnail's
                // top-right corner; it passes the photo itself back to the caller.
                IconButton(
                    onClick = { onDeletePhotoClicked(item) },
                    modifier = Modifier
                ) {
                    // The photo's id value is used as the image's content description.
                    Image(
                        painter = painterResource(DrawableIds.deletePhoto),
                        item.id.value,
                    )
                }
            }
            // Spacer after every photo except the last one, unless the add button follows
            if (idx < state.value.list.lastIndex || state.value.hasFreeSlots()) {
                // With 2 photos and no free slots, only one spacer is added, after index 0; with
                // free slots, one follows each photo.
                Spacers.spacerHorizontal(itemSpacing)
            }
        }
        // Once hasFreeSlots is false, the add tile disappears and the row shows only photos.
        if (state.value.hasFreeSlots()) {
            addPhotoItem(
                size = sizeDp,
                onClick = onAddPhotoClicked
            )
        }
    }
}

/**
 * A tile the same size as a thumbnail, with a transparent background and a 1.dp charcoal border in
 * the large theme shape; its Add icon has no content description.
 */
@Composable
private fun addPhotoItem(
    size: Dp,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(size)
            .background(
                Color.Transparent,
                MaterialTheme.shapes.large
            )
            .border(1.dp, AppColors.colorCharcoal, MaterialTheme.shapes.large),
        content = {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    )
}
