/*
 * Renders a trophy detail screen in Jetpack Compose. A scaffold holds a top bar with a back button
 * above a scrolling column, which shows a title with a thumb-up button, a row of photos, a row of
 * attributes, an optional water card and an optional report button. TrophyCytaNiaScreen feeds the
 * view model's state into CytaNiaScaffold and sends thumb-up, photo and report events to its
 * onAction. Water-card clicks go to a separate callback. A one-time LaunchedEffect runs
 * CytaNiaEffectsCoroutine with the entry and the Android context. CytaNiaScaffold tracks the
 * view's size class and derives isTall, which switches the layout of the photo and attribute rows.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.effect

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Divider
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.contests.components.CatchAttributeItem
import app.fishing.model.ComponentImageBoxState
import app.geo.ActivityBadge
import app.resource.ids.AppDrawables
import app.resource.ids.AppStrings
import app.ui.onViewSizeClassChanged
import app.components.CapsuleButtonWithContent
import app.components.ComponentImageBox
import app.components.HorizontalStack
import app.components.ComponentWaterInfoItem
import app.components.listItemText
import eu.eldenia.core.measurement.centimetersToMetersLong
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import ui.systembars.rememberModalSheetState
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppTheme
import ui.theme.medium
import ui.theme.overlineStyle
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical
import ui.theme.subtitle2Style

/**
 * smallGap spaces the photos, and mediumGap spaces the attributes and the top of the content
 * column.
 */
private val smallGap = 2.dp
private val mediumGap = 8.dp
private val cornerRadius = 12.dp
/**
 * Shared with the photo and attribute rows as the shape handed to HorizontalStack, and visible to
 * other files in the module.
 */
internal val cardShape = RoundedCornerShape(cornerRadius)

/**
 * The when is an expression with no else branch, so these four branches must cover every
 * ActivityBadge value. Adding a badge will not compile until it gets a string here.
 */
val ActivityBadge.text: String
    @Composable
    get() = stringResource(
        when (this) {
            ActivityBadge.MOST_POPULAR -> AppStrings.mostPopular
            ActivityBadge.HIGH_ACTIVITY_30_DAYS -> AppStrings.highActivity30Days
            ActivityBadge.AVERAGE_ACTIVITY_30_DAYS -> AppStrings.averageActivity30Days
            ActivityBadge.TRENDING_NOW -> AppStrings.trendingNow
        }
    )

/**
 * Lays out the attributes through HorizontalStack, which hands back an itemWidth that every
 * CatchAttributeItem uses as its fixed width.
 */
@Composable
private fun AttributesRow(attributes: kotlin.collections.List<Attribute>, isTall: Boolean) {
    HorizontalStack(
        itemCount = attributes.size,
        spacing = mediumGap,
        isCompact = isTall,
        shape = cardShape,
        // One item per row on tall layouts, two otherwise
        maxItems = if (isTall) 1 else 2
    ) { itemWidth ->
        attributes.forEachIndexed { i, item ->
            CatchAttributeItem(
                item = item,
                modifier = Modifier.width(itemWidth)
            )
            // Spacers go only between items, so n attributes get n-1 gaps; for example, three
            // attributes get two 8 dp gaps.
            if (i < attributes.lastIndex) spacerHorizontal(mediumGap)
        }
    }
}

/**
 * Shows each photo as a square itemWidth wide, using a placeholder drawable until the image loads.
 * A tap passes the same PhotoUrl back through onPhotoClick.
 */
