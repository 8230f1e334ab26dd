/*
 * Lays out a title and an optional subtitle, centered both ways in a column fixed at 72 dp tall.
 * The title goes through AutoSizeTextString in the medium h5 style. The subtitle uses plain Text
 * in body1 style.
 */
package welmeno.statusbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.AutoSizeTextString
import ui.theme.body1Style
import ui.theme.h5Style
import ui.theme.medium

@Composable
fun TitleSubtitleColumn(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    Column(
        modifier = modifier.height(72.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AutoSizeTextString(
            text = title,
            style = h5Style.medium
        )
        // Only null skips the subtitle, while an empty string still adds a Text to the column.
        subtitle?.let {
            Text(
                text = it,
                style = body1Style
            )
        }
    }
}
