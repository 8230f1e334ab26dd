/*
 * Shows a swipeable set of connection tips chosen from the device model and scan mode held in a
 * TipsScreenState. ConnectionTipsScreen picks one tip composable. Each one builds a remembered
 * list of PagerData and a pager state of matching size, then passes both to HorizontalPager, which
 * draws each page's icon and text by looking up the page index in that list. Page buttons do one
 * of three things: scroll to the second page, call state.openDataUsageSettings, or start the
 * system Wi‑Fi settings activity. Closing the pager or pressing back calls state.reset.
 */
package app.bathymetry3

import android.content.Intent
import android.provider.Settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import resources.IconIds
import resources.StringIds

import kotlinx.coroutines.launch

import modals.pager.HorizontalPagerScreen
import modals.pager.InfoContainer

import app.display2.ScanMode as BathymetryType
import device.DeeperModel as DeviceModel

import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * Five pages for the WelmeNo scan mode. The third and fourth pages have their own icons and texts,
 * and the fourth adds a subtitle. The other pages match the onshore set.
 */
@Composable
fun WelmeNoTips(
    state: TipsScreenState
) {
    // The first page's Next button launches its scroll animation in this scope, so the animation
    // is tied to this composable's time in the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The page count must equal the number of entries in items, because HorizontalPager reads
    // items[page] for every page the pager shows.
    val pagerState = rememberPagerState { 5 }

    // Remember has no keys, so the list is built once. Its lambdas keep the scope, context,
    // pagerState and state from the first composition, even if a different state is passed in
    // later.
    val items = remember {
        listOf(
            PagerData(
                icon = IconIds.firstTip,
                titleText = StringIds.firstTipTitle,
                buttonText = StringIds.nextButton,
                onClick = { scope.launch { pagerState.animateScrollToPage(1) } }
            ),
            PagerData(
                icon = IconIds.dataUsage,
                titleText = StringIds.dataUsageTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { state.openDataUsageSettings(context) }
            ),
            PagerData(
                icon = IconIds.thirdTip,
                titleText = StringIds.welmeNoThirdTipTitle
            ),
            PagerData(
                icon = IconIds.welmeNoFourthTip,
                titleText = StringIds.welmeNoFourthTipTitle,
                subtitleText = StringIds.welmeNoFourthTipSubtitle
            ),
            PagerData(
                icon = IconIds.wifiSettings,
                titleText = StringIds.wifiSettingsTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            )
        )
    }

    // Scrolling and closing happen inside the shared pager, while button actions come from the
    // items built above.
    HorizontalPager(state, pagerState, items)
}

@Composable
fun BoatTips(
    state: TipsScreenState
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // As in WelmeNoTips, 5 must match the five entries below, because pages index into items.
    val pagerState = rememberPagerState { 5 }

    val items = remember {
        listOf(
            PagerData(
                icon = IconIds.firstTip,
                titleText = StringIds.firstTipTitle,
                buttonText = StringIds.nextButton,
                onClick = { scope.launch { pagerState.animateScrollToPage(1) } }
            ),
            PagerData(
                icon = IconIds.dataUsage,
                titleText = StringIds.dataUsageTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { state.openDataUsageSettings(context) }
            ),
            PagerData(
                icon = IconIds.boatThirdTip,
                titleText = StringIds.boatThirdTipTitle,
                subtitleText = StringIds.boatThirdTipSubtitle
            ),
            PagerData(
                icon = IconIds.boatFourthTip,
                titleText = StringIds.boatFourthTipTitle
            ),
            PagerData(
                icon = IconIds.wifiSettings,
                titleText = StringIds.wifiSettingsTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            )
        )
    }

    HorizontalPager(state, pagerState, items)
}

/**
 * Entry point that shows nothing unless uiState.visible is true. Otherwise it picks a tip set,
 * first by device model and then by scan mode.
 */
@Composable
fun ConnectionTipsScreen(uiState: TipsScreenState) {
    // The early return happens before BackHandler is registered, so back presses go to other
    // handlers while the tips are hidden.
    if (!uiState.visible) return
    // Because of the return above, enabled is true whenever this line runs. Back clears the screen
    // through reset, the same way the pager's close action does.
    BackHandler(enabled = uiState.visible, onBack = uiState::reset)

    when {
        // The DEEPER_START model is checked first, so it always gets the four-page standard set,
        // whatever its scan mode.
        uiState.model == DeviceModel.DEEPER_START -> StandardTips(uiState)
        else -> {
            // Onshore and Standard share one tip set. Any scan mode not listed draws nothing.
            when (uiState.type) {
                BathymetryType.Onshore, BathymetryType.Standard  -> OnShoreTips(uiState)
                BathymetryType.Ice -> IceTips(uiState)
                BathymetryType.Boat -> BoatTips(uiState)
                BathymetryType.WelmeNo -> WelmeNoTips(uiState)
                else -> Unit
            }
        }
    }
}

