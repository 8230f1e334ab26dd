/*
 * Describes one page by drawable and string resource ids: an icon and a title, plus an optional
 * subtitle and button text.
 */
package app.bathymetry3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import ui.theme.AppColors

data class PagerData(
    @DrawableRes val icon: Int,
    @StringRes val titleText: Int,
    @StringRes val subtitleText: Int? = null,
    @StringRes val buttonText: Int? = null,
    val buttonColor: Color = AppColors.colorRed,
    val onClick: () -> Unit = {},
)
