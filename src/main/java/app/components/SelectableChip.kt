/*
 * Draws a filter option as a pill-shaped clickable card that reports the option back through
 * onClick when tapped. The background colour follows the selected flag, and the row holds an
 * optional white-tinted icon followed by a single-line title.
 */
package app.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.fishing.model.FilterOption
import ui.theme.AppColors

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableChip(
    selectableChipData: FilterOption,
    selected: Boolean = false,
    onClick: (FilterOption) -> Unit = NoOpChipAction
) {
    // The colour eases toward red or charcoal each time selected changes, instead of switching at
    // once.
    val chipColor by animateColorAsState(
        targetValue = if (selected) AppColors.colorRed else AppColors.colorCharcoal,
        label = "selectable_chip_color",
    )
    val chipModifier = Modifier
        .wrapContentWidth()
        .height(36.dp)
    // A corner radius of 18dp is half the 36dp height, so both ends are fully rounded.
    val chipShape = RoundedCornerShape(18.dp)
    Card(
        onClick = { onClick(selectableChipData) },
        modifier = chipModifier,
        shape = chipShape,
        backgroundColor = chipColor
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn only when the option has one, so chips without an icon start
            // directly with the text.
            selectableChipData.icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "${selectableChipData.titleRes}_icon",
                    modifier = Modifier.padding(start = 12.dp),
                    colorFilter = ColorFilter.tint(AppColors.colorWhite)
                )
            }
            // With an icon, the text sits 8dp after it, since the icon already carries 12dp of
            // start padding. Without one, the text gets 16dp on both sides so the chip stays
            // symmetric.
            val textPadding = selectableChipData.icon?.let {
                Modifier.padding(start = 8.dp, end = 16.dp)
            } ?: Modifier.padding(horizontal = 16.dp)
            // The title comes from the string resource when one is set, otherwise from name, and
            // is left empty if both are null.
            val title = selectableChipData.titleRes?.let {
                stringResource(it)
            } ?: selectableChipData.name ?: ""
            Text(
                text = title,
                modifier = textPadding,
                color = AppColors.colorWhite,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
