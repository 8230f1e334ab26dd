/*
 * Builds the content of a bottom sheet: a lake search screen, a strip of latest catches for one
 * country, and a list of popular waters nearby. MainBottomSheetScreen is the entry point. It
 * records the sheet's position while visible and hides or partially expands the sheet when not. It
 * also measures its own column and passes that size and a screen size down to
 * FDBottomSheetContentImpl. User choices travel upward only as OverlayAction values through
 * onFDBottomSheetAction, while sheet motion runs as suspend calls on scaffoldState launched in the
 * caller's coroutineScope.
 */
package app.scan.splitter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.components.ComponentImageBox
import app.components.ComponentListHeaderPlainAction
import app.components.ComponentListHeaderPlain
import app.components.ItemList
import app.components.LazyHorizontalStack
import app.components.NoInternetLayout
import app.components.ComponentWaterInfoItem

import app.effect.text

import app.event2.OverlayAction
import app.event2.Select
import app.event2.SearchFieldActive
import app.event2.ShowMore
import app.event2.TrophySelected
import app.event2.WaterSelected

import app.fishing.model.ComponentImageBoxState

import app.search.state.SearchScreenState

import app.ui.screen.ScreenSize

import eu.eldenia.core.measurement.centimetersToMetersLong
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.PopularWater
import eu.eldenia.fishdeeper.R

import java.util.Locale

import valrovan.search.LakeSearchScreen

import sheets.BottomSheetScaffoldState
import sheets.SheetValue

import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical
import ui.theme.subtitle2Style

/**
 * Lays out the catches strip, the popular waters list and a closing 16dp spacer, in that order,
 * turning each click into an OverlayAction. Selecting a water also expands the sheet, while a
 * trophy or "more" click only dispatches. screenSize is forwarded as the width and height of
 * WaterSelected.
 */
@Composable
fun FDBottomSheetContentImpl(
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    screenSize: Size,
    latestCatchesSize: DpSize,
    latestCatchesUiState: CountryItemsState,
    popularWatersState: ItemList,
    onFDBottomSheetAction: (OverlayAction) -> Unit = {}
) {
    LatestCatches(latestCatchesUiState, latestCatchesSize, onTrophyClick = { trophy ->
        onFDBottomSheetAction(TrophySelected(trophy))
    }, onShowMore = { onFDBottomSheetAction(ShowMore.INSTANCE) })
    NearbyPopularWaters(popularWatersState) { popularWater ->
        onFDBottomSheetAction(
            WaterSelected(
                water = popularWater,
                screenWidth = screenSize.width,
                screenHeight = screenSize.height
            )
        )
        // expand() suspends until the sheet has moved, so it runs in the caller's scope, and the
        // WaterSelected action has already been dispatched synchronously before the sheet starts
        // moving.
        coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
    spacerVertical(16.dp)
}

/**
 * Renders nothing, header included, when the state is empty. Otherwise it shows a header with a
 * "more" action followed by a horizontal stack of trophy cards.
 */
@Composable
private fun LatestCatches(
    latestCatchesUiState: CountryItemsState,
    latestCatchesSize: DpSize,
    onTrophyClick: (Trophy) -> Unit,
    onShowMore: () -> Unit
) {
    if (!latestCatchesUiState.isEmpty) {
        // Keyed on the country code, so the display name is rebuilt only when the code changes.
        // For example, code "DE" under a default English locale gives "Germany", which is inserted
        // into the header title.
        val countryName = remember(latestCatchesUiState.countryCode) {
            mutableStateOf(
                Locale(
                    Locale.getDefault().language,
                    latestCatchesUiState.countryCode
                ).getDisplayCountry(Locale.getDefault())
            )
        }
        ComponentListHeaderPlainAction(
            title = stringResource(R.string.latest_title_latest_in, countryName.value),
            action = stringResource(R.string.latest_button_title_more),
            actionOnClick = onShowMore
        )
        // Items are keyed by trophy id, so the lazy list can keep each card's state when the list
        // changes. The itemSize handed to the content lambda is the size each card is drawn with.
        LazyHorizontalStack(
            itemCount = latestCatchesUiState.items.size,
            itemSize = latestCatchesSize.width,
            spacing = 4.dp,
            shape = RectangleShape,
            maxItems = 3
        ) { itemSize ->
            items(
                latestCatchesUiState.items.size,
                key = {
                    latestCatchesUiState.items[it].id.value
                }
            ) { index ->
                LatestCatchItem(
                    trophy = latestCatchesUiState.items[index],
                    size = itemSize,
                    onClick = {
                        onTrophyClick(
                            latestCatchesUiState.items[index]
                        )
                    }
                )
                // A 4dp gap follows every card but the last. With three items, spacers follow
                // indices 0 and 1 only.
                if (index < latestCatchesUiState.items.lastIndex) spacerHorizontal(4.dp)
            }
        }
        spacerVertical(16.dp)
    }
}

/**
 * Draws the trophy's first photo as a clickable image and places the thumbs-up badge at its
 * bottom-start corner.
 */
@Composable
private fun LatestCatchItem(trophy: Trophy, size: Dp, onClick: () -> Unit) {
    val firstPhoto = trophy.photos.firstOrNull()
    // Remembered per first photo, so the image state is rebuilt only when that photo changes. A
    // trophy with no photos gets a null photoUrl alongside the placeholder id.
    val state = remember(firstPhoto) {
        mutableStateOf(
            ComponentImageBoxState(
                photoUrl = firstPhoto?.value,
                placeholderImageId = R.drawable.ic_glyphs_general_techniques_live_bait_24dp,
                shape = RoundedCornerShape(12.dp)
            )
        )
    }
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.BottomStart
    ) {
        ComponentImageBox(state.value, modifier = Modifier.size(size), isClickable = true, onClick = onClick)
        // Composed after the image inside the Box, so it is drawn on top of it, and BottomStart
        // alignment keeps it at the bottom edge.
        ThumbUpGradientContent(trophy.thumbUp)
    }
}

