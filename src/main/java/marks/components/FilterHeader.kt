/*
 * Draws the 48dp header row of a filter section, with a white title on the left and a clickable
 * action label on the right. The label's color animates between red when buttonEnabled is true and
 * silver otherwise. The animation duration is read from an integer resource. The label text
 * animates through AnimatedContent whenever buttonTitle changes to another string resource.
 */
package marks.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.state.FilterHeaderState
import app.fishing.res.LayoutIds
import ui.theme.colorRed
import ui.theme.colorSilver
import ui.theme.colorWhite
import ui.theme.medium
import ui.theme.subtitle2Style

@Composable
fun FilterHeaderContent(
    filterHeaderState: FilterHeaderState,
    onClick: () -> Unit,
) {
    // Delegated state, so each recomposition reads the current animated color instead of jumping
    // straight to the target.
    val buttonColor by animateColorAsState(
        targetValue = if (filterHeaderState.buttonEnabled) colorRed else colorSilver,
        animationSpec = tween(durationMillis = integerResource(LayoutIds.animationDuration))
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(bottom = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = filterHeaderState.title),
            color = colorWhite,
            style = medium(subtitle2Style),
        )

        // Each buttonTitle value is a string resource id. A change starts a transition from the
        // old label to the new one.
        AnimatedContent(
            targetState = filterHeaderState.buttonTitle
        ) { id ->
            Text(
                text = stringResource(id = id),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
                color = buttonColor,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}
