package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import ui.theme.AppColors

/** annotate and getTagIndexAt (AnnotatedTextUtils.kt) under the names that screens call them by. */
object AnnotatedTextUtils {
    fun annotate(
        text: String,
        underline: Boolean = false,
        bold: Boolean = false,
        tag: String = "link",
        color: Color = AppColors.colorRed,
    ): AnnotatedString = app.ui.annotate(text, underline, bold, tag, color)

    fun getTagIndexAt(text: AnnotatedString, tag: String, index: Int): Int? = text.getTagIndexAt(tag, index)
}
