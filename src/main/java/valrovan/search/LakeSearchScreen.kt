/*
 * Renders a Material 3 search bar for a bottom-sheet map screen. When expanded, the bar shows a
 * no-internet message, a scrollable list of search results, or an info placeholder.
 * LakeSearchScreen keeps its own saveable expanded flag and reads query text, enabled state, the
 * getActive flag and results from SearchScreenState. It reports query edits, expansion changes,
 * selections and close clicks through callbacks. A LaunchedEffect keyed on the bottom sheet's
 * current value collapses the bar and calls onClose whenever the sheet settles partially or half
 * expanded, and WaterAreaList turns each SearchResult variant into a header or a clickable row.
 */
package valrovan.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.ComponentListHeaderPlain
import app.components.NoInternetLayout
import app.components.componentInfoRegular
import app.components.listItemText
import app.geo.SearchResult
import app.resources3.IconResources
import app.resources3.Strings
import app.search.state.SearchScreenState
import sheets.BottomSheetScaffoldState
import sheets.SheetValue
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.body1Style

/**
 * Centered info message, padded horizontally by AppDimens.padding and vertically by
 * AppDimens.fabSize. It fills the expanded bar when getActive is true but there are no results.
 */
@Composable
fun InitialMapSearchContent(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        componentInfoRegular(
            title = stringResource(Strings.componentInfoTitle),
            text = stringResource(Strings.componentInfoSubtitle),
            modifier =
                Modifier.padding(
                    horizontal = AppDimens.padding,
                    vertical = AppDimens.fabSize,
                ),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LakeSearchScreen(
    state: SearchScreenState,
    scaffoldState: BottomSheetScaffoldState,
    onActiveChange: (Boolean) -> Unit = {},
    onWaterAreaSelected: (SearchResult) -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Local expanded flag, separate from state.getActive(). rememberSaveable keeps it across
    // recreation. It is changed by the bar itself, the leading icon, a result selection and the
    // sheet effect below.
    val (active, setActive) = rememberSaveable { mutableStateOf(false) }
    // Placeholder built from two strings, the second lowercased, joined by ", " and ending in
    // "...". For example, "Search" and "Lakes" give "Search, lakes...".
    val title = "${stringResource(Strings.searchTitleStart)}, ${stringResource(Strings.searchTitleEnd).lowercase()}..."
    val sheetValue = scaffoldState.bottomSheetState.currentValue

    // Restarts each time the sheet's current value changes, including the first composition. Any
    // other sheet value leaves the bar as it is.
    LaunchedEffect(sheetValue) {
        if (scaffoldState.bottomSheetState.currentValue == SheetValue.PartiallyExpanded ||
            scaffoldState.bottomSheetState.currentValue == SheetValue.HalfExpanded
        ) {
            // Collapses only the local flag; onActiveChange is not called here, so the caller
            // learns of it only through onClose.
            setActive(false)
            // hide search
            onClose()
        }
    }

    // Provides body1Style as the default text style for the input field inside the bar; the
    // placeholder also sets it explicitly.
    CompositionLocalProvider(LocalTextStyle provides body1Style) {
        // The query shown is always read back from state, so typed text appears only after the
        // caller updates state through onQueryChange. The IME search action is ignored, and the
        // bar is disabled while state.getVisible() is false.
        SearchBar(
            query = state.getSearchText(),
            onQueryChange = {
                onQueryChange(it)
            },
            onSearch = {
                // do nothing
            },
            active = active,
            onActiveChange = {
                setActive(it)
                onActiveChange(it)
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppDimens.padding,
                        top = 0.dp,
                        end = AppDimens.padding,
                        bottom = 12.dp,
                    ),
            enabled = state.getVisible(),
            placeholder = {
                Text(
                    text = title,
                    color = AppColors.colorSilver,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = body1Style,
                )
            },
            leadingIcon = {
                val leadingIconRes =
                    if (active) {
                        // Marker icon while expanded, label icon while collapsed, with the tint
                        // below switching white and silver the same way.
                        IconResources.markerIconRes
                    } else {
                        IconResources.labelIconRes
                    }
                Image(
                    painter = painterResource(id = leadingIconRes),
                    contentDescription = "leadingIcon",
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickable {
                                // Clicking the leading icon collapses only the local flag without
                                // calling onActiveChange.
                                setActive(false)
                            },
                    colorFilter =
                        ColorFilter.tint(
                            if (active) {
                                AppColors.colorWhite
                            } else {
                                AppColors.colorSilver
                            },
                        ),
                )
            },
            trailingIcon =
                if (state.getSearchText().isNotEmpty()) {
                    {
                        // The close icon exists only while the query is non-empty; passing null
                        // instead removes the trailing slot entirely.
                        Image(
                            painter = painterResource(id = IconResources.trackIconRes),
                            contentDescription = "closeIcon",
                            modifier =
                                Modifier
                                    .size(24.dp)
                                    .clickable {
                                        // Delegates closing to the caller: this click neither
                                        // clears the query nor changes the expanded flag itself.
                                        onClose()
                                    },
                            colorFilter = ColorFilter.tint(AppColors.colorWhite),
                        )
                    }
                } else {
                    null
                },
            colors =
                SearchBarDefaults.colors(
                    containerColor =
                        if (active) {
                            // Container is slate while expanded and steel while collapsed; the
                            // divider stays steel in both.
                            AppColors.colorSlate
                        } else {
                            AppColors.colorSteel
                        },
                    dividerColor = AppColors.colorSteel,
                    inputFieldColors =
                        TextFieldDefaults.colors().copy(
                            focusedTextColor = AppColors.colorWhite,
                            unfocusedTextColor = AppColors.colorWhite,
                            cursorColor = AppColors.colorCursor,
                        ),
                ),
        ) {
            // Branch order matters: a false getActive() shows the no-internet layout even when
            // results exist, and results win over the info placeholder.
            when {
                // no internet
                !state.getActive() -> {
                    NoInternetLayout(
                        modifier =
                            Modifier.padding(
                                horizontal = AppDimens.padding,
                                vertical = AppDimens.fabSize,
                            ),
                        message = stringResource(Strings.noInternetMessage),
                    )
                }

                // show search results
                !state.isEmptyResults() -> {
                    // Items from getItems() that are not SearchResult are dropped. A selection is
                    // reported first, then the bar collapses locally, again without calling
                    // onActiveChange.
                    WaterAreaList(state.getItems().filterIsInstance<SearchResult>(), onWaterAreaSelected = {
                        onWaterAreaSelected(it)
                        setActive(false)
                    })
                }

                // show initial map search content
                else -> {
                    InitialMapSearchContent()
                }
            }
        }
    }
}

/**
 * Draws every entry in a scrolling Column, so all rows are composed at once rather than lazily,
 * and a long list costs every row.
 */
@Composable
fun WaterAreaList(
    list: List<SearchResult>,
    onWaterAreaSelected: (SearchResult) -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Iterate over each item in the list
        list.forEach { item ->
            val title: String
            // Nullable so variants can pass a missing subtitle; each of the four branches below
            // assigns both values exactly once.
            val subtitle: String?

            when (item) {
                is SearchResult.TitleOnlyResult -> {
                    title = item.title
                    // A title-only result reuses its title as subtitle, but the header it becomes
                    // shows only the title.
                    subtitle = item.title
                }

                is SearchResult.SpannableWaterResult -> {
                    // Spannable titles are flattened with toString(), so any styling spans are
                    // lost in the row.
                    title = item.titleSpannable.toString()
                    subtitle = item.subtitle
                }

                is SearchResult.BoundedWaterResult -> {
                    title = item.title
                    subtitle = item.subtitle
                }

                is SearchResult.RegionSpannableResult -> {
                    title = item.titleSpannable.toString()
                    subtitle = item.subtitle
                }
            }

            // Display based on the type of item
            when (item) {
                is SearchResult.TitleOnlyResult -> {
                    // Title-only results become non-clickable section headers on the theme
                    // background; every other variant is a row whose click passes the original
                    // item to onWaterAreaSelected.
                    ComponentListHeaderPlain(
                        title = title,
                        modifier = Modifier.background(MaterialTheme.colors.background),
                    )
                }
                else -> {
                    // Clickable item handling for other types
                    listItemText(
                        title = title,
                        subtitle = subtitle,
                        onClick = {
                            onWaterAreaSelected(item)
                        },
                    )
                }
            }
        }
    }
}
