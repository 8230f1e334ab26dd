/*
 * Composable column-scoped title showing the color_schemes_title string, read from the held
 * Context. It is colored AppColors.colorWhite and uses the subtitle1 typography style, matching
 * ColorSchemesTitleContent.
 */
package app.scan.splitter

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors

private class SettingsColorSchemesTitle(
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = context.getString(R.string.color_schemes_title),
            color = AppColors.colorWhite,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
