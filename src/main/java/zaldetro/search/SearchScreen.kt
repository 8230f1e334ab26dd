/*
 * Builds a search screen: a top bar with a single-line text field and a scrollable list of grouped
 * results. SearchBar keeps the typed text in its own saveable state and reports each edit through
 * onSearchValueChanged. The list shows whatever state.value.filteredGroups holds, so the caller
 * filters and pushes a new state. Tapping a row passes its SearchItem to onItemSelected. The clear
 * button empties the local text and calls onClearClicked.
 */
package zaldetro.search

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.systemBarsPadding
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import androidx.compose.material.TextField
import zaldetro.search.SearchScreenComposables.backIconComposable
import zaldetro.search.SearchScreenComposables.clearIconComposable
import zaldetro.search.SearchScreenComposables.loadingTextComposable
import coil.compose.AsyncImage
import app.components.ComponentListHeaderPlain
import app.components.HorizontalSeparator
import coil.request.ImageRequest

/**
 * Holds no state of its own and only wires the callbacks through; reading state.value inside the
 * content lambda makes the list recompose whenever the caller's state changes.
 */
@Composable
fun SearchScreen(
    state: State<SearchViewState>,
    onNavigateBackClicked: () -> Unit,
    onSearchValueChanged: (String) -> Unit,
    onClearClicked: () -> Unit,
    onItemSelected: (SearchItem) -> Unit
) {
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
        ,
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The query text lives inside SearchBar and is not read back from SearchViewState,
                // so the field and the list stay in step only through the callbacks.
                SearchBar(
                    onSearchValueChanged = onSearchValueChanged,
                    onNavigateBackClicked = onNavigateBackClicked,
                    onClearClicked = onClearClicked,
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSteel
                )
            }
        }
    ) { padding ->
        ListOfItems(
            items = state.value.filteredGroups,
            onItemSelected = onItemSelected
        )
    }
}

/**
 * The whole row is clickable across the full width and is at least AppDimens.iconSize tall;
 * leadingIcon may emit nothing, in which case the text sits right after the 16dp start padding.
 */
@Composable
fun SearchListItem(
    item: SearchItem,
    leadingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onItemSelected: ((SearchItem) -> Unit),
) {
    // Make Clickable
    val interactionSource = remember { MutableInteractionSource() }
    // Taking the indication from LocalIndication lets the press feedback follow the surrounding
    // theme rather than a fixed ripple.
    val indication = LocalIndication.current

    Row(
        modifier = modifier
            .padding(start = 16.dp)
            .fillMaxWidth()
            .sizeIn(minHeight = AppDimens.iconSize)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                role = Role.Button,
                onClick = { onItemSelected.invoke(item) },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        leadingIcon()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 14dp spacers above and below the text set the row height when it exceeds the
            // minimum height given on the Row.
            Spacers.spacerVertical(14.dp)
            Text(
                text = item.name,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1
            )
            Spacers.spacerVertical(14.dp)
        }
        // Keeps long names from running into the right edge of the row.
        Spacers.spacerHorizontal(16.dp)
    }
}

@Composable
fun SearchBar(
    onSearchValueChanged: (String) -> Unit,
    onNavigateBackClicked: () -> Unit,
    onClearClicked: () -> Unit
) {
    // rememberSaveable keeps the typed text across configuration changes and process recreation.
    var text by rememberSaveable { mutableStateOf("") }
    var hasText by rememberSaveable { mutableStateOf(false) }
    // Recomputed from text on every recomposition, so the saved value is always overwritten;
    // typing "a" makes it true, and clearing back to "" makes it false and hides the clear button.
    hasText = text.isNotEmpty()

    // Each edit updates the local text first and then forwards the same string, so the caller sees
    // every keystroke, including deletions down to an empty string.
    TextField(
        value = text,
        onValueChange = {
            text = it
            onSearchValueChanged(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        textStyle = MaterialTheme.typography.h6,
        placeholder = loadingTextComposable,
        leadingIcon = {
            IconButton(
                onClick = onNavigateBackClicked,
                content = backIconComposable
            )
        },
        trailingIcon = {
            if (hasText) {
                // Clearing sets text to "" directly, which does not go through onValueChange, so
                // onSearchValueChanged is not called; onClearClicked is the caller's only signal
                // for this case.
                IconButton(
                    onClick = {
                        text = ""
                        onClearClicked()
                    },
                    content = clearIconComposable
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.colorRed,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Uses a plain Column with verticalScroll, so every group and item is composed at once rather than
 * lazily.
 */
@Composable
fun ListOfItems(items: List<SearchItemGroup>, onItemSelected: (SearchItem) -> Unit) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Separators go only between groups: three groups give two separators and none above
            // the first header.
            items.forEachIndexed { groupIndex, group ->
                if (groupIndex > 0) {
                    HorizontalSeparator()
                }
                ComponentListHeaderPlain(title = group.title)

                // Rows appear in the order of group.items, under the header of their group.
                group.items.forEach { item ->
                    SearchListItem(
                        item = item,
                        leadingIcon = {
                            if (item.iconPath != null) {
                                // The icon and its 12dp gap are emitted only when iconPath is
                                // non-null; otherwise the row has no icon space at all.
                                Box(modifier = Modifier.size(24.dp)) {
                                    // Coil loads the path asynchronously with a crossfade, and the
                                    // image is tinted with onPrimary so that it matches the row
                                    // text colour.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(item.iconPath)
                                            .crossfade(true)
                                            .build(),
                                        contentDescription = item.iconPath,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary)
                                    )
                                }
                                Spacers.spacerHorizontal(12.dp)
                            }
                        },
                        onItemSelected = onItemSelected
                    )
                }
            }
        }
    }
}
