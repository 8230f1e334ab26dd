/*
 * Draws a one-row banner: a 24 dp icon, a text column that takes the row's remaining width, and a
 * 24 dp close icon whose tap calls onClose. The caller's modifier comes first. Background and a 1
 * dp border share the given shape, with 12 dp of padding inside them.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A banner with an icon, an optional title, a text and a close icon that calls onClose. */
@Composable
fun ToastBanner(
    text: String,
    title: String?,
    modifier: Modifier,
    textStyle: TextStyle,
    textColor: Color,
    borderColor: Color,
    @DrawableRes iconRes: Int,
    @DrawableRes closeIconRes: Int,
    shape: Shape,
    backgroundColor: Color,
    onClose: () -> Unit,
) {
    // Modifier order matters here. Padding comes after background and border, so it insets only
    // the content, while the fill and the border reach the row's edges.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        // weight(1f) gives the text what the two icons leave and keeps the close icon at the row's
        // end. The 12 dp horizontal padding separates the text from both icons.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // When title is null, the bold line is skipped and only the text is shown.
            if (title != null) {
                Text(title, style = textStyle, color = textColor, fontWeight = FontWeight.Bold)
            }
            Text(text, style = textStyle, color = textColor)
        }
        // clickable comes after size, so the tap area is the 24 dp icon itself.
        Image(
            painterResource(closeIconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = onClose),
        )
    }
}
