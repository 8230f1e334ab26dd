/*
 * Shows the onboarding landing screen: a full-screen cross-fading background, a horizontal slider
 * of title and description pages with a dot indicator, and three stacked action buttons.
 * landingPageScreen collects the view model's state and turns each click into an AppEvent passed
 * to dispatch. Pages move in a loop: a change to state.value.position scrolls the pager, and the
 * pager's current page is copied into a local pageState and reported back through onPageChanged.
 * That local page picks the background in CrossFadePager, the active dot, the slider text colour
 * and the system bar icon shade.
 */
package landingpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.components.CapsuleButtonRes
import app.components.CrossFadePager
import app.components.DotIndicator
import app.fishing.model.ComponentDotIndicatorState
import app.fishing.model.HorizontalPagerState
import ui.extensions.supportWideScreenSurface
import resources.R
import ui.theme.colorBlack
import ui.theme.colorSecondary
import ui.theme.colorWhite
import ui.theme.getBody1Style
import ui.theme.iconSize
import ui.theme.maxContentWidth
import ui.theme.medium
import ui.theme.paddingHorizontalDefault
import ui.theme.spacerVertical

/**
 * Connects the view model to the stateless screen. onPrimaryClick sends OnBackPressed,
 * onSignUpClick sends OnSearchClosed, onLoginClick sends OnRefresh, and onContinueAsGuestClick
 * sends OnResume. onPageChanged sends OnPageChanged with the page index.
 */
@Composable
fun landingPageScreen(
    viewModel: LandingPageViewModel
) {
    // Passes the State object itself, not its value, so the reads of state.value inside
    // landingPageScreenImpl are what subscribe it to recomposition.
    val uiState = viewModel.state.collectAsState()
    landingPageScreenImpl(
        state = uiState,
        onPageChanged = { viewModel.dispatch(AppEvent.OnPageChanged(it)) },
        onPrimaryClick = { viewModel.dispatch(AppEvent.OnBackPressed.INSTANCE) },
        onSignUpClick = { viewModel.dispatch(AppEvent.OnSearchClosed.INSTANCE) },
        onLoginClick = { viewModel.dispatch(AppEvent.OnRefresh.INSTANCE) },
        onContinueAsGuestClick = {
            viewModel.dispatch(AppEvent.OnResume.INSTANCE)
        })
}

