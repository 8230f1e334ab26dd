/*
 * Shows a support message as a tappable caption. The text goes through AnnotatedTextUtils.annotate
 * with the tag "link" and linkColor, and is then drawn by ClickableText inside a padded column.
 */
package ui.contactsupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.AnnotatedTextUtils
import ui.theme.AppColors

@Composable
fun ContactSupportText(
        text: String,
        linkColor: Color = AppColors.getColorRed(),
        onClick: () -> Unit = {}
) {

    val annotatedText = AnnotatedTextUtils.annotate(
            text,
            tag = "link",
            color = linkColor
    )

    // Text is centered within its own width, even though the column aligns its children to the
    // start.
    val style = MaterialTheme.typography.caption.copy(
            color = AppColors.getColorSilver(),
            textAlign = TextAlign.Center
    )

    Column(
            modifier = Modifier
                    .padding(top = 36.dp)
                    .padding(horizontal = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {

        // ClickableText passes the offset of the tapped character, and that offset is dropped
        // here. A tap anywhere in the text, not only on the tagged part, therefore calls onClick.
        ClickableText(
                text = annotatedText,
                style = style,
                onClick = { onClick() }
        )
    }
}
