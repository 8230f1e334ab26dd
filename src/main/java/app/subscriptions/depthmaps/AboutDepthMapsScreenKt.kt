/*
 * Renders a scrolling explanatory page about depth maps, made of a heading block, three text
 * sections and three illustrations, with a transparent top bar whose only action is a back button.
 * AboutDepthMapsScreen reads the orientation once per composition and hands it to
 * AboutDepthMapsScreenImpl, then declares the TopAppBar after it in the same Scaffold content so
 * the bar is layered over the column. Both pieces adjust for system bars only in portrait, except
 * that the bar pads its end by the navigation bar height in landscape. The column's extra top
 * padding of AppDimens.chipSize matches the bar's minimum height, so text starts below the bar.
 */
package app.subscriptions.depthmaps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.res.Configuration

import app.components.LabelText
import app.ui.getNavigationBarHeight
import app.ui.getStatusBarHeight

import ui.extensions.supportWideScreen
import ui.extensions.thenIf

import ui.theme.AppDimens
import ui.theme.VerticalSpacer
import ui.theme.medium
import ui.theme.subtitle1Style

@Composable
fun AboutDepthMapsScreen(onNavigateBack: () -> Unit) {

    // Any orientation other than portrait, including undefined, takes the landscape path. Because
    // LocalConfiguration is read here, a rotation recomposes the screen with the new value.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        // Declared before the bar so the bar is drawn after it. The column clears the bar through
        // its own top padding, not through the Scaffold's inner padding, which is not used here.
        AboutDepthMapsScreenImpl(isPortrait = isPortrait)

        // Transparent bar drawn on top of the scrolling content
        TopAppBar(
            title = {},
            modifier =  Modifier
                .heightIn(min = AppDimens.chipSize)
                .thenIf(isPortrait){padding(top = getStatusBarHeight(context = LocalContext.current))}
                .thenIf(!isPortrait){padding(end = getNavigationBarHeight(context = LocalContext.current))},
            navigationIcon = {},
            actions = {
                IconButton(onClick = onNavigateBack) {
                    // No tint is passed, so the icon takes the bar's contentColor (onPrimary)
                    // through LocalContentColor.
                    Icon(painter = painterResource(id = ResponsiveBarIcons.backIcon),
                        contentDescription = "btnBack")
                }
            },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp
        )
    }

}

/**
 * The caller's modifier starts the chain, so anything it sets applies outside the scroll
 * container.
 */
@Composable
fun AboutDepthMapsScreenImpl(
    modifier: Modifier = Modifier,
    isPortrait: Boolean
){
    // Remembered so the scroll position survives recompositions of this composable.
    val scrollState = rememberScrollState()

    // Every modifier after verticalScroll applies to the scrolled content, so the status-bar,
    // navigation-bar and chipSize paddings scroll away with the text rather than staying fixed.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .supportWideScreen()
            .thenIf(isPortrait){
                // Portrait only. For example, with a 24dp status bar the first text begins at 24dp
                // + chipSize + 16dp from the top of the content. The bottom padding keeps the last
                // item clear of the navigation bar.
                padding(
                    top = getStatusBarHeight(LocalContext.current),
                    bottom = getNavigationBarHeight(LocalContext.current)
                )
            }
            .padding(top = AppDimens.chipSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Gap between the area reserved for the bar and the heading block.
        VerticalSpacer(16.dp)

        // Gets string resource ids rather than strings, and is given the same onPrimary colour as
        // the rest of the page so it reads on the screen's background.
        LabelText(
            labelText = R.string.intoTitle,
            descriptionText = R.string.intoText,
            contentTextColor = MaterialTheme.colors.onPrimary,
            labelTextColor = MaterialTheme.colors.onPrimary,
            contentTextAlign = TextAlign.Start,
            labelTextAlign = TextAlign.Start,
            labelTextStyle = MaterialTheme.typography.h5,
            descriptionTextStyle = MaterialTheme.typography.body2
        )

        VerticalSpacer(36.dp)


        // Section heading in h6. Screen order follows the code, not the numbers in the resource
        // names.
        Text(text = stringResource(id = R.string.depthMapsText3),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)

        VerticalSpacer(12.dp)

        Text(text = stringResource(id = R.string.aboutDepthMaps6),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)

        VerticalSpacer(36.dp)

        // Each of the three sections below repeats one pattern: a medium subtitle, 8dp, a body2
        // description, 32dp, a full-width image, then 48dp before the next section.
        Text(text = stringResource(id = R.string.depthMapsText1),
            modifier = Modifier.fillMaxWidth(),
            style = subtitle1Style.medium(),
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)
        VerticalSpacer(8.dp)
        Text(text = stringResource(id = R.string.depthMapsText2),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)
        VerticalSpacer(32.dp)
        // fillMaxWidth already spans the column, so the centring only matters if the drawable's
        // scaled width is narrower than the column.
        Image(
            painter = painterResource(id = R.drawable.see_depth_maps_01),
            contentDescription = "aboutDepthMaps1",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
        )

        VerticalSpacer(48.dp)

        Text(text = stringResource(id = R.string.depthMapsText5),
            modifier = Modifier.fillMaxWidth(),
            style = subtitle1Style.medium(),
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)
        VerticalSpacer(8.dp)
        Text(text = stringResource(id = R.string.depthMapsText4),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)
        VerticalSpacer(32.dp)
        Image(
            painter = painterResource(id = R.drawable.see_depth_maps_02),
            contentDescription = "aboutDepthMaps2",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
        )

        VerticalSpacer(48.dp)

        Text(text = stringResource(id = R.string.depthMapsText7),
            modifier = Modifier.fillMaxWidth(),
            style = subtitle1Style.medium(),
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)
        VerticalSpacer(8.dp)
        Text(text = stringResource(id = R.string.depthMapsText6),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.onPrimary)

        VerticalSpacer(32.dp)
        Image(
            painter = painterResource(id = R.drawable.see_depth_maps_03),
            contentDescription = "aboutDepthMaps3",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
        )

        // Final spacing so the last image does not end flush with the bottom edge of the scrolled
        // content.
        VerticalSpacer(AppDimens.screenBottomSpacing)

    }
}
