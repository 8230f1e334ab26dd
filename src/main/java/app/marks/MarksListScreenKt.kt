/*
 * Shows a user's marks as one of five screens: loading, no filter results, empty, list or grid. It
 * crossfades between them according to the current MarksState. The state's marks are groups, and
 * each group has a header state and its own marks. Every list and grid layout walks those groups
 * in order, emitting a header, the group's cards, and then either a separator or, after the last
 * group, a spacer of AppDimens.fabSize. The grid has two layouts: portrait packs cards two per
 * row, and landscape puts each group into one horizontal stack of at most four visible cards.
 * Callers pass the State object itself, and each screen reads its value while composing.
 */
package app.marks

import android.content.res.Configuration
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.componentInfoRegular
import app.components.HorizontalSeparator
import app.components.LazyHorizontalStack
import app.fishing.res.IntegerIds
import app.fishing.res.StringIds
import marks.components.ListHeader
import marks.components.MarkCard
import ui.extensions.supportWideScreenPadding
import ui.theme.AppDimens
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical

@Composable
fun MarksListScreen(
    state: State<MarksState>,
    texts: MarksScreenTexts,
    contentPadding: PaddingValues = PaddingValues(),
    onMarkClick: (MarkItem) -> Unit = {},
    onAddMarkButtonClick: () -> Unit = {}
) {
    // Orientation is read once here and passed both to the no-results screen and to the choice
    // between the two grid layouts.
    val isScreenPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // The fade is keyed on which screen shows, so a change of screen fades while an update within
    // one screen keeps it (and its scroll position).
    val screen = with(state.value) {
        // Branch order decides which screen wins when flags overlap. Loading beats everything. An
        // active filter with no groups shows the no-results screen rather than the empty-state
        // screen. For example, loading=false, filterActive=true and empty marks give 1, while the
        // same state with filterActive=false gives 2. Non-empty marks pick list (3) or grid (4)
        // from the list flag. Only the group list's emptiness is checked, not whether the groups
        // hold marks.
        when {
            loading -> 0
            filterActive && marks.isEmpty() -> 1
            marks.isEmpty() -> 2
            list -> 3
            else -> 4
        }
    }
    // The fade duration comes from an integer resource.
    Crossfade(
        targetState = screen,
        animationSpec = tween(
            durationMillis = integerResource(IntegerIds.animationDuration)
        ),
        label = "Mark List"
    ) { newScreen ->
        when (newScreen) {
            0 -> LoadingScreen()
            1 -> NoFilterResultsScreen(state.value.searchActive, isScreenPortrait)
            2 -> EmptyMarksScreen(texts, onAddMarkButtonClick)
            3 -> MarkListScreen(state, contentPadding, onMarkClick)
            else -> if (isScreenPortrait) {
                // The portrait grid applies no content padding itself, so a Column wraps it to add
                // the padding. The landscape grid pads its own LazyColumn.
                Column(Modifier.padding(contentPadding)) { MarkGridScreenPortraitImpl(state, onMarkClick) }
            } else {
                MarkGridScreenLandscapeImpl(state, contentPadding, onMarkClick)
            }
        }
    }
}

@Composable
private fun EmptyMarksScreen(
    marksScreenTexts: MarksScreenTexts,
    onAddMarkButtonClick: () -> Unit
) {
    // The info block is centred both ways, with wide-screen padding applied to the column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .supportWideScreenPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this screen offers a call to action: a 48dp white button with black text that
        // invokes onAddMarkButtonClick.
        componentInfoRegular(
            title = stringResource(marksScreenTexts.noMarksTitleRes),
            text = stringResource(marksScreenTexts.noMarksDescriptionRes),
            bottomContent = {
                Button(
                    onClick = { onAddMarkButtonClick() },
                    modifier = Modifier.height(48.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                ) {
                    Text(
                        stringResource(marksScreenTexts.buttonTextRes),
                        Modifier.padding(start = 6.dp, end = 6.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                }
            }
        )
    }
}

@Composable
private fun NoFilterResultsScreen(
    searchActive: Boolean,
    isScreenPortrait: Boolean,
) {
    // A text search gets its own description; any other active filter gets the generic one.
    val descriptionRes =
        if (searchActive) StringIds.noFilterResultsSearchDescription else StringIds.noFilterResultsDescription
    Column(
        modifier = Modifier
            .fillMaxSize()
            .supportWideScreenPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        componentInfoRegular(
            title = stringResource(StringIds.noFilterResultsTitle),
            text = stringResource(descriptionRes),
            modifier = if (isScreenPortrait) Modifier.widthIn(max = 248.dp) else Modifier
        )
    }
}

@Composable
private fun LoadingScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 24dp spinner with a 2dp stroke, in the theme's secondary colour, is centred on the
        // screen.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colors.secondary,
            strokeWidth = 2.dp
        )
    }
}

