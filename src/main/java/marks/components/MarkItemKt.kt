/*
 * Draws one mark either as a 72dp list row or as a grid card, depending on isList. Both layouts
 * show the mark's image, a title and a secondary line, and every tappable surface passes the same
 * mark to onClick. In grid mode the card's width comes from the screen width in portrait. In
 * landscape it comes from the width parameter, but only when that differs from the Int.MIN_VALUE
 * sentinel.
 */
package marks.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.extensions.thenIf
import app.ui.format.getMarkNameRes
import app.components.ComponentImageBox
import app.marks.MarkItem
import ui.theme.AppColors
import ui.theme.Spacers

// A width of Int.MIN_VALUE dp means no fixed width was given
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MarkCard(
    mark: MarkItem,
    isList: Boolean,
    width: Dp = Dp(Int.MIN_VALUE.toFloat()),
    onClick: (MarkItem) -> Unit = {},
) {
    // List layout: a full-width row of fixed height with a square thumbnail followed by two text
    // lines.
    if (isList){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .clickable {
                    // The image box below gets the same callback, so both the row and the
                    // thumbnail report this mark.
                    onClick(mark)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacers.spacerHorizontal(16.dp)

            // The silver rounded background shows behind the cropped image inside the 48dp square.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(AppColors.colorSilver, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
                ComponentImageBox(
                    mark.imageState,
                    scale = ContentScale.Crop,
                    onClick = {
                        onClick(mark)
                    },
                )
            }

            Column(
                modifier = Modifier
                    .padding(end = 26.dp, start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title falls back to a name resource derived from the mark's data. A
                // non-null but empty title is shown as it is.
                Text(
                    mark.title ?: stringResource(mark.markData.getMarkNameRes()),
                    color = AppColors.colorWhite,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacers.spacerVertical(2.dp)
                Text(
                    buildString {
                        // An empty description skips the separator. For example, "Park" and "Rome"
                        // give "Park · Rome", while an empty description with "Rome" gives just
                        // "Rome".
                        if (mark.description.isNotEmpty()) {
                            append(mark.description)
                            append(" · ")
                        }
                        append(mark.placeDate)
                    },
                    color = AppColors.colorSilver,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
        }
    }
    else {
        // Reading LocalConfiguration here makes the card recompose when the orientation changes,
        // so it switches between the two sizing rules.
        val isPortrait =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

        Card(
            onClick = { onClick(mark) },
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier
                    .thenIf(isPortrait) {
                        // Portrait ignores the width parameter and fits two cards per row. For
                        // example, with screenWidthDp 360, the width is 360/2 − 16 − 6 = 158dp.
                        width(LocalConfiguration.current.screenWidthDp.dp / 2 - 16.dp - 6.dp)
                            .wrapContentHeight()
                    }
                    .thenIf(!isPortrait && width != Dp(Int.MIN_VALUE.toFloat())) {
                        width(width)
                            .wrapContentHeight()
                    },

                verticalArrangement = if (isPortrait) Arrangement.Center
                else Arrangement.Top,

                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // aspectRatio(1f) makes the image square at the column's width, for example 158dp
                // × 158dp in the portrait case above.
                ComponentImageBox(
                    mark.imageState,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(AppColors.colorSilver, RoundedCornerShape(4.dp)),
                    scale = ContentScale.Crop,
                    onClick = { onClick(mark) }
                )

                Spacers.spacerVertical(11.dp)

                Text(
                    mark.title ?: stringResource(mark.markData.getMarkNameRes()),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorWhite,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle1,
                )

                Spacers.spacerVertical(2.dp)

                // Unlike the list row, the grid card shows only the description, on one line,
                // without placeDate. An empty description still takes a text line.
                Text(
                    mark.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSilver,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2,
                )

                // The extra bottom space is added only in landscape, where the content is
                // top-aligned instead of centered.
                if (!isPortrait) Spacers.spacerVertical(16.dp)
            }
        }
    }

}