@Composable
private fun PhotosRow(
    photos: kotlin.collections.List<PhotoUrl>,
    isTall: Boolean,
    onPhotoClick: (PhotoUrl) -> Unit
) {
    HorizontalStack(
        itemCount = photos.size,
        spacing = smallGap,
        isCompact = isTall,
        shape = cardShape
    ) { itemWidth ->
        photos.forEachIndexed { i, photo ->
            ComponentImageBox(
                state = ComponentImageBoxState(
                    photoUrl = photo.value,
                    placeholderImageId = AppDrawables.photoPlaceholder
                ),
                modifier = Modifier
                    .size(itemWidth)
                    .background(AppColors.colorSilver)
                    .border(
                        1.dp,
                        Color.White.copy(alpha = 0.05f)
                    ),
                isClickable = true,
                onClick = { onPhotoClick(photo) }
            )
            // Same between-items rule as the attribute row, with the narrower 2 dp gap.
            if (i < photos.lastIndex) spacerHorizontal(smallGap)
        }
    }
}

/**
 * Shows a thumbs-up icon over the current count. The background is red when the user has thumbed
 * up and charcoal otherwise.
 */
@Composable
fun ThumbUpButton(
    state: ThumbUp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Both values track the latest ThumbUp passed in, so the count and colour follow each
    // recomposition.
    val count by rememberUpdatedState(state.count)
    val isThumbedUp by rememberUpdatedState(state.isThumbedUp)

    // Animates the change between the two colours whenever isThumbedUp flips, instead of switching
    // at once.
    val buttonColor by animateColorAsState(
        targetValue = if (isThumbedUp) {
            AppColors.colorRed
        } else {
            AppColors.colorCharcoal
        },
        label = "Thumb Up button background color"
    )
    // matchHeightConstraintsFirst derives the width from the height. The caller fixes the height
    // to AppDimens.iconSize, so the button comes out square.
    CapsuleButtonWithContent(
        onClick = onClick,
        enabled = enabled,
        backgroundColor = buttonColor,
        elevation = 0.dp,
        contentPadding = PaddingValues(12.dp, 6.dp),
        orientation = Orientation.Vertical,
        modifier = modifier.aspectRatio(1f, matchHeightConstraintsFirst = true)
    ) {
        Icon(
            painter = painterResource(id = AppDrawables.thumbsUp),
            contentDescription = "Thumbs up icon",
            tint = MaterialTheme.colors.onPrimary
        )
        Text(
            text = count.toString(),
            style = overlineStyle.medium(),
            color = MaterialTheme.colors.onPrimary
        )
    }
}

/**
 * Puts the title and subtitle on the left and the thumb-up button on the right. A tap on the
 * button calls onThumbUp.
 */
@Composable
private fun TrophyTitleRow(
    state: CytaNiaUiState,
    modifier: Modifier,
    onThumbUp: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // weight(1f) gives the text column all the width the button leaves, keeping the square
        // button at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp)
        ) {
            // A title that is empty or only whitespace is replaced by the untitled-trophy string.
            val titleText = state.title.takeIf { it.isNotBlank() }
                ?: stringResource(AppStrings.untitledTrophy)

            Text(
                text = titleText,
                style = MaterialTheme.typography.h5,
                color = MaterialTheme.colors.onPrimary,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = state.subtitle,
                style = MaterialTheme.typography.subtitle1,
                color = AppColors.colorSilver,
                fontWeight = FontWeight.Medium
            )
        }
        spacerHorizontal(12.dp)
        ThumbUpButton(
            state = state.thumbUp,
            onClick = onThumbUp,
            modifier = Modifier.height(AppDimens.iconSize)
        )
    }
}

/**
 * Shows the water's name, subtitle, depth-map value and thumbnail. Unless hidden, a red action row
 * below them passes this WaterInfo to onWaterInfoClick.
 */
