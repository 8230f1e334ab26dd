/*
 * Renders the lake card screen with Jetpack Compose. LakeCardScreen collects the view model's
 * state flow and passes the current LakeCardState to the stateless LakeCardScreenImpl, along with
 * callbacks that dispatch LakeCardAction values. LakeCardScreenImpl builds a scaffold with a
 * back-arrow top bar and a scrolling column that holds the header and the water info sections.
 * Over that column it fades the no-internet and loading overlays in and out. WaterInfoSection and
 * PremiumInfoBlock read the optional fields of a WaterInfo state, and fall back to fixed-height
 * placeholders while the state is Loading.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.components.AppTypography
import app.components.ButtonStyles
import app.components.Dimens
import ui.theme.SpacerHorizontal
import ui.theme.SpacerVertical
import app.components.Theme
import eu.eldenia.app.feature.lakecard.presentation.TrophiesGridComponent
import eu.eldenia.app.feature.lakecard.presentation.components.CardContent
import eu.eldenia.app.feature.lakecard.presentation.components.CardInfo
import eu.eldenia.app.feature.lakecard.presentation.components.CelestialBodyCard
import eu.eldenia.app.feature.lakecard.presentation.components.CelestialBodyState
import eu.eldenia.app.feature.lakecard.presentation.components.ShareTrophiesInstructionView
import eu.eldenia.app.feature.lakecard.presentation.components.SomethingWentWrongSection
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.fishdeeper.R
import logging.Logger
import ui.extensions.thenIf
import widgets.ActionButton
import app.components.HorizontalStack
import app.components.LazyHorizontalStack
import widgets.RoundedRectMainButtonText
import widgets.RoundedRectMainButtonWithSubtitle
import widgets.SectionHeader
import widgets.SectionHeaderWithActions
import widgets.SectionHeaderWithButton

/**
 * Emits the title and subtitle as two stacked Text calls with spacers. It relies on the caller's
 * Column for the vertical layout.
 */
@Composable
private fun HeaderSection(
    state: LakeCardState,
    modifier: Modifier = Modifier,
) {
    // Only WaterInfo carries a subtitle, so every other state still emits the second Text, with an
    // empty string.
    val subtitle = if (state is LakeCardState.WaterInfo) state.subtitle else null
    // Only an empty title falls back to the unknown-title resource. PremiumInfoBlock uses
    // isNotBlank instead, so a title of spaces is shown as is here but replaced there.
    val title = state.title
        .takeIf { it.isNotEmpty() }
        ?: stringResource(R.string.premium_notification_title_unknown)

    SpacerVertical(24.dp)

    Text(
        modifier = modifier,
        color = MaterialTheme.colors.onPrimary,
        text = title,
        style = AppTypography.withMediumWeight(AppTypography.getTitle3()),
    )

    SpacerVertical(4.dp)

    Text(
        modifier = modifier,
        color = ButtonStyles.onPrimary,
        text = subtitle.orEmpty(),
        style = AppTypography.withMediumWeight(AppTypography.getBody()),
    )

    SpacerVertical(16.dp)
}

/**
 * Screen displays info about selected water location.
 */
@Composable
fun LakeCardScreen(viewModel: LakeCardViewModel) {
    // collectAsState wraps the flow in a State. Reading state.value in the call below subscribes
    // this composable to each new emission.
    val state = viewModel.stateFlow.collectAsState()
    Logger.debug("_stateFlow updated: $state")

    // remember with no keys keeps a single lambda per call site for the life of this composition,
    // so LakeCardScreenImpl gets the same callback instances on every recomposition. The trophy
    // callback needs the explicit function type because its lambda uses the implicit parameter.
    LakeCardScreenImpl(
        state = state.value,
        onSeeHowClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnSeeHowToShareTrophiesClicked) }
        },
        onCloseSnackbarClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnCloseSnackbarClicked) }
        },
        onForecastClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnOpenForecastClicked) }
        },
        onNavigateBackClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnCloseClicked) }
        },
        onSeeAllClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnSeeAllTrophiesClicked) }
        },
        onTrophyClicked = remember<(Trophy) -> Unit> {
            { viewModel.dispatch(LakeCardAction.OnTrophyClicked(it)) }
        },
        on3DClicked = remember {
            { viewModel.dispatch(LakeCardAction.On3DClicked) }
        },
        onUnlockPremiumMapsClicked = remember {
            { viewModel.dispatch(LakeCardAction.OnUnlockPremiumMapsClicked) }
        },
    )
}

