/*
 * Holds one ColumnScope composable lambda as a shared instance. It draws the label "3D" in white
 * with captionStyle.medium(), padded 6 dp horizontally and 3 dp vertically.
 */
package app.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.captionStyle
import ui.theme.medium

internal object WaterInfoItemSingletons {
    val waterInfoLambda1: @Composable (ColumnScope.() -> Unit) = {
        Text(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            text = "3D",
            color = AppColors.colorWhite,
            style = captionStyle.medium()
        )
    }
}