@Composable
private fun WaterInfoCard(
    modifier: Modifier,
    waterInfo: WaterInfo,
    hideReportButton: Boolean,
    onWaterInfoClick: (WaterInfo) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top, unbounded = true)
            .background(AppColors.colorOverlayDark, shape = RoundedCornerShape(12.dp)),
    ) {
        // A blank water name falls back to the unnamed-water string, in the same way as the trophy
        // title.
        ComponentWaterInfoItem(
            title = waterInfo.name.value.takeIf {
                it.isNotBlank()
            } ?: stringResource(AppStrings.unnamedWater),
            subtitle = waterInfo.characteristics.firstOrNull()?.text
                ?: waterInfo.geocodedLocation,
            value = waterInfo.depthMap.coverage.centimetersToMetersLong(),
            highlighted = waterInfo.hasDepthMaps3D(),
            photoUrl = waterInfo.thumbnailUrl.value
        )
        // hideReportButton removes both the divider and the action row, leaving only the info
        // item.
        if (!hideReportButton) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = AppDimens.padding),
                thickness = 1.dp,
                color = AppColors.colorOverlayDark,
            )
            listItemText(
                title = stringResource(AppStrings.waterInfoButton),
                titleStyle = subtitle2Style,
                textColor = AppColors.colorRed,
                onClick = { onWaterInfoClick(waterInfo) }
            )
        }
    }
}

/**
 * Builds the scrolling body from top to bottom in a fixed order: title, photos, attributes, water
 * card, report button. Thumb-up, photo and report taps are wrapped as CytaNiaEvent values and
 * passed to onEvent.
 */
@Composable
private fun PhotosAndContentPreview(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    state: CytaNiaState = CytaNiaState(),
    hideReportButton: Boolean = false,
    isTall: Boolean = true,
    onEvent: (CytaNiaEvent) -> Unit = {},
    onWaterInfoClick: (WaterInfo) -> Unit = {},
) {
    val content = state.contentState
    val waterInfo = state.valroVanState
    Column(
        modifier = modifier.verticalScroll(scrollState),
    ) {
        spacerVertical(mediumGap)
        // One padding modifier shared by the title row, the water card and the report box, so
        // their horizontal insets line up.
        val rowModifier = Modifier.padding(horizontal = AppDimens.padding)

        TrophyTitleRow(
            state = content,
            modifier = rowModifier
        ) {
            // The trailing lambda is TrophyTitleRow's onThumbUp, turned into the OnThumbUp event.
            onEvent(CytaNiaEvent.OnThumbUp)
        }

        spacerVertical(16.dp)

        PhotosRow(
            photos = content.photos,
            isTall = isTall
        ) { photoUrl -> onEvent(CytaNiaEvent.OnPhotoClick(photoUrl)) }

        spacerVertical(12.dp)

        AttributesRow(
            attributes = content.attributes.list,
            isTall = isTall
        )
        // The 4 dp spacer is added without animation when water info is present, while the card
        // below animates in.
        if (waterInfo != WaterInfo.EMPTY) {
            spacerVertical(4.dp)
        }
        // Visibility depends on a comparison with WaterInfo.EMPTY, so the card shows for any other
        // value.
        AnimatedVisibility(visible = waterInfo != WaterInfo.EMPTY) {
            WaterInfoCard(
                modifier = rowModifier,
                waterInfo = waterInfo,
                hideReportButton = hideReportButton,
                onWaterInfoClick = onWaterInfoClick
            )
        }

        // Depends only on the content state's flag, independent of hideReportButton, which affects
        // only the water card's action.
        if (content.isReportButtonVisible) {
            spacerVertical(24.dp)
            Box(
                modifier = rowModifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                TextButton(onClick = {
                    onEvent(CytaNiaEvent.OnReportCatch)
                }) {
                    Text(
                        text = stringResource(id = AppStrings.reportCatch),
                        color = MaterialTheme.colors.secondaryVariant,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }

        // Leaves space at the bottom so the last item can scroll clear of the screen edge.
        spacerVertical(36.dp)
    }
}

/**
 * Wraps the content in a Material scaffold with a back arrow in the top bar. Window size changes
 * are turned into the isTall flag passed to the content.
 */
@Composable
fun CytaNiaScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    cytaNiaState: CytaNiaState = CytaNiaState(),
    hideReportButton: Boolean = false,
    onAction: (CytaNiaEvent) -> Unit = {},
    onWaterInfoClick: (waterInfo: WaterInfo) -> Unit = {},
    onNavigateBack: () -> Unit = {},
) {
    // Starts from the size class of a zero size, whose height class is Compact, so isTall is false
    // on the first frame. It updates once onViewSizeClassChanged reports the real size.
    var viewSize by remember {
        mutableStateOf(WindowSizeClass.calculateFromSize(DpSize.Zero))
    }
    // These wrappers let the top bar and content call the newest onAction and onNavigateBack
    // passed in, without rebuilding the lambdas that capture them.
    val currentOnAction by rememberUpdatedState(onAction)
    val currentOnNavigateBack by rememberUpdatedState(onNavigateBack)
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .onViewSizeClassChanged { viewSize = it },
        scaffoldState = scaffoldState,
        topBar = {
            Column(
                modifier = Modifier.heightIn(min = AppDimens.appBarHeight)
            ) {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = AppStrings.defaultTrophyTitle))
                    },
                    navigationIcon = {
                        androidx.compose.material.IconButton(
                            onClick = { currentOnNavigateBack() }
                        ) {
                            Icon(
                                painter = painterResource(id = AppDrawables.arrowBack),
                                contentDescription = "ComponentInfoTopBar back button",
                                tint = MaterialTheme.colors.onPrimary
                            )
                        }
                    },
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSteel
                )
            }
        },
        content = { contentPadding ->
            PhotosAndContentPreview(
                modifier = Modifier
                    .padding(contentPadding),
                scrollState = scrollState,
                state = cytaNiaState,
                hideReportButton = hideReportButton,
                isTall = viewSize.heightSizeClass != androidx.compose.material3.windowsizeclass.WindowHeightSizeClass.Compact,
                onEvent = currentOnAction,
                onWaterInfoClick = onWaterInfoClick,
            )
        }
    )
}

