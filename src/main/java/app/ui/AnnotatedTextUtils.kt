package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import java.util.regex.Pattern
import ui.theme.AppColors

/**
 * Builds an [AnnotatedString] in which every part wrapped in `$tagValue$ ... $/tagValue$`
 * markers is styled and annotated with the tag `"${tagValue}_tag"`; the markers are removed.
 */
fun annotate(
    text: String,
    underline: Boolean = false,
    bold: Boolean = false,
    tagValue: String = "link",
    color: Color = AppColors.colorRed,
): AnnotatedString {
    val builder = AnnotatedString.Builder()

    val start = "\$$tagValue\$"
    val end = "\$/$tagValue\$"
    val pattern = Pattern.compile("(?<=\\$$tagValue\\$)(.*?)(?=\\$/$tagValue\\$)")
    val matcher = pattern.matcher(text)

    var cursorIndex = 0

    while (matcher.find()) {
        val posStart = matcher.start(1)
        val posEnd = matcher.end()
        val pre = text.substring(cursorIndex, posStart - start.length)
        builder.append(pre.replace(start, "").replace(end, ""))

        val link = text.substring(posStart, posEnd)
        builder.pushStringAnnotation("${tagValue}_tag", link)
        builder.withStyle(
            SpanStyle(
                color = color,
                fontWeight = if (bold) FontWeight.Bold else null,
                textDecoration = if (underline) {
                    TextDecoration.Underline
                } else TextDecoration.None
            )
        ) {
            append(link)
        }
        builder.pop()

        cursorIndex = posEnd
    }

    if (text.length > cursorIndex) {
        val post = text.substring(cursorIndex, text.length)
        builder.append(post.replace(start, "").replace(end, ""))
    }

    return builder.toAnnotatedString()
}

/**
 * Returns the position among the `"${tag}_tag"` annotations of the one covering [index], or null.
 */
fun AnnotatedString.getTagIndexAt(tag: String, index: Int): Int? {
    return getStringAnnotations(
        "${tag}_tag",
        start = 0,
        end = (length - 1).coerceAtLeast(0)
    )
        .onEachIndexed { i, it ->
            if (index in it.start until it.end) return i
        }.let { null }
}