/**
 * Stateless body of the screen. It takes the view state and callbacks as parameters, which lets it
 * be composed without a view model. Setting testTagsAsResourceId on the Scaffold exposes the
 * button test tags below as resource ids.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun landingPageScreenImpl(
    state: State<LandingPageViewState>,
    onPageChanged: (Int) -> Unit,
    onPrimaryClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
    onContinueAsGuestClick: () -> Unit,
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) { padding ->
        Box {
            // Always starts at page 0. The first effect below then jumps it to the page held in
            // the view state.
            val pagerState = rememberPagerState(
                initialPage = 0,
            )
            // Seeded from the view state only once. After that it follows the pager, which the
            // effect below moves whenever state.value.position changes.
            val pageState =  remember { mutableStateOf(state.value.position) }
            // Runs when the screen enters composition and whenever the stored position changes, and
            // jumps straight to that page: an animated scroll would pass other pages, and their
            // onPageChanged would store one of them and stop the scroll there.
            LaunchedEffect(state.value.position) {
                pagerState.scrollToPage(state.value.position)
            }
            // Keyed on the remembered pagerState, so one collector starts when the screen enters
            // composition and keeps running while it stays. snapshotFlow emits the current page
            // when collection starts, and after that only when the page actually changes.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    pageState.value = page
                    // Reports the page back to the view model. If that updates position, the first
                    // effect restarts and scrolls to the page the pager is already on.
                    onPageChanged(page)
                }
            }
            // The same list drives the background, the page count and the dot count, so all three
            // stay the same length.
            val messages = state.value.landingPageSliderItems
            CrossFadePager(messages, pageState.value)
            // Scrolls vertically so the slider's 400dp minimum and the buttons stay reachable on
            // short screens. padding and systemBarsPadding keep content clear of the Scaffold's
            // insets and the system bars.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .systemBarsPadding()
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Top-left button that shows the selected language's flag emoji on a white
                    // background.
                    Button(
                        onClick = onPrimaryClick,
                        modifier = Modifier.size(64.dp, iconSize),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorWhite
                        )
                    ) {
                        Text(state.value.selectedLanguageFlagEmoji)
                    }
                    // The second top-row button is composed only when the screen is opened as a
                    // modal. It calls the same callback as the continue-as-guest button at the
                    // bottom.
                    if (state.value.openedAsModal) {
                        Button(
                            onClick = onContinueAsGuestClick,
                            modifier = Modifier.size(iconSize),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorWhite
                            ),
                            contentPadding = PaddingValues(12.dp)
                        ) {
                            Text("")
                        }
                    }
                }
                // The slider fills the screen height left over by the top row, but never less than 400dp.
                val topRowHeight = 12.dp + 48.dp
                // topRowHeight is 60dp. For an 800dp screen the height is 800 + 24 − 80 − 60 =
                // 684dp. For a 500dp screen it is 384dp, which is raised to 400dp.
                val sliderHeight = (LocalConfiguration.current.screenHeightDp.dp + 24.dp - 80.dp - topRowHeight)
                    .coerceAtLeast(400.dp)
                // Page index 1 gets white text and dots. Every other page gets black.
                val sliderColor = if(pageState.value == 1) colorWhite else colorBlack
                val systemUiController = rememberSystemUiController()
                // Transparent system bars with dark icons on every page but the second one.
                SideEffect {
                    // SideEffect runs after each successful recomposition, so the bar icons switch
                    // shade as soon as pageState changes.
                    systemUiController.isSystemBarsVisible = true
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = pageState.value != 1,
                        isNavigationBarContrastEnforced = false
                    )
                }
                // The fixed height holds the pager, the dots and a 24dp gap. The pager's
                // weight(1f) gives it whatever height the dots and spacer leave.
                Column(
                    modifier = Modifier
                        .height(sliderHeight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // count comes from the list size, so messages[page] is only asked for indices
                    // inside the list. An empty list shows no pages.
                    HorizontalPager(
                        count = messages.size,
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        state = pagerState
                    ) { page ->
                        sliderContent(messages[page], sliderColor)
                    }
                    // activeIndex comes from pageState, not from pagerState. The dot therefore
                    // moves once currentPage settles, not during a drag. Inactive dots use the
                    // active colour at 25% alpha.
                    DotIndicator(
                        ComponentDotIndicatorState(
                            count = messages.size,
                            activeIndex = pageState.value,
                            activeColor = sliderColor,
                            inactiveColor = sliderColor.copy(alpha = 0.25f)
                        )
                    )
                    spacerVertical(24.dp)
                }
                // Sits below the fixed-height slider column, and the SpaceBetween arrangement of
                // the outer column places it after the slider.
                bottomContent(
                    onSignUpClick,
                    onLoginClick,
                    onContinueAsGuestClick
                )
            }
        }
    }
}

/**
 * Builds the three full-width capsule buttons: sign up, log in, and continue as guest. The last
 * two override the text and background colours; sign up keeps CapsuleButtonRes's defaults.
 */
@Composable
fun bottomContent(
    onSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
    onContinueAsGuestClick: () -> Unit
) {
    // supportWideScreenSurface applies first, then a 16dp bottom margin. The modifier's name
    // suggests it limits width on wide screens, but its code is not shown here.
    Column(
        modifier = Modifier
            .supportWideScreenSurface()
            .padding(
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each button carries a testTag that UI tests can find.
        CapsuleButtonRes(
            textRes = R.string.sign_up,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = "signup_button" },
            style = getBody1Style().medium(),
            onClick = onSignUpClick
        )
        spacerVertical(12.dp)
        // Black text on white, set apart from the default-styled sign-up button above.
        CapsuleButtonRes(
            textRes = R.string.log_in,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = "login_button" },
            style = getBody1Style().medium(),
            textColor = colorBlack,
            backgroundColor = colorWhite,
            onClick = onLoginClick
        )
        spacerVertical(12.dp)
        // Transparent background, so only the secondary-coloured text shows against the backdrop.
        CapsuleButtonRes(
            textRes = R.string.continue_as_guest,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = "continue_as_guest_button" },
            style = getBody1Style().medium(),
            textColor = colorSecondary,
            backgroundColor = Color.Transparent,
            onClick = onContinueAsGuestClick
        )
    }
}

/**
 * Shows one slider page: a centred h5 title over a centred body2 description. Both are resolved
 * from string resource ids in the item and drawn in the colour passed in.
 */
@Composable
fun sliderContent(
    item: HorizontalPagerState,
    color: Color
) {
    // First centres the column horizontally. It then insets it by twice the default horizontal
    // padding and caps its width at maxContentWidth less that same amount, so text does not
    // stretch across wide screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(horizontal = paddingHorizontalDefault * 2)
            .widthIn(max = maxContentWidth - paddingHorizontalDefault * 2),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // stringResource reads titleRes at composition time, so a change of locale or
        // configuration gives the new text.
        Text(
            text = stringResource(item.titleRes),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        spacerVertical(16.dp)
        Text(
            text = stringResource(item.descriptionRes),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}
