/*
 * Renders a 48dp-high, full-width header row on the theme background, showing the state's
 * displayText in silver, medium-weight subtitle2, inset 16dp from the start edge.
 */
package marks.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.state.ListHeaderState
import ui.theme.AppColors
import ui.theme.medium

@Composable
fun ListHeader(listHeaderState: ListHeaderState) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is vertically centred by the row and starts at the left edge because of
        // Arrangement.Start.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = listHeaderState.displayText,
            color = AppColors.colorSilver,
            style = MaterialTheme.typography.subtitle2.medium
        )
    }
}