/**
 * Shows the header and one row per PopularWater only when the list is non-empty. Items of other
 * types are dropped by filterIsInstance, so a list holding none of them still shows the header
 * alone.
 */
@Composable
private fun NearbyPopularWaters(popularWatersState: ItemList, onWaterClick: (PopularWater) -> Unit) {
    if (popularWatersState.items.isNotEmpty()) {
        ComponentListHeaderPlain(
            title = stringResource(R.string.nearby_lakes_header_title_popular_nearby)
        )
        // Without badges the source label is an empty string. The depth map's coverage is
        // converted from centimeters to meters.
        popularWatersState.items.filterIsInstance<PopularWater>().forEach { popularWater ->
            ComponentWaterInfoItem(
                title = popularWater.title.value,
                subtitle = popularWater.activityBadges.firstOrNull()?.text ?: "",
                value = popularWater.depthMap.coverage.centimetersToMetersLong(),
                highlighted = popularWater.hasDepthMaps3D,
                photoUrl = popularWater.thumbnailUrl.value,
                onClick = { onWaterClick(popularWater) }
            )
        }
    }
}

/**
 * Hosts the search screen above a scrolling column and keeps the sheet's position in step with
 * visible.
 */
@Composable
internal fun MainBottomSheetScreen(
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    visible: Boolean,
    onFDBottomSheetAction: (OverlayAction) -> Unit,
    latestCatchesUiState: CountryItemsState,
    lakeSearchUiState: SearchScreenState,
    popularWatersState: ItemList
) {
    // Starts at zero, so the first composition passes DpSize.Zero down as the catches size until
    // onSizeChanged reports a real size and triggers recomposition.
    val sheetSize = remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current
    val screenSize = ScreenSize.getScreenSize()
    val screenPixel = with(density) { screenSize.toSize() }
    // rememberSaveable keeps the recorded position across configuration changes. Its first value
    // is the sheet's position at first composition.
    val sheetRestoreSheetValue: MutableState<SheetValue> =
        rememberSaveable { mutableStateOf(scaffoldState.bottomSheetState.currentValue) }

    // While visible, store the current sheet value; otherwise move the sheet according to the stored value
    LaunchedEffect(visible) {
        // A change of visible cancels this effect while it is still running, so a pending hide or
        // partial expand animation stops before the new branch starts.
        if (visible) {
            sheetRestoreSheetValue.value = scaffoldState.bottomSheetState.currentValue
        } else {
            // Expanded and PartiallyExpanded both end hidden. Any other stored value, such as
            // Hidden, leaves the sheet where it is.
            when (sheetRestoreSheetValue.value) {
                SheetValue.Expanded -> {
                    scaffoldState.bottomSheetState.hide()
                }
                SheetValue.PartiallyExpanded -> {
                    scaffoldState.bottomSheetState.hide()
                }
                SheetValue.HalfExpanded -> {
                    // HalfExpanded returns to the partial position when the sheet supports one,
                    // and is hidden otherwise.
                    if (scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
                        scaffoldState.bottomSheetState.partialExpand()
                    } else scaffoldState.bottomSheetState.hide()
                }
                else -> {}
            }
        }
    }
    LakeSearchScreen(
        state = lakeSearchUiState,
        scaffoldState = scaffoldState,
        onActiveChange = { shouldShow ->
            coroutineScope.launch {
                // A false value is ignored. hide() is awaited in the same coroutine, so
                // SearchFieldActive is dispatched only after the sheet has finished hiding.
                if (shouldShow) {
                    scaffoldState.bottomSheetState.hide()
                    onFDBottomSheetAction(SearchFieldActive.INSTANCE)
                }
            }
        },
        onWaterAreaSelected = { searchResult ->
            onFDBottomSheetAction(
                Select(
                    waterArea = searchResult,
                    screenWidth = screenPixel.width,
                    screenHeight = screenPixel.height
                )
            )
            onFDBottomSheetAction(SearchTextChanged(""))
            coroutineScope.launch {
                // The selection and the cleared query have both been dispatched synchronously
                // before this coroutine starts expanding the sheet.
                scaffoldState.bottomSheetState.expand()
            }
        },
        onQueryChange = {
            onFDBottomSheetAction(SearchTextChanged(it))
        },
        onClose = {
            onFDBottomSheetAction(SearchTextChanged(""))
        }
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                // onSizeChanged reports pixels, which are turned into dp under the current
                // density; for example, 1080 px wide at density 2.625 becomes about 411 dp.
                // Because this modifier sits before verticalScroll, it reports the column's
                // visible size rather than the scrolled content height.
                sheetSize.value = with(density) { it.toSize().toDpSize() }
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (lakeSearchUiState.getActive())
            FDBottomSheetContentImpl(
                coroutineScope,
                scaffoldState,
                screenPixel,
                sheetSize.value,
                latestCatchesUiState,
                popularWatersState,
                onFDBottomSheetAction
            )
        else NoInternetLayout(modifier = Modifier.padding(AppDimens.padding, vertical = AppDimens.fabSize))
    }
}

