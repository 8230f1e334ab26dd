package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The style with a semi-bold weight, as ui.theme's medium() gives a medium one. */
fun TextStyle.semiBold() = copy(fontWeight = FontWeight.SemiBold)
