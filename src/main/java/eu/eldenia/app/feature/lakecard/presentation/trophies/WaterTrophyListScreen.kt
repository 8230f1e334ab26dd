/*
 * Compose screen for a water's trophy list. WaterTrophyScreen collects the view model's state
 * flow, passes each value to the stateless WaterTrophyScreenImpl, and turns back and trophy clicks
 * into dispatched actions. A separate messages flow is read by CheckForMessages, which can show an
 * error dialog. WaterTrophyScreenImpl crossfades between loading, no-connection and trophy-grid
 * content under a top bar. The previews render the no-connection state at four device sizes.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import android.content.res.Configuration
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.components.ComponentTopBar
import app.components.NoInternetLayout
import app.components.progressIndicator

import app.notification.UnknownErrorDialog

import eu.eldenia.app.feature.lakecard.presentation.TrophiesGridComponent
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.fishdeeper.R

import ui.extensions.thenIf
import ui.systembars.rememberModalSheetState
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.FishDeeperTheme

@Composable
internal fun WaterTrophyScreen(viewModel: WaterTrophyListViewModel) {
    val systemUiController = rememberModalSheetState()
    // A luminance above 0.5 means a light background, so dark bar icons are used for contrast; a
    // white background (luminance 1.0) gives dark icons, a near-black one gives light icons.
    val useDarkIcons = MaterialTheme.colors.background.luminance() > 0.5f
    // SideEffect runs after every successful recomposition, so the transparent bar colour and icon
    // choice follow theme changes.
    SideEffect {
        systemUiController.setSystemBarsColor(Color.Transparent, useDarkIcons)
    }

    // Reading state.value below makes this composable recompose on every emission of the flow.
    val state = viewModel.stateFlow.collectAsState()
    WaterTrophyScreenImpl(
        state = state.value,
        onNavigateBack = { viewModel.dispatch(WaterTrophyListAction.OnCloseClicked) },
        onTrophyClicked = { trophy ->
            viewModel.dispatch(WaterTrophyListAction.OnTrophyClicked(trophy))
        }
    )

    // Composed alongside the screen content, so a message dialog appears while the screen stays in
    // place.
    CheckForMessages(model = viewModel)
}

@Composable
private fun CheckForMessages(model: WaterTrophyListViewModel) {
    // Messages come from their own flow, so an error dialog can show over whichever screen state
    // is current.
    val messages = model.messagesStateFlow.collectAsState()

    // With no pending messages nothing is drawn.
    if (messages.value.isEmpty()) return

    // Only the first message is considered, even when several are queued.
    val visibleMessage = messages.value.first()

    // Any other message type draws nothing here.
    if (visibleMessage is WaterTrophyMessage.UnknownError) {
        UnknownErrorDialog {
            // Dismissing the dialog dispatches the same action as the back arrow.
            model.dispatch(WaterTrophyListAction.OnCloseClicked)
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    name = "Phone Landscape",
    device = "spec:width=692dp,height=360dp",
)
private fun PreviewPhoneLandscape() {
    WaterTrophyScreenPreview()
}

@Composable
@Preview(
    showBackground = true,
    name = "Phone Portrait",
    device = "spec:width=360dp,height=692dp",
)
private fun PreviewPhonePortrait() {
    WaterTrophyScreenPreview()
}

@Composable
@Preview(
    showBackground = true,
    name = "Tablet Landscape",
    device = "spec:width=1024dp,height=720dp",
)
private fun PreviewTabletLandscape() {
    WaterTrophyScreenPreview()
}

@Composable
@Preview(
    showBackground = true,
    name = "Tablet Portrait",
    device = "spec:width=720dp,height=1024dp",
)
private fun PreviewTabletPortrait() {
    WaterTrophyScreenPreview()
}

@Composable
private fun WaterTrophyScreenPreview() {
    FishDeeperTheme {
        // The no-connection state needs no trophy data, so it can be previewed with empty
        // callbacks.
        WaterTrophyScreenImpl(
            state = WaterTrophyState.NoConnection,
            onNavigateBack = {},
            onTrophyClicked = { _ -> },
        )
    }
}

@Composable
internal fun WaterTrophyScreenImpl(
    state: WaterTrophyState,
    onNavigateBack: () -> Unit,
    onTrophyClicked: (trophy: Trophy) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Passed to the grid as its portrait flag, so rotating the device recomposes with a different
    // grid layout.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // The system bars are made transparent above, so these paddings keep content clear of the bars
    // and of any display cutout.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .displayCutoutPadding(),
        topBar = {
            ComponentTopBar(
                title = stringResource(R.string.lake_card_label_trophies),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                navigationIconTint = AppColors.colorSteel,
                onNavigationIconClick = onNavigateBack,
            )
        },
        content = { paddingValues ->
            Crossfade(
                targetState = state,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .padding(bottom = if (state is WaterTrophyState.NoConnection) 20.dp else 0.dp)
                    .thenIf(state !is WaterTrophyState.Loading) {
                        // Loading is left without horizontal padding so its slate background
                        // reaches the screen edges; every other state is inset by
                        // AppDimens.padding.
                        padding(horizontal = AppDimens.padding)
                    },
            ) { currentState ->
                when (currentState) {
                    is WaterTrophyState.Loading -> {
                        // Loading fills the whole content area with the slate colour and centres
                        // the progress indicator.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(AppColors.colorSlate),
                            contentAlignment = Alignment.Center,
                        ) {
                            progressIndicator(Modifier.fillMaxSize())
                        }
                    }

                    is WaterTrophyState.NoConnection -> {
                        // This state also receives the 20dp bottom padding set on the Crossfade
                        // modifier.
                        NoInternetLayout(
                            modifier = Modifier.fillMaxSize(),
                            title = stringResource(id = R.string.weather_title_no_connection),
                            message = stringResource(id = R.string.weather_message_no_connection),
                        )
                    }

                    is WaterTrophyState.Trophies -> {
                        // The whole list is shown (maxDisplayItems stays -1), so the grid scrolls.
                        TrophiesGridComponent(
                            trophies = currentState.list,
                            portrait = isPortrait,
                            userScrollEnabled = true,
                            contentVerticalPadding = 16.dp,
                            defaultShape = RectangleShape,
                            onTrophyClicked = onTrophyClicked,
                        )
                    }
                    else -> Unit
                }
            }
        },
    )
}