/**
 * Renders a thumbs-up count badge over a dark bottom gradient, or nothing when the count is zero
 * or negative. For example, a count of 5 gives a red disc with a white thumb and the text "5".
 */
@Composable
fun ThumbUpGradientContent(
    thumbUp: ThumbUp
) {
    if (thumbUp.count > 0) {
        // Fades from transparent at the top to half-opaque black at the bottom, so the white icon
        // and count stand out against a photo.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent,
                AppColors.colorBlack.copy(alpha = 0.5f)
            )
        )
        // Only the bottom corners are rounded, at 12dp, matching the RoundedCornerShape(12.dp) of
        // the catch image the badge sits on.
        val shape = RoundedCornerShape(
            bottomEnd = 12.dp,
            bottomStart = 12.dp
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(gradient, shape),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, top = 6.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_glyphs_system_thumb_up_24dp),
                    contentDescription = "Thumb up",
                    modifier = Modifier
                        .size(18.dp)
                        .drawBehind {
                            // drawCircle without a center uses the middle of the drawing area, and
                            // a radius of 9dp gives an 18dp disc, the same as the icon's outer
                            // size.
                            drawCircle(
                                color = AppColors.colorRed,
                                radius = 9.dp.toPx()
                            )
                        }
                        // Shrink the icon to 12dp inside the circle
                        .layout { measurable, constraints ->
                            val ph = 12.dp.roundToPx()
                            // Pinning both min and max constraints forces the glyph to exactly
                            // 12dp whatever size(18.dp) offered, and the layout then reports 12dp
                            // as its own size.
                            val placeable = measurable.measure(
                                constraints.copy(
                                    minWidth = ph,
                                    maxWidth = ph,
                                    minHeight = ph,
                                    maxHeight = ph
                                )
                            )

                            // Verschiebung nach oben
                            val offsetY = (-0.5).dp.roundToPx()

                            layout(placeable.width, placeable.height) {
                                // The offset is rounded to whole pixels; at density 2.625, -0.5dp
                                // becomes -1 px, placing the glyph one pixel higher.
                                placeable.place(0, offsetY)
                            }
                        },
                    tint = AppColors.colorWhite
                )
                spacerHorizontal(4.dp)
                // The raw count is shown as plain digits with no formatting or abbreviation, so
                // 1200 appears as "1200".
                Text(
                    text = thumbUp.count.toString(),
                    color = AppColors.colorWhite,
                    style = subtitle2Style.medium()
                )
            }
        }
    }
}
