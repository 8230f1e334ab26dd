/*
 * Shows a string resource as centred text across the full width of the caller's modifier, in the
 * theme's body2 style and onPrimary colour. The id is resolved with stringResource, so the text
 * follows the current configuration.
 */
package app.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * A body text across the full width, in the subtitle style of LabelText.
 */
@Composable
fun ContentText(@StringRes text: Int, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(text),
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.onPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2,
    )
}