/**
 * @param onSeeHowClicked - Function is invoked when user clicks 'See how to' instruction
 */
@Composable
fun LakeCardScreenImpl(
    state: LakeCardState,
    onSeeHowClicked: () -> Unit,
    onCloseSnackbarClicked: () -> Unit,
    onForecastClicked: () -> Unit,
    onNavigateBackClicked: () -> Unit,
    onSeeAllClicked: () -> Unit,
    onTrophyClicked: (Trophy) -> Unit,
    on3DClicked: () -> Unit,
    onUnlockPremiumMapsClicked: () -> Unit,
) {
    // Only ORIENTATION_PORTRAIT counts as portrait. Landscape and undefined orientations both take
    // the landscape branches below.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    Scaffold(
        topBar = {
            Column {
                // The title slot is empty. navigationBarsPadding is added only outside portrait,
                // so the back icon is inset by the navigation bar there.
                TopAppBar(
                    title = {},
                    modifier = Modifier
                        .heightIn(min = Dimens.toolbarHeight)
                        .statusBarsPadding()
                        .thenIf(!isPortrait) { navigationBarsPadding() },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBackClicked) {
                            Icon(
                                imageVector = Icons.Rounded.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    actions = {},
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp,
                )

                // Gets the same conditional navigation-bar inset as the bar above, so both share
                // the same horizontal extent.
                Divider(
                    modifier = Modifier.fillMaxWidth()
                        .thenIf(!isPortrait) { navigationBarsPadding() },
                    color = ButtonStyles.divider,
                )
            }
        },
    ) {
        // Held outside the state checks, so the scroll position survives a change of state.
        val scrollState = rememberScrollState()
        // A 90dp top padding pushes the error and loading overlays below the header. Those
        // overlays are drawn over the scrolling column, not inside it. An empty title still shows
        // the fallback label, so the offset always applies.
        val topPadding = 90.dp

        // The scaffold's inner padding comes first, then the system bar insets. Scrolling is
        // enabled only for WaterInfo, so the Loading placeholders and the error state cannot be
        // scrolled.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(scrollState, state is LakeCardState.WaterInfo),
        ) {
            // weight(1f) gives the header all the width that the optional 3D button leaves free,
            // so a long title wraps instead of pushing the button off screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    HeaderSection(state = state)
                }

                // The 3D button appears only when a WaterInfo state reports 3D bathymetry. Its
                // width is at least 64dp.
                if (state is LakeCardState.WaterInfo && state.has3DBathymetry) {
                    ActionButton(
                        modifier = Modifier.widthIn(min = 64.dp),
                        onClick = on3DClicked,
                        orientation = Orientation.Vertical,
                    ) {
                        Text(text = "3D")
                    }
                }
            }

            // The water sections are drawn during Loading as well, so their headers and
            // placeholders sit under the spinner overlay. NoInternet and any other state show only
            // the header row.
            if (state is LakeCardState.Loading || state is LakeCardState.WaterInfo) {
                WaterInfoSection(
                    state = state,
                    onSeeHowClicked = onSeeHowClicked,
                    onCloseSnackbarClicked = onCloseSnackbarClicked,
                    onForecastClicked = onForecastClicked,
                    onSeeAllClicked = onSeeAllClicked,
                    onTrophyClicked = onTrophyClicked,
                    onUnlockPremiumMapsClicked = onUnlockPremiumMapsClicked,
                    isPortrait = isPortrait,
                )
                SpacerVertical(48.dp)
            }
        }

        // Shown only in the NoInternet state. On entry and exit it fades over 500 ms, so it stays
        // briefly visible after the state changes.
        AnimatedVisibility(
            visible = state is LakeCardState.NoInternet,
            modifier = Modifier.padding(horizontal = Dimens.contentPadding)
                .padding(
                    top = topPadding,
                    bottom = 20.dp,
                ),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            SomethingWentWrongSection(modifier = Modifier.fillMaxWidth())
        }

        // The spinner is centred horizontally across the full width at the shared top offset, and
        // fades with the same 500 ms timing as the error overlay.
        AnimatedVisibility(
            visible = state is LakeCardState.Loading,
            modifier = Modifier
                .padding(top = topPadding),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Draws the premium maps upsell for a WaterInfo state: an uppercase label, the lake title, a row
 * of noPremiumCards and an unlock button. premiumButtonText must be non-null, because the button
 * label uses it with the non-null assertion. WaterInfoSection calls this only after checking it.
 * The gradient brush is painted first, then the surface colour is painted over it with the same
 * shape and bounds.
 */
@Composable
private fun PremiumInfoBlock(
    state: LakeCardState.WaterInfo,
    isPortrait: Boolean,
    onUnlockPremiumMapsClicked: () -> Unit,
) {
    // Premium border with gradient
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                brush = Brush.verticalGradient(listOf(Color(0xFF85B3C8), Color(0xFFC1E2EA))),
                shape = RoundedCornerShape(12.dp),
            )
            .background(ButtonStyles.surface, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Outside portrait the column is at least premiumCardWidth wide. In portrait it fills the
        // width.
        Column(
            modifier = Modifier
                .then(
                    if (!isPortrait) {
                        Modifier.widthIn(min = Dimens.premiumCardWidth)
                    } else {
                        Modifier.fillMaxWidth()
                    },
                )
                .padding(top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // This value is the width left over after one premium card plus the content padding,
            // not the full screen width. Half of it goes to each side, but never less than
            // contentPadding. For example, on a 692dp screen with a card width and padding of
            // 300dp combined, the remainder is 392dp and each side gets 196dp. On a narrow screen
            // the remainder can be negative, and the clamp applies. The padding is computed in
            // both orientations.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp - (Dimens.premiumCardWidth + Dimens.contentPadding)
            val horPadding = (screenWidth / 2).coerceAtLeast(Dimens.contentPadding)

            Text(
                modifier = Modifier
                    .padding(horizontal = horPadding),
                color = MaterialTheme.colors.onPrimary,
                text = stringResource(R.string.premium_main_first_title_premium_maps).uppercase(),
                style = AppTypography.withMediumWeight(MaterialTheme.typography.caption),
            )

            SpacerVertical(4.dp)

            Text(
                modifier = Modifier
                    .padding(horizontal = horPadding),
                color = MaterialTheme.colors.onPrimary,
                text = state.title.takeIf { title -> title.isNotBlank() }
                    ?: stringResource(R.string.premium_notification_title_unknown),
                style = MaterialTheme.typography.h5,
            )

            SpacerVertical(16.dp)

            // At most two cards are fitted across, even when more are present. For example, the
            // preview's five cards set maxItems to 2. Each item key is the card's hashCode, so a
            // card whose data changes gets a new key.
            LazyHorizontalStack(
                itemCount = state.noPremiumCards.size,
                spacing = 8.dp,
                padding = horPadding,
                isCompact = isPortrait,
                shape = RoundedCornerShape(0.dp),
                maxItems = state.noPremiumCards.size.coerceAtMost(2),
            ) { itemWidth ->
                items(
                    count = state.noPremiumCards.size,
                    key = { index -> state.noPremiumCards[index].hashCode() },
                ) { index ->
                    CardRow(
                        modifier = Modifier.width(itemWidth),
                        isNoPremium = true,
                        cards = state.noPremiumCards,
                        index = index,
                    )
                }
            }

            SpacerVertical(16.dp)

            // The subtitle is a fixed resource string wrapped as an AnnotatedString so that it
            // matches the button's text type.
            val subtitle = AnnotatedString(stringResource(R.string.lake_card_label_unlock_premium_maps))

            // With no strike-through text, the whole button text is shown in the primary colour.
            // Otherwise the button text is split on the strike-through text and rebuilt as the
            // part before it, the struck-out text, then the part after it.
            val annotatedString = buildAnnotatedString {
                if (state.premiumStrikeThroughText.isNullOrEmpty()) {
                    withStyle(SpanStyle(color = ButtonStyles.primary)) {
                        append(state.premiumButtonText!!)
                    }
                } else {
                    // For example, "was 10 eur now 5 eur" split on "10 eur" gives "was " and " now
                    // 5 eur", and the struck text goes between them. If the strike text does not
                    // occur, split returns the whole text, and the struck text is appended at the
                    // end. Pieces after the second one are dropped.
                    state.premiumButtonText!!.split(state.premiumStrikeThroughText)
                        .let { splitText ->
                            splitText.getOrNull(0)?.let {
                                withStyle(SpanStyle(color = ButtonStyles.primary)) {
                                    append(it)
                                }
                            }

                            withStyle(
                                SpanStyle(
                                    color = ButtonStyles.primary,
                                    textDecoration = TextDecoration.LineThrough,
                                ),
                            ) {
                                append(state.premiumStrikeThroughText)
                            }

                            splitText.getOrNull(1)?.let {
                                withStyle(SpanStyle(color = ButtonStyles.primary)) {
                                    append(it)
                                }
                            }
                        }
                }
            }

            // The button uses the same side padding as the texts above, and the same width rule as
            // the column. A click forwards to the unlock callback.
            RoundedRectMainButtonWithSubtitle(
                text = annotatedString,
                modifier = Modifier
                    .padding(horizontal = horPadding)
                    .then(
                        if (!isPortrait) {
                            Modifier.widthIn(min = Dimens.premiumCardWidth)
                        } else {
                            Modifier.fillMaxWidth()
                        },
                    ),
                subtitle = subtitle,
                textStyle = AppTypography.getButton(),
                subtitleStyle = AppTypography.withMediumWeight(AppTypography.getBody()),
                backgroundColor = ButtonStyles.premiumBackground,
                onClick = { onUnlockPremiumMapsClicked() },
            )
        }
    }
}

/**
 * Card from [cards] at [index], followed by a spacer unless it is the last one
 */
@Composable
fun CardRow(
    modifier: Modifier,
    isNoPremium: Boolean = false,
    cards: List<CardInfo>,
    index: Int,
) {
    // index must be within cards. The caller's lazy items lambda supplies indices from 0 to size
    // minus 1.
    val card = cards[index]
    // No-premium cards get the primary colour at 25% alpha behind them. Other cards use the
    // surface colour, with the same 12dp rounded shape.
    Box(
        modifier = modifier
            .background(
                color = if (isNoPremium) ButtonStyles.primary.copy(alpha = 0.25f) else ButtonStyles.surface,
                shape = RoundedCornerShape(12.dp),
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // For no-premium cards, the accent colour is used for both the title and the units.
        // PopularSpot cards add a coloured start icon, and Wind cards add a compass as trailing
        // content.
        CardContent(
            info = card,
            titleColor = if (isNoPremium) ButtonStyles.accent else ButtonStyles.onPrimary,
            unitsColor = if (isNoPremium) ButtonStyles.accent else ButtonStyles.primary,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp, 24.dp),
            startIconRes = if (card is CardInfo.PopularSpot) card.imageRes else null,
            startIconColor = if (card is CardInfo.PopularSpot) card.imageColor else null,
            trailingContent = if (card is CardInfo.Wind) {
                {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.elements_icons_wind_compass_background),
                            contentDescription = "Compass background",
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_glyphs_wind_direction_16dp),
                            contentDescription = "Compass direction",
                            modifier = Modifier.rotate(-90 + card.degrees),
                        )
                    }
                }
            } else {
                null
            },
        )
    }

    // Within one lazy item, the spacer follows the card box. With three cards, indices 0 and 1 get
    // a spacer and index 2 does not.
    if (index < cards.lastIndex) {
        SpacerHorizontal(8.dp)
    }
}

