/*
 * Renders text that shrinks its font until it fits the allowed lines. The font size lives in
 * remembered Compose state. Each layout pass that ends with an ellipsized last line writes a
 * smaller size, which recomposes and lays the text out again until nothing is cut off. The String
 * overload wraps its text in an AnnotatedString and delegates.
 */
package app.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import ui.theme.getColorWhite

@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier, 
    text: AnnotatedString, 
    color: Color = getColorWhite(), 
    textAlign: TextAlign = TextAlign.Center, 
    textStyle: TextStyle, 
    fontSize: TextUnit = textStyle.fontSize, 
    maxLines: Int = 1
) {
    // Keyed on text and textStyle, so a new text or style restarts from the given fontSize, while
    // a changed fontSize alone keeps the shrunken value.
    val fontSizeState = remember(text, textStyle) { mutableStateOf(fontSize) }
    val currentFontSize = fontSizeState.value
    // Only text with spaces may wrap onto more than one line
    val lines = if (text.text.contains(" ")) maxLines else 1
    // Ellipsis overflow is what lets isLineEllipsized report a cut-off line below.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = currentFontSize,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = lines,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            // Shrink the font by 10% while the last line is still cut off
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // For example, 20sp becomes 18sp, then 16.2sp, and each state write triggers
                // another layout.
                val size = fontSizeState.value
                fontSizeState.value = size * 0.9f
            }
            Unit
        }
    )
}

@Composable
fun AutoSizeTextString(
    modifier: Modifier = Modifier, 
    text: String, 
    color: Color = getColorWhite(), 
    textAlign: TextAlign = TextAlign.Center, 
    textStyle: TextStyle, 
    fontSize: TextUnit = textStyle.fontSize, 
    maxLines: Int = 1
) {
    AutoSizeText(
        modifier = modifier,
        text = AnnotatedString(text),
        color = color,
        textAlign = textAlign,
        textStyle = textStyle,
        fontSize = fontSize,
        maxLines = maxLines
    )
}
