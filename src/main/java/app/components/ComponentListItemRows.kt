package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A list row of a text slot and an optional trailing slot; see listItemSlots. */
@Composable
fun ComponentListItem(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) = listItemSlots(
    titleContent = { text() },
    modifier = modifier,
    trailingContent = trailing?.let { slot -> { slot() } },
)

/** A list row with a title in the given style, followed by a separator unless showDivider is false. */
@Composable
fun ComponentListItem(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.subtitle1,
    showDivider: Boolean = true,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
) {
    Column(modifier = modifier) {
        listItemText(title = title, modifier = Modifier.fillMaxWidth(), titleStyle = style, trailingContent = trailingContent)
        if (showDivider) HorizontalSeparator(Modifier.fillMaxWidth())
    }
}
