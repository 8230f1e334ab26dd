package ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Java can't name Compose's value-class constructors, so AppColors, AppDimens and AppShapes build
// their Color, Dp and shape values through these. A nullable return keeps the value boxed, which
// is how a Java field holds it and how Kotlin callers then read it as Color or Dp.

fun boxColor(packed: Long): Color? = Color(packed.toULong())

fun boxDp(value: Float): Dp? = Dp(value)

fun roundedCornerShape(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
