/*
 * Draws a flat top app bar with a navigation icon button, an optional one-line title and
 * caller-supplied actions, with an optional divider along its bottom edge. The bar and the divider
 * are siblings in one Box, so the divider is drawn over the bar rather than below it.
 */
package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.AppDimens

/**
 * Only the navigation icon and its click handler are required. The default insets are zero on
 * every side, so no inset padding is added unless a caller passes insets.
 */
@Composable
fun ComponentTopBar(
    title: String? = null,
    navigationIcon: ImageVector,
    navigationIconTint: Color = MaterialTheme.colors.onSurface,
    navigationIconEnabled: Boolean = true,
    onNavigationIconClick: () -> Unit,
    dividerColor: Color? = null,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    actions: @Composable RowScope.() -> Unit = {},
) {
    // BottomEnd alignment places the later-drawn divider on the bar's bottom edge.
    Box(
        contentAlignment = Alignment.BottomEnd
    ) {
        // windowInsetsPadding comes before height, so the insets are added outside the fixed
        // AppDimens.chipSize height rather than eating into it.
        TopAppBar(
            title = {
                if (title != null) {
                    // softWrap false with maxLines 1 cuts a long title with an ellipsis instead of
                    // wrapping it.
                    Text(
                        style = MaterialTheme.typography.h6,
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            },
            modifier = Modifier
                .windowInsetsPadding(insets = windowInsets)
                .height(AppDimens.chipSize),
            navigationIcon = {
                IconButton(
                    onClick = onNavigationIconClick,
                    enabled = navigationIconEnabled,
                ) {
                    // The contentDescription stays the same whatever icon is passed.
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = "backIcon",
                        tint = navigationIconTint
                    )
                }
            },
            actions = actions,
            contentColor = contentColor,
            elevation = 0.dp
        )

        // A null dividerColor leaves out the divider entirely.
        if (dividerColor != null) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = dividerColor,
            )
        }
    }
}
