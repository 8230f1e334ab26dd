/*
 * Renders a "what's new" screen: an optional background image, the caller's content and buttons in
 * a column, and a transparent top bar whose empty icon button calls onDismissClick.
 * ComponentWhatsNew reads the orientation once and passes it down, so both functions agree on the
 * layout. ComponentWhatsNewImpl keeps the buttons pinned below the scrolling area in portrait and
 * puts them inside it in landscape. fullScreen decides where the top bar lives: scrolling inside
 * the content when true, fixed above everything when false.
 */
package app.components

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.getNavigationBarHeight
import ui.extensions.supportWideScreenPadding
import ui.extensions.supportWideScreenSurface
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers

@Composable
fun ComponentWhatsNew(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int = 0,
    backgroundColor: Color = AppColors.colorWhite,
    fullScreen: Boolean = true,
    onDismissClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    buttonsContent: @Composable ColumnScope.() -> Unit,
) {
    // Any orientation other than portrait, including undefined, takes the landscape layout.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    Scaffold(modifier = Modifier.fillMaxSize()) {
        // 0 means no background image
        if (imageRes != 0) {
            // Portrait scales the image to the screen height and landscape to its width, so it
            // always spans the longer side.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "backgroundImage",
                modifier = Modifier.fillMaxSize(),
                contentScale = if (isPortrait) ContentScale.FillHeight else ContentScale.FillWidth,
            )
        }

        // The caller's modifier is not applied to the Scaffold; it reaches only the centred inner
        // content column.
        ComponentWhatsNewImpl(content, buttonsContent, modifier, backgroundColor, imageRes, onDismissClick, fullScreen, isPortrait)

        // This bar is drawn after the content, so it sits on top and does not scroll. It is
        // outside the impl's padded column, so in portrait it adds its own status bar padding. In
        // landscape it pads its end by the navigation bar height.
        if (!fullScreen) {
            TopAppBar(
                title = {},
                modifier = Modifier
                    .heightIn(min = AppDimens.chipSize)
                    .thenIf(isPortrait) { statusBarsPadding() }
                    .thenIf(!isPortrait) { padding(end = getNavigationBarHeight(LocalContext.current)) },
                navigationIcon = {},
                actions = {
                    IconButton(onClick = onDismissClick, content = {})
                },
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp,
            )
        }
    }
}

@Composable
private fun ComponentWhatsNewImpl(
    content: @Composable (ColumnScope.() -> Unit),
    buttonsContent: @Composable (ColumnScope.() -> Unit),
    modifier: Modifier,
    backgroundColor: Color,
    imageRes: Int,
    onDismissClick: () -> Unit,
    fullScreen: Boolean,
    isPortrait: Boolean,
) {
    // The background colour is painted only when there is no image, so the image stays visible.
    // System bar padding is applied only in portrait.
    Column(
        modifier = Modifier
            .thenIf(imageRes == 0) { background(backgroundColor) }
            .thenIf(isPortrait) { statusBarsPadding() }
            .thenIf(isPortrait) { navigationBarsPadding() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weight with fill makes this scrolling area take all the height the portrait buttons
        // leave over, which keeps those buttons at the bottom.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            if (fullScreen) {
                // In full-screen mode the bar scrolls away with the content. It needs no status
                // bar padding because the outer column already adds it in portrait.
                TopAppBar(
                    title = {},
                    modifier = Modifier
                        .heightIn(min = AppDimens.chipSize)
                        .thenIf(!isPortrait) { padding(end = getNavigationBarHeight(LocalContext.current)) },
                    navigationIcon = {},
                    actions = {
                        IconButton(onClick = onDismissClick, content = {})
                    },
                    backgroundColor = Color.Transparent,
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp,
                )
            }

            Column(
                modifier = modifier.supportWideScreenSurface(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
                // In landscape the buttons follow the content inside the scroll, with a 20 dp gap
                // below them.
                if (!isPortrait) {
                    buttonsContent()
                    Spacers.SpacerVertical(20.dp)
                }
            }
        }

        // In portrait the buttons sit outside the scroll, so they stay visible however long the
        // content is.
        if (isPortrait) {
            Column {
                Column(modifier = Modifier.supportWideScreenPadding()) {
                    buttonsContent()
                }
                Spacers.SpacerVertical(20.dp)
            }
        }
    }
}