@Composable
private fun MarkGridScreenPortraitImpl(
    marksState: State<MarksState>,
    onMarkClick: (MarkItem) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Each group adds one header item, one item per grid row, and one trailing item to the
        // same LazyColumn.
        marksState.value.marks.forEachIndexed { rowIndex, row ->
            item {
                ListHeader(listHeaderState = row.listHeaderState)
            }
            // Two marks per grid row; a row is keyed by its first mark
            val gridItems: List<List<MarkItem>> =
                row.marks.chunked(2)
            // chunked(2) never produces an empty chunk, so first() cannot fail, and a row takes
            // its key from its first mark. For example, 5 marks chunk into sizes 2, 2 and 1,
            // giving three items keyed by the ids of marks 0, 2 and 4.
            items(gridItems.size, key = { index: Int ->
                gridItems[index].first().markId
            }) { position: Int ->
                val rowItems = gridItems[position]

                // The row fills the width but aligns its content to the start. Its width is capped
                // at the screen width plus two paddings, so that the edge spacers below fit.
                LazyRow(
                    modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.Start).widthIn(
                        max = LocalConfiguration.current.screenWidthDp.dp + AppDimens.padding * 2
                    ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The leading and trailing spacer items inset the cards by AppDimens.padding
                    // at both ends. The 12dp arrangement gap also applies between the spacers and
                    // the cards.
                    item {
                        spacerHorizontal(AppDimens.padding)
                    }
                    items(
                        count = rowItems.size,
                        key = { index: Int ->
                            rowItems[index].markId
                        }
                    ) { i: Int ->
                        MarkCard(
                            mark = rowItems[i],
                            isList = marksState.value.list,
                            onClick = { mark -> onMarkClick(mark) }
                        )
                    }
                    item {
                        spacerHorizontal(AppDimens.padding)
                    }
                }
                // A 14dp gap follows each grid row inside the same item, so it is keyed together
                // with that row.
                spacerVertical(14.dp)
            }
            item {
                // Groups other than the last are followed by a full-width separator. The last one
                // instead gets a spacer of AppDimens.fabSize at the list's end.
                if (rowIndex < marksState.value.marks.lastIndex) HorizontalSeparator(Modifier.fillMaxWidth()) else spacerVertical(
                    AppDimens.fabSize
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MarkGridScreenLandscapeImpl(
    marksState: State<MarksState>,
    contentPadding: PaddingValues,
    onMarkClick: (MarkItem) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.padding(contentPadding),
    ) {
        marksState.value.marks.forEachIndexed { rowIndex, row ->
            stickyHeader {
                ListHeader(listHeaderState = row.listHeaderState)
            }
            item {
                // The whole group sits in one item: a stack with 12dp spacing and maxItems = 4.
                // Its content lambda receives an itemWidth that each card is sized to.
                LazyHorizontalStack(
                    row.marks.size,
                    12.dp,
                    shape = RectangleShape,
                    maxItems = 4
                ) { itemWidth ->
                    items(
                        count = row.marks.size,
                        key = { index: Int -> row.marks[index].markId }
                    ) { index: Int ->
                        MarkCard(
                            mark = row.marks[index],
                            isList = marksState.value.list,
                            width = itemWidth,
                            onClick = { mark -> onMarkClick(mark) }
                        )
                        // The spacer goes only between cards, so the last card in a group has none
                        // after it.
                        if (index < row.marks.lastIndex) {
                            spacerHorizontal(12.dp)
                        }
                    }
                }
            }
            item {
                // This is the same group-ending rule as the portrait grid: a separator between
                // groups and a fabSize spacer after the last.
                if (rowIndex < marksState.value.marks.lastIndex) HorizontalSeparator(Modifier.fillMaxWidth()) else spacerVertical(
                    AppDimens.fabSize
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MarkListScreen(
    marksState: State<MarksState>,
    contentPadding: PaddingValues,
    onMarkClick: (MarkItem) -> Unit
) {
    // The LazyColumn sits inside a verticalScroll, so it must get a bounded height. Compose
    // rejects a lazy list measured with infinite height, and the fixed screen-height size supplies
    // the bound.
    LazyColumn(
        modifier = Modifier
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .height(LocalConfiguration.current.screenHeightDp.dp)
    ) {
        marksState.value.marks.forEachIndexed { rowIndex, row ->
            stickyHeader {
                ListHeader(listHeaderState = row.listHeaderState)
            }
            // These items carry no key, so a card is identified only by its position within the
            // LazyColumn.
            items(
                count = row.marks.size,
                contentType = { null }
            ) { index: Int ->
                MarkCard(
                    mark = row.marks[index],
                    isList = marksState.value.list,
                    onClick = { mark -> onMarkClick(mark) }
                )
            }
            // A separator goes between groups, and after the last group a fabSize spacer ends the
            // list.
            item {
                if (rowIndex < marksState.value.marks.lastIndex) HorizontalSeparator(Modifier.fillMaxWidth()) else spacerVertical(
                    AppDimens.fabSize
                )
            }
        }
    }
}
