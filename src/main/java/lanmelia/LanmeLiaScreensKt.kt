/*
 * Builds the premium info and premium success screens, both placed in one private shell that draws
 * the screen's content under a transparent top bar with a close button. The info screen shows one
 * of two layouts, chosen by whether a sign-up offering text is given, and lays out horizontally on
 * any window width class other than compact. After each composition the shell passes the current
 * orientation and transparent system-bar settings to a remembered modal sheet state.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package lanmelia

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.ui.getNavigationBarHeight
import ui.extensions.thenIf
import ui.systembars.rememberModalSheetState
import ui.theme.AppDimens

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Suppress("LongMethod")
@Composable
fun LanmeLiaInfoScreen(
    bottomComposable: @Composable () -> Unit,
    topComposable: (@Composable () -> Unit)? = null,
    firstPremiumOffer: PremiumCardType,
    imageRes: Int? = null,
    title: String? = null,
    signUpOfferingText: String? = null,
    discountPercent: Int? = null,
    discountSubtitle: String? = null,
    onNavigateBack: () -> Unit,
    onProductSelected: (PremiumCardType) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRegularTermsAndConditionsClick: () -> Unit,
    onPremiumPlusTermsAndConditionsClick: () -> Unit
) {
    // The composition's context must be an Activity; otherwise the cast throws ClassCastException.
    // The width class is read again on each recomposition, so a resized window can switch layouts.
    val widthSizeClass = calculateWindowSizeClass(LocalContext.current as Activity).widthSizeClass
    LanmeLiaScreen(
        content = {
            // Without a sign-up offering the regular info screen is shown
            if (signUpOfferingText == null) {
                // showHorizontal is true for the Medium and Expanded width classes.
                // discountSubtitle is passed on as freeMonths.
                LanmeLiaInfoScreenImpl(
                    bottomComposable = bottomComposable,
                    signUpComposable = topComposable,
                    firstPremiumOffer = firstPremiumOffer,
                    showHorizontal = widthSizeClass != WindowWidthSizeClass.Compact,
                    discountPercent = discountPercent,
                    freeMonths = discountSubtitle,
                    onProductSelected = onProductSelected,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                    onRegularTermsAndConditionsClick = onRegularTermsAndConditionsClick,
                    onPremiumPlusTermsAndConditionsClick = onPremiumPlusTermsAndConditionsClick
                )
            } else {
                // In this branch only bottomComposable and the offering text are used;
                // topComposable, the offer and the selection and link callbacks are not passed on.
                LanmeLiaSignUpOfferingScreenImpl(bottomComposable, signUpOfferingText)
            }
        },
        onNavigateBack = onNavigateBack
    )
}

@Composable
fun LanmeLiaSuccessScreen(
    bottomComposable: @Composable () -> Unit,
    onNavigateBack: () -> Unit,
    isPlus: Boolean,
    title: String? = null
) {
    // Success content sits in the same shell, so the close button and system-bar handling match
    // the info screen.
    LanmeLiaScreen(
        content = {
            LanmeLiaSuccessScreenImpl(bottomComposable, isPlus, title)
        },
        onNavigateBack = onNavigateBack
    )
}

@Composable
private fun LanmeLiaScreen(
    content: @Composable () -> Unit,
    onNavigateBack: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, such as square or undefined, takes the landscape
    // padding path below.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    val sheetState = rememberModalSheetState()
    // SideEffect runs after every successful composition, so the sheet state follows rotation
    // without needing a key.
    SideEffect {
        sheetState.updateOrientation(isPortrait)
        sheetState.applySystemBars(Color.Transparent, true, false)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is drawn first so the top bar, drawn after it in the Box, stays above it and
        // remains clickable.
        content()
        // In portrait the bar takes navigation-bar inset padding. Otherwise it pads its end edge
        // by getNavigationBarHeight, so the close button stays clear of a navigation bar placed at
        // that edge.
        TopAppBar(
            title = { },
            modifier = Modifier
                .thenIf(isPortrait) { navigationBarsPadding() }
                .thenIf(!isPortrait) { padding(end = getNavigationBarHeight(LocalContext.current)) }
                .heightIn(min = AppDimens.chipSize),
            actions = {
                IconButton(
                    onClick = onNavigateBack,
                    modifier = Modifier.semantics { testTag = "closeIcon" }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(id = R.string.menu),
                        tint = MaterialTheme.colors.onPrimary,
                    )
                }
            },
            backgroundColor = Color.Transparent ,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp,
        )
    }
}