/**
 * Shared renderer for every tip set. It turns a PagerData list into pages for
 * HorizontalPagerScreen.
 */
@Composable
fun HorizontalPager(
    state: TipsScreenState,
    pagerState: PagerState,
    items: List<PagerData>
) {
    AppTheme(false) {
        // imageContent and infoContent both receive the same page index and read the same entry,
        // so each icon stays paired with its own title and button.
        HorizontalPagerScreen(
            pagerState = pagerState,
            onClose = state::reset,
            imageContent = { page ->
                val item = items[page]
                Image(
                    painterResource(item.icon),
                    contentDescription = "connectionTipIcon",
                    modifier = Modifier.fillMaxSize()
                )
            },
            infoContent = { page ->
                val item = items[page]
                InfoContainer.showInfoContainer(
                    title = stringResource(item.titleText),
                    subTitle = item.subtitleText?.let { stringResource(it) },
                    buttonText = item.buttonText?.let { stringResource(it) },
                    buttonColor = item.buttonColor,
                    onClick = item.onClick,
                    headerContent = ConnectionTipsSingletons.headerLambda
                )
            },
            itemCount = items.size
        )
    }
}

/**
 * Three ice-fishing pages with no settings buttons. Because nothing here opens settings, no
 * Context is read.
 */
@Composable
fun IceTips(
    state: TipsScreenState
) {
    val scope = rememberCoroutineScope()
    // Three pages match the three entries in items.
    val pagerState = rememberPagerState { 3 }

    val items = remember {
        listOf(
            PagerData(
                icon = IconIds.iceFirstTip,
                titleText = StringIds.iceFirstTipTitle,
                buttonText = StringIds.nextButton,
                onClick = { scope.launch { pagerState.animateScrollToPage(1) } }
            ),
            PagerData(
                icon = IconIds.iceSecondTip,
                titleText = StringIds.iceSecondTipTitle
            ),
            PagerData(
                icon = IconIds.iceThirdTip,
                titleText = StringIds.iceThirdTipTitle
            )
        )
    }

    HorizontalPager(state, pagerState, items)
}

/**
 * Five pages shared by the Onshore and Standard scan modes. It has the same first, second and last
 * pages as the WelmeNo and Boat sets.
 */
@Composable
fun OnShoreTips(
    state: TipsScreenState
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The page count of 5 matches the five entries below.
    val pagerState = rememberPagerState { 5 }

    val items = remember {
        listOf(
            PagerData(
                icon = IconIds.firstTip,
                titleText = StringIds.firstTipTitle,
                buttonText = StringIds.nextButton,
                onClick = { scope.launch { pagerState.animateScrollToPage(1) } }
            ),
            PagerData(
                icon = IconIds.dataUsage,
                titleText = StringIds.dataUsageTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { state.openDataUsageSettings(context) }
            ),
            PagerData(
                icon = IconIds.thirdTip,
                titleText = StringIds.thirdTipTitle
            ),
            PagerData(
                icon = IconIds.onShoreFourthTip,
                titleText = StringIds.onShoreFourthTipTitle
            ),
            PagerData(
                icon = IconIds.wifiSettings,
                titleText = StringIds.wifiSettingsTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))}
            )
        )
    }

    HorizontalPager(state, pagerState, items)
}

/**
 * Four-page set used for the DEEPER_START model. It leaves out the mode-specific fourth tip and
 * uses its own first and third icons.
 */
@Composable
fun StandardTips(
    state: TipsScreenState
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The page count of 4 matches the four entries below. Adding or removing a tip means changing
    // both.
    val pagerState = rememberPagerState { 4 }

    val items = remember {
        listOf(
            PagerData(
                icon = IconIds.standardFirstTip,
                titleText = StringIds.firstTipTitle,
                buttonText = StringIds.nextButton,
                onClick = { scope.launch { pagerState.animateScrollToPage(1) } }
            ),
            PagerData(
                icon = IconIds.dataUsage,
                titleText = StringIds.dataUsageTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { state.openDataUsageSettings(context) }
            ),
            PagerData(
                icon = IconIds.standardThirdTip,
                titleText = StringIds.thirdTipTitle
            ),
            PagerData(
                icon = IconIds.wifiSettings,
                titleText = StringIds.wifiSettingsTitle,
                buttonText = StringIds.openSettingsButton,
                buttonColor = AppColors.colorOverlayLight,
                onClick = { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
            )
        )
    }

    HorizontalPager(state, pagerState, items)
}
