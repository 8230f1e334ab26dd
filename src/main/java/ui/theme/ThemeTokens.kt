/*
 * Publishes the theme's colours, sizes and button shape as top-level values, several under more
 * than one name, each copied from AppColors, AppDimens or AppShapes.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The theme's colours and sizes under the names that screens import; the values stand in
// AppColors, AppDimens and AppShapes.

val colorWhite: Color = AppColors.colorWhite
val colorBlack: Color = AppColors.colorBlack
val colorRed: Color = AppColors.colorRed
val colorOrange: Color = AppColors.colorOrange
val colorSilver: Color = AppColors.colorSilver
val colorSteel: Color = AppColors.colorSteel
val colorSlate: Color = AppColors.colorSlate
val colorCharcoal: Color = AppColors.colorCharcoal
val colorIndigo: Color = AppColors.colorIndigo
val colorAmber: Color = AppColors.colorAmber
val colorOverlayDark: Color = AppColors.colorOverlayDark
val colorOverlayLight: Color = AppColors.colorOverlayLight
/**
 * The accent and secondary aliases reuse red and silver, so they follow those entries.
 */
val colorAccent: Color = AppColors.colorRed
val colorSecondary: Color = AppColors.colorSilver
/**
 * PrimaryColor and OnPrimaryColor are the charcoal and white entries.
 */
val PrimaryColor: Color = AppColors.colorCharcoal
val OnPrimaryColor: Color = AppColors.colorWhite
val AccentColor: Color = AppColors.colorRed
val DividerColor: Color = AppColors.colorSlate

/**
 * padding, PADDING, horizontalPadding and paddingHorizontalDefault all hold the one
 * AppDimens.padding.
 */
val padding: Dp = AppDimens.padding
val PADDING: Dp = AppDimens.padding
val horizontalPadding: Dp = AppDimens.padding
val paddingHorizontalDefault: Dp = AppDimens.padding
val iconSize: Dp = AppDimens.iconSize
val chipSize: Dp = AppDimens.chipSize
val fabSize: Dp = AppDimens.fabSize
val ToolbarHeight: Dp = AppDimens.toolbarHeight
val MAX_WIDTH_NARROW: Dp = AppDimens.maxWidthNarrow
val MAX_WIDTH_MEDIUM: Dp = AppDimens.maxWidthMedium
val MAX_WIDTH_WIDE: Dp = AppDimens.maxWidthWide
/**
 * maxContentWidth is the wide limit, equal to MAX_WIDTH_WIDE.
 */
val maxContentWidth: Dp = AppDimens.maxWidthWide

/**
 * Buttons take the pill shape.
 */
val buttonShape: RoundedCornerShape = AppShapes.pillShape