/**
 * @param state - Data showed on this composable
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun WaterInfoSection(
    state: LakeCardState,
    onSeeHowClicked: () -> Unit,
    onCloseSnackbarClicked: () -> Unit,
    onForecastClicked: () -> Unit,
    onSeeAllClicked: () -> Unit,
    onTrophyClicked: (Trophy) -> Unit,
    onUnlockPremiumMapsClicked: () -> Unit,
    isPortrait: Boolean,
) {
    // info is null for Loading, and each flag below then takes its default. Currently and General
    // show fixed-height empty placeholders, the trophies grid is shown with no trophies, and the
    // sun and moon cards get null times. The snackbar, the See all text and the premium block stay
    // hidden.
    val info = state as? LakeCardState.WaterInfo
    val showConnect = info?.outdatedWeather == true
    val isCurrentlyVisible = info?.isCurrentlySectionVisible ?: true
    val currentlyCards = info?.currentlyCards ?: emptyList()

    val showTrophiesGrid = info?.showTrophiesGrid ?: true
    val leaderboardEntriesList = info?.trophies ?: emptyList()
    // A WaterInfo state shows the celestial cards only when both the sun and moon times are
    // present. If either is missing, the error section replaces both cards.
    val isSunMoonVisible = info == null || (info.sunTime != null && info.moonTime != null)
    val isGeneralVisible = info?.isGeneralSectionVisible ?: true
    val generalCards = info?.generalCards ?: emptyList()

    // The premium block needs at least one noPremiumCard and a non-null button text. This guard is
    // what lets PremiumInfoBlock assert the text is non-null.
    val showPremiumMapsSection = info?.noPremiumCards?.isNotEmpty() == true &&
        info.premiumButtonText != null

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shared by the snackbar and the trophies grid so that both line up with the content
        // padding.
        val horizontalPaddingModifier = Modifier.padding(horizontal = Dimens.contentPadding)

        // The snackbar appears only when a WaterInfo state flags its weather as outdated. Tapping
        // anywhere on it dispatches the close-snackbar action.
        AnimatedVisibility(
            visible = showConnect,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RoundedRectMainButtonText(
                    text = stringResource(
                        R.string.snackbar_title_updated_hours_ago,
                        "12",
                    ),
                    subtitle = stringResource(R.string.snackbar_message_connect_get_latest_data),
                    modifier = horizontalPaddingModifier.fillMaxWidth(),
                    leadingIconRes = R.drawable.ic_glyphs_system_no_wi_fi_24dp,
                    leadingIconTint = ButtonStyles.accent,
                    trailingIconRes = R.drawable.ic_elements_icons_reset_22dp,
                    trailingIconTint = ButtonStyles.accent,
                    backgroundColor = ButtonStyles.snackbarBackground,
                    onClick = onCloseSnackbarClicked,
                )

                SpacerVertical(16.dp)
            }
        }

        // Currently section
        SectionHeaderWithButton(
            titleRes = R.string.lake_card_label_currently,
            buttonTextRes = R.string.lake_card_label_forecast,
            modifier = Modifier.thenIf(!isPortrait) { navigationBarsPadding() },
            onButtonClick = onForecastClicked,
        )

        // A hidden Currently section shows the error block. A visible but empty one shows a 94dp
        // spacer instead. Both have the same height, so switching between Loading and an error
        // does not move the sections below. Two cards fit across in portrait and four in
        // landscape.
        when {
            isCurrentlyVisible -> {
                if (currentlyCards.isNotEmpty()) {
                    LazyHorizontalStack(
                        itemCount = currentlyCards.size,
                        spacing = 8.dp,
                        isCompact = isPortrait,
                        shape = RoundedCornerShape(0.dp),
                        maxItems = if (isPortrait) 2 else 4,
                    ) { itemWidth ->
                        items(
                            count = currentlyCards.size,
                            key = { index -> currentlyCards[index].hashCode() },
                        ) { index ->
                            CardRow(
                                modifier = Modifier.width(itemWidth),
                                cards = currentlyCards,
                                index = index,
                            )
                        }
                    }
                } else {
                    SpacerVertical(CurrentlyCardHeight)
                }
            }

            else -> {
                SomethingWentWrongSection(
                    modifier = Modifier.fillMaxWidth().height(CurrentlySomethingWentWrongHeight),
                )
            }
        }

        SpacerVertical(16.dp)

        // The See all text is offered only when a WaterInfo state asks for it. Otherwise takeIf
        // passes null as the end text resource.
        val seeAllVisible = info?.showSeeAllText == true

        // Trophies section
        SectionHeaderWithActions(
            titleRes = R.string.lake_card_label_trophies,
            endTextRes = R.string.lake_card_button_see_all.takeIf { seeAllVisible },
            iconRes = R.drawable.glyphs_system_help,
            onEndTextClick = onSeeAllClicked,
            onIconClick = onSeeHowClicked,
        )

        // At most six trophies are passed for display, and the grid's trailing spacer appears only
        // when the grid is shown.
        if (showTrophiesGrid) {
            TrophiesGridComponent(
                modifier = horizontalPaddingModifier,
                trophies = leaderboardEntriesList,
                portrait = isPortrait,
                maxDisplayItems = 6,
                onTrophyClicked = onTrophyClicked,
            )

            SpacerVertical(16.dp)
        }

        // Always shown. hasTrophies tells it whether the grid above was drawn.
        ShareTrophiesInstructionView(
            hasTrophies = showTrophiesGrid,
            onSeeHowClicked = onSeeHowClicked,
        )

        // Premium maps section
        if (info != null && showPremiumMapsSection) {
            // info is smart-cast to WaterInfo here, which PremiumInfoBlock requires. The 26dp gap
            // appears only together with the block.
            SpacerVertical(26.dp)

            PremiumInfoBlock(
                state = info,
                isPortrait = isPortrait,
                onUnlockPremiumMapsClicked = onUnlockPremiumMapsClicked,
            )
        }

        SpacerVertical(16.dp)

        // Sun and moon section
        SectionHeader(titleRes = R.string.lake_card_label_sun_and_moon)

        // Exactly two cards, the sun then the moon, are laid out one per row in portrait and side
        // by side in landscape. During Loading both receive null times.
        when {
            isSunMoonVisible -> {
                HorizontalStack(
                    itemCount = 2,
                    spacing = 8.dp,
                    isCompact = isPortrait,
                    shape = RoundedCornerShape(0.dp),
                    maxItems = if (isPortrait) 1 else 2,
                ) { itemWidth ->
                    CelestialBodyCard(
                        info?.sunTime,
                        true,
                        itemWidth,
                    )

                    SpacerHorizontal(8.dp)

                    CelestialBodyCard(
                        info?.moonTime,
                        false,
                        itemWidth,
                    )
                }
            }

            else -> {
                SomethingWentWrongSection(
                    modifier = Modifier.fillMaxWidth().height(CelestialBodySomethingWentWrongHeight),
                )
            }
        }

        SpacerVertical(16.dp)

        // General section
        SectionHeader(titleRes = R.string.lake_card_label_general)

        // Unlike Currently, a hidden General section draws nothing at all. A visible but empty one
        // keeps a 110dp spacer.
        when {
            isGeneralVisible ->
                if (generalCards.isNotEmpty()) {
                    LazyHorizontalStack(
                        itemCount = generalCards.size,
                        spacing = 8.dp,
                        isCompact = isPortrait,
                        shape = RoundedCornerShape(0.dp),
                        maxItems = if (isPortrait) 2 else 4,
                    ) { itemWidth ->
                        items(
                            count = generalCards.size,
                            key = { index -> generalCards[index].hashCode() },
                        ) { index ->
                            CardRow(
                                modifier = Modifier.width(itemWidth),
                                cards = generalCards,
                                index = index,
                            )
                        }
                    }
                } else {
                    SpacerVertical(GeneralCardHeight)
                }
            else -> Unit
        }

        // The disclaimer appears only for a lake that has 2D bathymetry but no 3D bathymetry. The
        // 3D button in the header covers the other case.
        if (info != null && !info.has3DBathymetry && info.has2DBathymetry) {
            SpacerVertical(12.dp)

            Text(
                text = stringResource(R.string.lake_card_label_disclaimer_3d_mapped),
                color = ButtonStyles.onPrimary,
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier
                    .padding(horizontal = 32.dp),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPremiumSection() {
    // The suppression applies to the whole call expression. The sample state has five no-premium
    // cards, of which the block fits two across, and the "1 eur" button text with no
    // strike-through part.
    @Suppress("MagicNumber")
    PremiumInfoBlock(
        state = LakeCardState.WaterInfo(
            title = "Title",
            subtitle = "Subtitle",
            noPremiumCards = listOf(
                CardInfo.Plain("90", "%", "Depth Map Coverage"),
                CardInfo.Plain("88", "%", "Hardness Map Coverage"),
                CardInfo.Plain("3D", "", "Terrain Map"),
                // No premium cards
                CardInfo.PopularSpot("1", "", "Boat Ramps", R.drawable.ic_popular_spots_boat_entry),
                CardInfo.PopularSpot("2", "", "Onshore Fishing Spots", R.drawable.ic_popular_spots_onshore_fishing),
            ),
            premiumButtonText = "1 eur",
            sunTime = CelestialBodyState(
                6,
                20,
                "Daylight Duration: 13:17",
                18,
                2131231209,
                listOf(
                    -20.0,
                    -19.444445,
                    -17.777779,
                    -15.000001,
                    -11.111112,
                    -6.1111116,
                    0.0,
                    5.306123,
                    9.795918,
                    13.469388,
                    16.32653,
                    18.367348,
                    19.591837,
                    20.0,
                    19.591837,
                    18.367348,
                    16.32653,
                    13.469388,
                    9.795918,
                    5.306123,
                    -0.0,
                    -8.75,
                    -15.0,
                    -18.75,
                ).map { it.toFloat() },
                CelestialBodyState.RiseSetState("Sunrise", "6:44 AM"),
                CelestialBodyState.RiseSetState("Sunset", "8:01 PM"),
            ),
            moonTime = CelestialBodyState(
                17,
                6,
                "Phase: Waxing Gibbous",
                18,
                2131231230,
                listOf(
                    47.796307,
                    43.61485,
                    37.26918,
                    29.566267,
                    21.139948,
                    12.459053,
                    3.8958533,
                    -4.211596,
                    -11.514392,
                    -17.62796,
                    -22.139,
                    -24.662067,
                    -24.94406,
                    -22.962025,
                    -18.935236,
                    -13.240771,
                    -6.3049617,
                    1.4635181,
                    9.687709,
                    18.000553,
                    26.002436,
                    33.207314,
                    38.99739,
                    42.64983,
                ).map { it.toFloat() },
                CelestialBodyState.RiseSetState("Moonset", "6:40 AM"),
                CelestialBodyState.RiseSetState("Moonrise", "5:56 PM"),
            ),
            slug = "",
        ),
        isPortrait = true,
        onUnlockPremiumMapsClicked = {},
    )
}

// region Screens
@Preview(device = "spec:width=692dp,height=360dp", name = "Phone Landscape", showBackground = true)
@Composable
private fun PreviewPhoneLandscape() {
    // Each of the four device previews renders the same Loading state. Only the device width and
    // height differ.
    LakeCardPreview()
}

@Preview(device = "spec:width=360dp,height=692dp", name = "Phone Portrait", showBackground = true)
@Composable
private fun PreviewPhonePortrait() {
    LakeCardPreview()
}

@Preview(device = "spec:width=1024dp,height=720dp", name = "Tablet Landscape", showBackground = true)
@Composable
private fun PreviewTabletLandscape() {
    LakeCardPreview()
}

@Preview(device = "spec:width=720dp,height=1024dp", name = "Tablet Portrait", showBackground = true)
@Composable
private fun PreviewTabletPortrait() {
    LakeCardPreview()
}
// endregion

@Composable
private fun LakeCardPreview() {
    // Loading with an empty title shows the fallback title. The sections show placeholders beneath
    // the spinner overlay, and scrolling is disabled.
    Theme.AppTheme {
        LakeCardScreenImpl(
            state = LakeCardState.Loading(""),
            onSeeHowClicked = {},
            onCloseSnackbarClicked = {},
            onForecastClicked = {},
            onNavigateBackClicked = {},
            onSeeAllClicked = {},
            onTrophyClicked = {},
            on3DClicked = {},
            onUnlockPremiumMapsClicked = {},
        )
    }
}

/**
 * The empty Currently spacer and the Currently error block share the same 94dp height.
 */
private val CurrentlyCardHeight = 94.dp
private val CurrentlySomethingWentWrongHeight = 94.dp
/**
 * Height of the error block that replaces both celestial cards.
 */
private val CelestialBodySomethingWentWrongHeight = 184.dp
/**
 * Height of the empty General spacer shown while Loading or when there are no general cards.
 */
private val GeneralCardHeight = 110.dp
