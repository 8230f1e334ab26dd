package app.fishing.model

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/**
 * UI State:
 * @param backgroundColor default AppColors.colorSilver
 * @param shape default RoundedCornerShape(4.dp)
 */
data class ComponentImageBoxState(
    val photoUrl: String? = null,
    @DrawableRes val placeholderImageId: Int = Int.MIN_VALUE,
    val placeHolderTintColor: Color = Color.Unspecified,
    val shape: Shape = RoundedCornerShape(4.dp),
    val backgroundColor: Color = AppColors.colorSilver
)