/**
 * Entry point for the screen. It reads state from the view model, sends user actions back to it,
 * and forwards back, water-selection and photo-selection callbacks to the caller.
 */
@Composable
fun TrophyCytaNiaScreen(
    viewModel: TrophyReportViewModel,
    showPlaceButton: Boolean,
    entry: Trophy,
    onBackClick: () -> Unit,
    onWaterSelected: (waterInfo: WaterInfo) -> Unit = {},
    onPhotosSelected: (List<PhotoUrl>, Int, String) -> Unit
) {
    AppTheme(true) {
        val context = LocalContext.current
        val chooserTitle = stringResource(AppStrings.reportCatch)
        // The cast requires the composition's context to be an Activity; any other context throws
        // ClassCastException here.
        val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)

        val modifier: Modifier = Modifier
        val scaffoldState = rememberScaffoldState()
        val scrollState = rememberScrollState()
        val sheetState = rememberModalSheetState()
        val backgroundColor = MaterialTheme.colors.background

        // SideEffect runs after every successful composition, so the system bars are reapplied
        // with the current sheet state, size class and background each time.
        SideEffect {
            ui.systembars.updateSystemBars(
                sheetState = sheetState,
                viewSizeClass = windowSizeClass,
                background = backgroundColor
            )
        }
        // Keyed on a constant, so this runs once while the screen stays in composition: the entry
        // reaches the view model, then its effects are collected until the screen leaves
        // composition.
        LaunchedEffect(key1 = true) {
            // The coroutine object is invoked with the effect's CoroutineScope, so anything it
            // starts in that scope is cancelled with the effect. Its context, chooser title and
            // callback are the values captured on this first run.
            CytaNiaEffectsCoroutine(viewModel, entry, context, chooserTitle, onPhotosSelected)(this)
        }
        // The place flag is inverted into hideReportButton, and viewModel::onAction receives every
        // CytaNiaEvent from the content.
        CytaNiaScaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            scrollState = scrollState,
            cytaNiaState = viewModel.state,
            hideReportButton = !showPlaceButton,
            onAction = viewModel::onAction,
            onWaterInfoClick = onWaterSelected,
            onNavigateBack = onBackClick
        )
    }
}
