/*
 * Renders a status screen as one scrollable column on an amber-to-white gradient: a header, a
 * divider, a feature list and a caller-supplied bottom slot. The header title embeds a premium or
 * free status string, and a subtitle is built only when a plan name is given. Features adds three
 * fixed rows, plus two more when isPremium is true. Each row is drawn by FeatureItem as a rounded
 * 48dp icon beside a title and description.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package lanmelia

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notification.IconResources
import app.notification.ShareCatchStrings
import premium.components.LanmeLiaTopComponent
import ui.extensions.supportWideScreenPadding
import ui.theme.AppColors
import ui.theme.body1Style
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical
import ui.theme.subtitle1Style

/**
 * One feature row. The 20dp top padding is added to the caller's modifier, and it is the only gap
 * between consecutive rows.
 */
@Composable
private fun FeatureItem(
    modifier: Modifier,
    iconRes: Int,
    title: String,
    description: String,
) {
    Row(
        modifier = modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painterResource(iconRes),
            contentDescription = "listTypeIcon",
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp))
        )
        spacerHorizontal(12.dp)
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = medium(subtitle1Style)
            )
            spacerVertical(4.dp)
            Text(
                text = description,
                style = body1Style
            )
        }
    }
}

/**
 * Emits its rows with no container of its own, so they stack in whatever Column calls it.
 */
@Composable
private fun Features(modifier: Modifier, isPremium: Boolean) {
    // The first three feature titles are stored in one resource, separated by "$space$"
    val features = stringResource(ShareCatchStrings.featuresList).split("\$space\$")

    // Indexes 0 to 2 need the split to give at least three pieces. Fewer throws
    // IndexOutOfBoundsException, and any extra pieces are ignored.
    FeatureItem(
        modifier,
        IconResources.feature1Icon,
        features[0],
        stringResource(ShareCatchStrings.feature1Description)
    )
    FeatureItem(
        modifier,
        IconResources.feature2Icon,
        features[1],
        stringResource(ShareCatchStrings.feature2Description)
    )
    FeatureItem(
        modifier,
        IconResources.feature3Icon,
        features[2],
        stringResource(ShareCatchStrings.feature3Description)
    )

    if (isPremium) {
        FeatureItem(
            modifier,
            IconResources.premiumIcon,
            stringResource(ShareCatchStrings.premiumTitle),
            stringResource(ShareCatchStrings.premiumDescription)
        )
        // The discount title is formatted with "20%" as its argument.
        FeatureItem(
            modifier,
            IconResources.discountIcon,
            stringResource(ShareCatchStrings.discountTitle, "20%"),
            stringResource(ShareCatchStrings.discountDescription)
        )
    }
}

@Composable
fun LanmeLiaSuccessScreenImpl(
    bottomComposable: @Composable () -> Unit,
    isPremium: Boolean,
    planName: String?
) {
    // The composition's context must be an Activity, or this cast throws ClassCastException.
    val heightSizeClass = calculateWindowSizeClass(LocalContext.current as Activity).heightSizeClass
    // This is recomputed only when the height class changes. For example, a Compact height gives
    // 48dp, and Medium or Expanded gives 96dp.
    val topPadding = remember(heightSizeClass) {
        if (heightSizeClass == WindowHeightSizeClass.Compact) 48.dp else 96.dp
    }

    // Modifier order matters here. Because background comes after verticalScroll, the gradient
    // covers the full scrolled content. Because the top padding comes last, that space sits inside
    // the gradient.
    val modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(Brush.verticalGradient(listOf(AppColors.colorAmber, AppColors.colorWhite)))
        .supportWideScreenPadding()
        .padding(top = topPadding)

    Column(
        modifier = modifier
    ) {
        val status = if (isPremium)
            stringResource(ShareCatchStrings.premiumStatus)
        else
            stringResource(ShareCatchStrings.freeStatus)

        val title = stringResource(ShareCatchStrings.successTitle, status)
        // A null planName leaves subtitle null, and that null is passed to LanmeLiaTopComponent as
        // is.
        val subtitle = planName?.let {
            stringResource(ShareCatchStrings.planFormat, it)
        }

        LanmeLiaTopComponent(title, subtitle)

        Divider(
            modifier = Modifier.fillMaxWidth().padding(top = 19.dp, bottom = 4.dp),
            color = AppColors.colorBlack
        )

        // A fresh Modifier is passed so the rows do not inherit the column's fill, scroll,
        // background or padding.
        Features(Modifier, isPremium)

        spacerVertical(32.dp)

        // The bottom slot comes last inside the scrolling column, so it scrolls with the content
        // rather than staying pinned.
        bottomComposable()
    }
}
