/*
 * Renders a full-screen single-choice list: a top bar with the title and a back arrow, and a lazy
 * list of item names. The screen keeps no selection state of its own. It reads isSelected from the
 * items it is given and reports taps by id through onItemClick, so the caller must pass new items
 * for the marks to move. When the screen opens, and whenever the first selected position changes,
 * the list jumps to that row.
 */
package contests.selection.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.components.listItemTextTrailing
import app.resource.ids.AppDrawables
import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem
import java.util.UUID
import ui.extensions.thenIf
import ui.theme.AppDimens
import ui.theme.AppTheme
import ui.theme.Spacers

@Composable
internal fun SimpleSelectionScreen(
    items: List<SimpleSelectionItem>,
    title: String,
    modifier: Modifier = Modifier,
    onItemClick: (id: UUID) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // This is read from the current configuration, so a rotation recomposes the screen and
    // switches the landscape-only navigation-bar padding on the top bar and the list.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    AppTheme(false) {
        Scaffold(
            modifier = modifier,
            scaffoldState = rememberScaffoldState(),
            topBar = {
                TopAppBar(
                    elevation = 0.dp,
                    title = {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.h6,
                            color = MaterialTheme.colors.onSurface,
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .statusBarsPadding()
                        .thenIf(!isPortrait) { navigationBarsPadding() },
                )
            },
            content = { padding ->
                val listState = rememberLazyListState()
                val selectedIndex = items
                    .indexOfFirst { it.isSelected }
                    .coerceAtLeast(0)

                LazyColumn(
                    modifier = Modifier
                        .padding(padding)
                        .thenIf(!isPortrait) { navigationBarsPadding() },
                    state = listState,
                ) {
                    // A row gets the trailing icon only when its own isSelected is true, so
                    // several rows can be marked if several items are selected. The click hands
                    // back only the item id.
                    itemsIndexed(items) { index, item ->
                        listItemTextTrailing(
                            title = item.name,
                            trailingIconRes = if (item.isSelected) AppDrawables.selectedIcon else null,
                            trailingIconTint = MaterialTheme.colors.secondary,
                            onClick = { onItemClick(item.id) },
                        )

                        // The spacer sits inside the last item's slot, so an empty list gets no
                        // spacer. With three items it follows the row at index 2 only.
                        if (index == items.lastIndex) {
                            // extra space below the last item
                            Spacers.spacerVertical(AppDimens.fabSize)
                        }
                    }
                }

                LaunchedEffect(selectedIndex) {
                    // This effect is keyed on selectedIndex, so it runs once on entry and again
                    // only when the first selected row moves. With no item selected, indexOfFirst
                    // gives -1, which is coerced to 0, so the list starts at the top. With the
                    // second item selected, it scrolls to index 1.
                    listState.scrollToItem(selectedIndex)
                }
            },
        )
    }
}
