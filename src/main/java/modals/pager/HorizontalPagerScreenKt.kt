@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package modals.pager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.components.DotIndicator
import app.fishing.model.ComponentDotIndicatorState
import ui.extensions.supportWideScreenPadding
import ui.theme.AppColors
import ui.theme.AppDimens

/**
 * Used both as the modifier background and as backgroundColor, so the inset area and the bar
 * match.
 */
private val TopBarBackground = AppColors.colorWhite

/**
 * pageCount only sets the number of dots. The pager takes its page count from pagerState, so the
 * two must be kept in step. With the default of 0, no dots are shown. Both content lambdas receive
 * the same page index.
 */
@Composable
fun HorizontalPagerScreen(
    pagerState: PagerState, // Pager state for controlling and observing the pager's state.
    onClose: () -> Unit, // Callback triggered when the close button in the top bar is clicked.
    pageContent1: @Composable (page: Int) -> Unit, // Composable function to render the content of each page.
    pageContent2: @Composable (page: Int) -> Unit, // Composable function to render the content of each page.
    pageCount: Int = 0, // Total number of pages to display.
    userScrollEnabled: Boolean = true // Whether user scrolling is enabled in the pager.
) {
    // Retrieve the current window's size class to handle responsive layouts.
    val windowSizeClass = calculateWindowSizeClass(LocalContext.current.findActivity())

    // Scaffold provides a structured layout with a TopAppBar and content area.
    Scaffold(
        // Set the modifier for the screen with width, height, and cutout padding adjustments.
        modifier = Modifier
            .fillMaxWidth(.9f)
            .fillMaxHeight(.75f)
            .displayCutoutPadding(),
        topBar = { TopBar(onClose) } // Custom top bar with a close button.
    ) { padding ->

        // Column used to arrange pager and indicators vertically.
        Column(
            modifier = Modifier.padding(padding), // Padding from the Scaffold's content area.
            verticalArrangement = Arrangement.Top, // Align content to the top.
            horizontalAlignment = Alignment.Start // Align content to the start (left in LTR locales).
        ) {
            // HorizontalPager displays the provided page content with scrolling behavior.
            HorizontalPager(
                state = pagerState, // Pass the pager state for controlling the pager's behavior.
                modifier = Modifier.weight(1f), // Allow the pager to fill remaining vertical space.
                userScrollEnabled = userScrollEnabled // Enable or disable user scrolling.
            ) { page ->

                // Conditional layout based on the window's height size class.
                if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
                    // Layout content for compact height screens.
                    CompactHeightPageLayout(page, pageContent1, pageContent2)
                } else {
                    // Layout content for medium and expanded height screens.
                    DefaultHeightPageLayout(page, pageContent1, pageContent2)
                }
            }
            // Dot indicator to show the current active page.
            DotIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(24.dp), // Set the height of the indicators.
                state = ComponentDotIndicatorState(
                    count = pageCount, // Total number of dots to display.
                    activeIndex = pagerState.currentPage, // The currently active page index.
                    activeColor = AppColors.colorBlack, // Color of the active indicator.
                    inactiveColor = AppColors.colorBlack.copy(alpha = 0.25f) // Color of inactive indicators.
                )
            )
        }
    }
}

// Walks the context wrappers until the hosting activity is reached.
private tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No Activity found in the context chain")
}

// Layout for compact-height screens, arranging content side by side.
@Composable
private fun CompactHeightPageLayout(
    page: Int,
    pageContent1: @Composable (page: Int) -> Unit,
    pageContent2: @Composable (page: Int) -> Unit
) {
    // Remembered inside the pager's page lambda, so each page gets its own scroll offset instead
    // of sharing one.
    val scrollState = rememberScrollState() // Retrieve the saved scroll state.

    // With compact height, stacking both halves would leave each too short, so they sit side by
    // side and each gets the full height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both boxes have weight 1f, so they split the width left after the padding and gap. For
        // example, a 600dp row minus 32dp padding and a 24dp gap leaves 544dp, giving 272dp each.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            pageContent1(page)
        }
        // verticalScroll comes before the paddings, so the padding sits inside the scrolling area
        // and scrolls with the content. Only this half scrolls.
        Box(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp)
                .padding(vertical = 16.dp)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            pageContent2(page)
        }
    }
}

// Layout for default-height screens, arranging content vertically.
@Composable
private fun DefaultHeightPageLayout(
    page: Int,
    pageContent1: @Composable (page: Int) -> Unit,
    pageContent2: @Composable (page: Int) -> Unit
) {
    val scrollState = rememberScrollState() // Retrieve the saved scroll state.

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .supportWideScreenPadding()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes the other equal half of the height, with its content centred and not scrollable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            pageContent1(page)
        }
        // The weight caps this box at half of the remaining height. Content taller than that
        // scrolls here instead of pushing the other half.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(vertical = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            pageContent2(page)
        }
    }
}

// Top bar with a title and a close button in the actions area.
@Composable
private fun TopBar(onClose: () -> Unit) {
    // Background is applied before statusBarsPadding, so the bar colour also fills the status bar
    // inset. The height then applies inside that padding, so the total height is the inset plus
    // AppDimens.chipSize.
    TopAppBar(
        title = { Text(text = "", style = MaterialTheme.typography.caption) },
        modifier = Modifier
            .background(TopBarBackground)
            .statusBarsPadding()
            .height(AppDimens.chipSize),
        actions = {
            IconButton(onClick = { onClose() }, modifier = Modifier.semantics {
                // UI tests find the close button by this tag, so renaming it breaks those lookups.
                testTag = "closeIcon"
            }) {
                // contentDescription is what accessibility services announce for this icon-only
                // button.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close"
                )
            }
        },
        backgroundColor = TopBarBackground,
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 0.dp
    )
}
