/*
 * Draws a square, clickable trophy card. The trophy image fills the card, a dark vertical gradient
 * covers its lower half, and the title, attributes and name are stacked on top of the gradient at
 * the bottom-left. Children of the Card paint in the order they are declared, so the image sits
 * under the gradient and the text sits over both. The Card and the image box both call onClick
 * with state.id, so a tap reports the same id whichever layer handles it.
 */
package app.trophy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.ComponentImageBox
import eu.eldenia.features.contests.domain.entity.TrophyId
import ui.theme.AppColors
import ui.theme.getBody2Style
import ui.theme.getSubtitle2Style
import ui.theme.medium
import ui.theme.spacerVertical

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrophyCard(
    state: TrophyCardState,
    modifier: Modifier,
    onClick: (TrophyId) -> Unit
) {
    // aspectRatio(1f) makes the height equal to whatever width the caller's modifier gives, which
    // keeps every card square.
    Card(
        onClick = { onClick(state.id) },
        modifier = modifier.aspectRatio(1f),
        shape = MaterialTheme.shapes.large,
        backgroundColor = AppColors.getColorSilver()
    ) {
        // The image fills the whole card and is clickable, so it gets the same callback; a tap
        // that lands on the image still reports state.id.
        ComponentImageBox(
            state = state.imageState,
            onClick = { onClick(state.id) },
            modifier = Modifier.fillMaxSize(),
            isClickable = true
        )
        // Runs from fully transparent at the top to black at 66% alpha at the bottom, so the image
        // darkens only toward the text.
        val imageGradient = Brush.verticalGradient(
            listOf(
                Color.Transparent,
                Color.Black.copy(alpha = 0.66f)
            )
        )

        // Only the bottom corners are rounded so the gradient follows the card outline
        val trophyTextOutlineShape = MaterialTheme.shapes.large.copy(
            topStart = CornerSize(0.dp),
            topEnd = CornerSize(0.dp)
        )

        // BottomStart pins both children to the bottom-left, so the gradient and the text column
        // start from the card's bottom edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            // fillMaxHeight(0.5f) limits the gradient to the lower half of the card; on a 200dp
            // card it spans the bottom 100dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .background(brush = imageGradient, shape = trophyTextOutlineShape)
            )
            // The column is only as tall as its text plus 16dp of padding, so the outer Box's
            // alignment keeps it at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.title,
                    color = MaterialTheme.colors.onSecondary,
                    style = getBody2Style().medium(),
                    textAlign = TextAlign.Left
                )
                spacerVertical(4.dp)
                Text(
                    text = state.attributes,
                    color = MaterialTheme.colors.onSecondary,
                    style = getSubtitle2Style().medium(),
                    textAlign = TextAlign.Left
                )
                spacerVertical(8.dp)
                // Only the name is limited to one line with an ellipsis; the title and attributes
                // wrap freely and push the column upward.
                Text(
                    text = state.name,
                    color = MaterialTheme.colors.onSecondary,
                    style = getBody2Style(),
                    textAlign = TextAlign.Left,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
