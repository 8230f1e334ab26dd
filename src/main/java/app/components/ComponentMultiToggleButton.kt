/*
 * Renders a titled segmented control: one row of equal-width buttons, one per item in the state,
 * with the item whose id equals the state's selected id shown as highlighted. Each segment gets a
 * shape based on its position and a background colour that animates when selection or enabled
 * status changes. Its label is drawn by innerContentLayout as an optional tinted icon above
 * optional auto-sized text. A click only reports the item's id through onClicked, so the caller
 * must update the state for the highlight to move.
 */
package app.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.OptionItem
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppShapes
import ui.theme.Spacers
import ui.theme.medium

@Composable
fun multiToggleButton(
    state: ComponentMultiToggleButtonState<OptionItem>,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    weight: FontWeight = FontWeight.Normal,
    itemStyle: TextStyle = MaterialTheme.typography.subtitle2.medium(),
    onClicked: (id: Int) -> Unit
) {
    val items = state.items
    // The title, icon tint and item text all share this colour, so a disabled control fades
    // everything to 30% white together.
    val colour = if (state.isEnabled) AppColors.colorWhite else AppColors.colorWhite.copy(alpha = 0.3f)
    // Read from the passed state at each composition, so the highlight follows whatever selected
    // id the caller supplies.
    val selectedId by mutableStateOf(state.selectedId)

    val contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 86.dp)
            .padding(horizontal = AppDimens.padding, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = state.title,
            color = colour,
            fontWeight = weight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )

        Spacers.vertical(8.dp)

        Row(
        modifier = Modifier
            .height(AppDimens.buttonHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
            // Half the row height gives fully rounded ends. For example, a 40dp button height
            // gives 20dp corners.
            val cornerSize = AppDimens.buttonHeight / 2

            items.forEachIndexed { index, item ->

                val shape = when (index) {
                    // The first match wins. With a single item, index 0 is also lastIndex, so only
                    // its start corners are rounded.
                    0 -> RoundedCornerShape(topStart = cornerSize, bottomStart = cornerSize)
                    items.lastIndex -> RoundedCornerShape(topEnd = cornerSize, bottomEnd = cornerSize)
                    else -> AppShapes.squareShape
                }

                // Selected and enabled is red, and selected but disabled is opaque charcoal.
                // Unselected is charcoal when enabled and charcoal at 30% alpha when disabled, so
                // the selection stays visible while the control is disabled.
                val backgroundColour = when {
                    item.id == selectedId && state.isEnabled -> AppColors.colorRed
                    item.id == selectedId && !state.isEnabled -> AppColors.colorCharcoal
                    state.isEnabled -> AppColors.colorCharcoal
                    else -> AppColors.colorCharcoal.copy(alpha = 0.3f)
                }

                // Animates between these colours when the selected id or enabled flag changes,
                // instead of switching at once.
                val animatedColour = animateColorAsState(backgroundColour)

                // The same animated colour is used for the enabled and disabled backgrounds, so
                // disabling the control does not switch segments to the theme's disabled colour.
                ButtonDefaults.buttonColors(
                    backgroundColor = animatedColour.value,
                    disabledBackgroundColor = animatedColour.value,
                    disabledContentColor = animatedColour.value
                ).run {

                    // Weight 1 splits the row evenly, so every segment has the same width whatever
                    // its label length.
                    Button(
                        modifier = Modifier
                            .weight(1.0F)
                            .fillMaxHeight()
                            .thenIf(item.testTag != null) {
                                semantics {
                                    // The non-null assertion is paired with the thenIf condition
                                    // above, which checks that the tag is not null.
                                    testTag = item.testTag!!
                                }
                            },
                        onClick = {
                            onClicked(item.id)
                        },
                        enabled = state.isEnabled,
                        shape = shape,
                        colors = this,
                        contentPadding = contentPadding
                    ) {

                        // Passes the shared title colour, not the button's content colour, so the
                        // text and icon tint follow the enabled state.
                        innerContentLayout(
                            item,
                            colour,
                            itemStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a segment's label in a fixed 36dp column, centred vertically. When there is both an
 * icon and a title, they split the height 52/48 (about 18.7dp and 17.3dp). An icon alone fills the
 * height, and a title alone keeps its natural size.
 */
@Composable
private fun innerContentLayout(item: OptionItem, color: Color, textStyle: TextStyle) {
    val icon = item.icon
    val title = item.title
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .wrapContentHeight(align = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // The icon is optional. It is tinted with the passed colour and scaled Inside, so it can
        // shrink but never grow.
        icon?.let {
            Image(
                modifier = title?.run {
                    Modifier.weight(0.52F)
                } ?: Modifier.fillMaxHeight(),
                painter = painterResource(id = it),
                contentDescription = "",
                contentScale = ContentScale.Inside,
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(color)
            )
        }

        // The text is optional and is only given the 0.48 weight when an icon is above it.
        title?.run {
            AutoSizeTextString(
                modifier = icon?.run {
                    Modifier.weight(0.48F)
                } ?: Modifier,
                text = this,
                color = color,
                textAlign = TextAlign.Center,
                textStyle = textStyle
            )
        }
    }
}
