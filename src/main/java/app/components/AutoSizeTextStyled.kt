package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import ui.theme.getColorWhite

/** AutoSizeTextString as screens call it with a style; a null modifier is the empty one. */
@Composable
fun AutoSizeTextString(
    modifier: Modifier? = null,
    text: String,
    color: Color = getColorWhite(),
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle,
    maxLines: Int = 1,
) = AutoSizeTextString(
    modifier = modifier ?: Modifier,
    text = text,
    color = color,
    textAlign = textAlign,
    textStyle = style,
    maxLines = maxLines,
)
