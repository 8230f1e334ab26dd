/*
 * Shows a full-screen popup with a title, a tappable video thumbnail, a description and an action
 * button, and connects it to CynoLioViewModel. CynoLioPopupScreen reads the view model's state and
 * passes it, with the caller's string resources, into the stateless CynoLioContent. Each of that
 * layout's three click callbacks dispatches a fixed action object back to the view model. The view
 * model answers through its events flow, which the screen collects to either close the popup or
 * open a URL in a web view.
 */
package app.contests.popup

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.CapsuleButtonString
import app.components.ContentText
import app.components.HorizontalSeparator
import app.components.LabelText
import app.location2.WebViewLauncher
import app.resource.ids.AppDrawables
import app.resource.ids.AppStrings
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ui.extensions.supportWideScreenSurface
import ui.theme.AppDimens
import ui.theme.AppTheme
import ui.theme.Spacers

/**
 * Entry composable for the popup: it owns the view model wiring, system bar setup and side
 * effects, and hands all drawing to CynoLioContent.
 */
@Composable
fun CynoLioPopupScreen(
    viewModel: CynoLioViewModel,
    @StringRes label: Int,
    @StringRes description: Int,
    onNavigateBack: () -> Unit
) {
    AppTheme(false) {
        val systemUiController = rememberSystemUiController()
        // Light backgrounds get dark bar icons: a white background has luminance 1.0, above the
        // 0.5 cutoff, so darkIcons is true.
        val useDarkIcons = MaterialTheme.colors.background.luminance() > 0.5f
        // SideEffect reapplies the transparent bar colours after every successful recomposition,
        // keeping the icon shade in step with the current theme.
        SideEffect {
            systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = useDarkIcons)
        }

        val context = LocalContext.current
        // The constant key starts this collector once when the screen enters composition and
        // cancels it when the screen leaves; recompositions do not restart it, so each event is
        // handled by a single collector.
        LaunchedEffect(true) {
            viewModel.events.collect { event ->
                when (event) {
                    is NullListener -> onNavigateBack()
                    is NavigateEvent -> WebViewLauncher.launch(context, event.url)
                }
            }
        }

        // Each new state emitted by the view model recomposes the screen and the content below.
        val uiState by viewModel.state.collectAsState()
        // Clicks are not handled here: each callback dispatches a singleton action, and any
        // navigation comes back through the events flow collected above.
        CynoLioContent(
            uiState,
            label,
            description,
            onBackClick = { viewModel.dispatch(StubReporter.instance) },
            onThumbnailClick = { viewModel.dispatch(DefaultBackoff.instance) },
            onActionClick = { viewModel.dispatch(IdleState.instance) }
        )

        val dialogs = uiState.messages
        if (dialogs.isNotEmpty()) {
            // only the first pending dialog is taken; nothing is rendered for it here
            dialogs.first()
        }
    }
}

/**
 * Stateless layout; the callbacks default to no-ops, so it can be shown without a view model.
 */
@Composable
fun CynoLioContent(
    state: WhatsNewState,
    @StringRes label: Int,
    @StringRes description: Int,
    onBackClick: () -> Unit = {},
    onThumbnailClick: () -> Unit = {},
    onActionClick: () -> Unit = {}
) {
    val orientation = LocalConfiguration.current.orientation

    // Because background comes after navigationBarsPadding and verticalScroll, it paints only the
    // padded, scrolling content area and not the navigation bar inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Transparent, flat app bar with no title; its only action is a close button that calls
        // onBackClick.
        TopAppBar(
            title = {},
            modifier = Modifier
                .heightIn(min = AppDimens.listItemSize)
                .statusBarsPadding(),
            navigationIcon = null,
            actions = {
                IconButton(onBackClick) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp
        )

        Spacers.spacerVertical(16.dp)

        Spacer(Modifier.weight(1f))

        LabelText(
            AppStrings.trophy_board_title,
            label,
            Modifier
                .supportWideScreenSurface()
        )

        Spacers.spacerVertical(36.dp)

        // state.isCarp selects the alternative thumbnail drawable; tapping the image calls
        // onThumbnailClick, which the screen turns into a dispatched action.
        Image(
            painter = painterResource(
                if (state.isCarp)
                    AppDrawables.trophy_board_thumbnail_carp
                else
                    AppDrawables.trophy_board_thumbnail
            ),
            contentDescription = "Video Thumbnail",
            modifier = Modifier
                .supportWideScreenSurface()
                .background(Color.Black)
                .clickable { onThumbnailClick() },
            contentScale = ContentScale.FillWidth
        )

        Spacers.spacerVertical(24.dp)

        ContentText(
            description,
            Modifier.supportWideScreenSurface()
        )

        Spacer(Modifier.weight(1f))

        Spacers.spacerVertical(8.dp)
        HorizontalSeparator(
            Modifier
                .supportWideScreenSurface()
        )
        Spacers.spacerVertical(12.dp)

        // The button's size is fixed from AppDimens rather than following the width of its text.
        CapsuleButtonString(
            text = stringResource(AppStrings.trophy_board_button),
            modifier = Modifier
                .supportWideScreenSurface()
                .size(AppDimens.maxWidthNarrow, AppDimens.iconSize),
            onClick = onActionClick
        )

        // Leaves empty space the height of AppDimens.fabSize below the button at the end of the
        // scroll.
        Spacers.spacerVertical(AppDimens.fabSize)
    }
}
