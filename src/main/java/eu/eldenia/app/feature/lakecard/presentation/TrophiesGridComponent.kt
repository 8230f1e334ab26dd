/*
 * Lays out trophies as a fixed-column lazy grid of square, clickable images: three columns in
 * portrait and six in landscape. Item size comes from the screen width. When a display cap is
 * given, the grid gets a fixed height of one or two rows. Corner rounding is chosen by index so
 * the grid's outer corners look rounded while inner tiles stay square, unless a shape is passed
 * in.
 */
package eu.eldenia.app.feature.lakecard.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ui.theme.AppDimens
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.fishdeeper.R
import app.fishing.model.ComponentImageBoxState
import app.components.ComponentImageBox

@Composable
fun TrophiesGridComponent(
    modifier: Modifier = Modifier,
    trophies: List<Trophy>,
    portrait: Boolean = true,
    maxDisplayItems: Int = -1,
    userScrollEnabled: Boolean = false,
    contentVerticalPadding: Dp = 0.dp,
    defaultShape: Shape? = null,
    screenWidthDp: Dp = LocalConfiguration.current.screenWidthDp.dp,
    onTrophyClicked: (Trophy) -> Unit,
) {
    // Any cap of zero or below keeps the whole list, but only -1 also skips the fixed height set
    // below.
    val displayedTrophies = if (maxDisplayItems > 0) {
        trophies.take(maxDisplayItems)
    } else {
        trophies
    }
    val spacing = 2.dp
    val columns = if (portrait) 3 else 6
    val availableWidth = screenWidthDp - (AppDimens.padding * 2)
    val horizontalSpacingWidth = spacing * 2f
    // Twice the spacing is reserved per column; for example, 336dp available in portrait gives
    // (336 - 12) / 3 = 108dp per item.
    val itemWidth = (availableWidth - horizontalSpacingWidth * columns) / columns
    val containerModifier = when {
        // full screen
        maxDisplayItems == -1 -> modifier.fillMaxWidth()

        // portrait
        portrait -> {
            modifier
                .fillMaxWidth()
                .height(
                    if (displayedTrophies.size > columns) {
                        // More items than columns means two rows plus one gap, for example 2 × 108
                        // + 2 = 218dp; rows past the second can be reached only by scrolling, if
                        // it is enabled.
                        itemWidth * 2f + spacing
                    } else {
                        itemWidth
                    },
                )
        }

        // landscape
        else -> {
            modifier
                .fillMaxWidth()
                .height(itemWidth)
        }
    }

    LazyVerticalGrid(
        modifier = containerModifier,
        columns = GridCells.Fixed(count = columns),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = userScrollEnabled,
        contentPadding = PaddingValues(vertical = contentVerticalPadding),
    ) {
        itemsIndexed(
            items = displayedTrophies,
        ) { index, trophy ->
            val defaultTrophyShape = defaultShape ?: when {
                displayedTrophies.size == 1 -> RoundedCornerShape(12.dp)
                // The first tile rounds its top-start corner, and its bottom-start corner too when
                // everything fits in one row.
                index == 0 -> RoundedCornerShape(
                    topStart = 12.dp,
                    bottomStart = if (displayedTrophies.size > columns) 0.dp else 12.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                )

                // This is checked before the column-edge cases, so a last tile in the first row
                // rounds both end corners; with five items in three columns, index 4 rounds only
                // its bottom-end corner.
                index == displayedTrophies.lastIndex -> RoundedCornerShape(
                    topEnd = if (index >= columns) 0.dp else 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = if (index == columns) 12.dp else 0.dp,
                )

                // This is the top-right tile of a full first row.
                index == columns - 1 -> RoundedCornerShape(
                    topEnd = 12.dp,
                )

                // This is the first tile of the second row.
                index == columns -> RoundedCornerShape(
                    bottomStart = 12.dp,
                )

                else -> RectangleShape
            }

            // Each tile is a square of the computed width and passes its own trophy to the click
            // callback.
            ComponentImageBox(
                state = ComponentImageBoxState(
                    // first photo that has a url
                    photoUrl = trophy.photos.firstNotNullOfOrNull { it.value.ifEmpty { null } } ?: "",
                    placeholderImageId = R.drawable.ic_glyphs_general_techniques_live_bait_24dp,
                    shape = defaultTrophyShape,
                ),
                modifier = Modifier.size(itemWidth),
                isClickable = true,
                onClick = { onTrophyClicked(trophy) },
            )
        }
    }
}
