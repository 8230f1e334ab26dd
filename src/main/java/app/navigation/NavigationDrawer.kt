/*
 * Builds the app's scrollable side navigation drawer in Jetpack Compose from one NavigationState.
 * Flags in that state decide which optional sections appear: the summer contest row, the CynoLio
 * row, the premium banner and the store row. Every row passes a Destination singleton to
 * onDestinationClicked, except the last row, which calls onLogoutClicked. NavigationDrawerHeader
 * draws the avatar, name and subscription badge at the top. The caller supplies the ScrollState,
 * so the caller owns the scroll position and can keep or reset it.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.listItemResTitle
import app.components.listItemTextTrailing
import app.components.RoundedRectMainButton
import app.components.HorizontalSeparator
import app.components.ComponentImageBox
import app.fishing.model.ComponentImageBoxState
import app.navigation.NavigationState.Subscription
import app.navigation.Destination.AccountAndAgreementsDestination
import app.navigation.Destination.CatchesDestination
import app.navigation.Destination.InfoAndSupportDestination
import app.navigation.Destination.OfflineMapsDestination
import app.navigation.Destination.PlacesDestination
import app.navigation.Destination.PreferencesDestination
import app.navigation.Destination.PremiumDestination
import app.navigation.Destination.ScanListDestination
import app.navigation.Destination.DeeperStoreDestination
import app.navigation.Destination.SummerContestDestination
import app.navigation.Destination.CynoLioDestination
import app.navigation.Destination.WeatherDestination
import app.ui.AnnotatedTextUtils
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.captionStyle
import ui.theme.medium
import ui.theme.subtitle1Style
import eu.eldenia.fishdeeper.R

/**
 * Fixed sizes for the header: the avatar is drawn at AvatarSize, and the header row is never
 * shorter than HeaderHeight, even with no title or badge.
 */
private val AvatarSize = 40.dp
private val HeaderHeight = 72.dp

/**
 * The opt-in is required because testTagsAsResourceId, set on the root column, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NavigationDrawer(
    state: NavigationState,
    scrollState: ScrollState,
    onDestinationClicked: (Destination) -> Unit,
    onLogoutClicked: () -> Unit
) {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so the
    // drawer width is recomputed on rotation or window resize.
    val configuration = LocalConfiguration.current
    // The width leaves a 48dp strip of the screen uncovered and is capped at 320dp. For example, a
    // 360dp screen gives 312dp, and a 411dp screen gives 363dp, which the cap reduces to 320dp.
    val drawerWidth = (configuration.screenWidthDp.dp - 48.dp).coerceAtMost(320.dp)
    // testTagsAsResourceId on the root exposes every descendant's testTag as a resource id to UI
    // automation. Changing any tag string below changes what that tooling finds.
    Column(
        Modifier
            .width(drawerWidth)
            .background(MaterialTheme.colors.surface)
            .verticalScroll(scrollState)
            .semantics { testTagsAsResourceId = true }
    ) {
        // The 12dp start padding is applied per group of rows rather than on the root, so the
        // separators and the premium banner keep their own horizontal layout.
        Column(Modifier.padding(start = 12.dp)) {
            // Tapping the header opens the same AccountAndAgreementsDestination as the "My
            // account" row near the bottom.
            NavigationDrawerHeader(
                state = state.headerState,
                subscription = state.subscription,
                onClick = { onDestinationClicked(AccountAndAgreementsDestination.INSTANCE) },
                modifier = Modifier.fillMaxWidth()
            )
            // The contest row is shown only when the flag is set. It uses the secondary theme
            // color for both icon and text, while the other rows use silver icons.
            if (state.showSummerContest) {
                listItemResTitle(
                    titleRes = R.string.contest_title_summer_contest,
                    leadingIconRes = R.drawable.ic_glyphs_general_techniques_24dp,
                    iconTint = MaterialTheme.colors.secondary,
                    textColor = MaterialTheme.colors.secondary,
                    onClick = { onDestinationClicked(SummerContestDestination.INSTANCE) }
                )
            }
            // History, catches, places and weather are always shown, in this order. Each row sends
            // its own Destination singleton.
            listItemResTitle(
                titleRes = R.string.navigation_history,
                modifier = Modifier.semantics { this.testTag = "actionHistory" },
                leadingIconRes = R.drawable.ic_glyphs_general_scan_history_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(ScanListDestination.INSTANCE) }
            )
            listItemResTitle(
                titleRes = R.string.marks_title_catches_filter,
                modifier = Modifier.semantics { this.testTag = "actionCatches" },
                leadingIconRes = R.drawable.ic_glyphs_general_catch_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(CatchesDestination.INSTANCE) }
            )
            listItemResTitle(
                titleRes = R.string.marks_title_places_filter,
                modifier = Modifier.semantics { this.testTag = "actionPlaces" },
                leadingIconRes = R.drawable.ic_glyphs_general_place_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(PlacesDestination.INSTANCE) }
            )
            listItemResTitle(
                titleRes = R.string.navigation_weather,
                modifier = Modifier.semantics { this.testTag = "actionWeather" },
                leadingIconRes = R.drawable.ic_glyphs_general_weather_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(WeatherDestination.INSTANCE) }
            )
        }
        // The CynoLio row sits in its own padded column so that the whole block, padding included,
        // disappears when showCynoLio is false.
        if (state.showCynoLio) {
            Column(Modifier.padding(start = 12.dp)) {
                listItemResTitle(
                    titleRes = R.string.trophy_title_main,
                    modifier = Modifier.semantics { this.testTag = "actionCynoLio" },
                    leadingIconRes = R.drawable.ic_glyphs_general_techniques_live_bait_24dp,
                    iconTint = AppColors.colorSilver,
                    trailingContent = if (state.unseenTrophyCount > 0) {
                        {
                            // When unseenTrophyCount is zero or negative, no badge lambda is
                            // passed, so trailingContent is null. Otherwise the shown number is
                            // capped at 99, and "+" is appended only when the real count exceeds
                            // 99. So 5 shows "5", 99 shows "99" and 150 shows "99+".
                            val count = state.unseenTrophyCount.coerceAtMost(99)
                            // The 22dp minimum keeps a one-digit badge round. The horizontal
                            // padding, applied after the background, widens longer labels into a
                            // pill shape, because CircleShape rounds the ends of a non-square box.
                            Box(
                                Modifier
                                    .sizeIn(minWidth = 22.dp, minHeight = 22.dp)
                                    .background(AppColors.colorRed, CircleShape)
                                    .clip(CircleShape)
                                    .padding(horizontal = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Text color and style come from the theme, and the testTag lets
                                // automation read the displayed count.
                                Text(
                                    modifier = Modifier.semantics { this.testTag = "unseenMarksInCynoLioTextView" },
                                    text = count.toString() + (if (state.unseenTrophyCount > 99) "+" else ""),
                                    color = MaterialTheme.colors.onPrimary,
                                    style = captionStyle.medium(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    } else null,
                    onClick = { onDestinationClicked(CynoLioDestination.INSTANCE) }
                )
            }
        }
        // This separator is always drawn after the top groups, whether or not the CynoLio row is
        // present.
        HorizontalSeparator(Modifier)
        // The unlock banner needs both conditions. Once any subscription exists, it stays hidden
        // even if showUnlockBanner is true.
        if (state.subscription == null && state.showUnlockBanner) {
            Column(Modifier.padding(horizontal = 32.dp)) {
                // The row's minimum height is AppDimens.iconSize, and the content is centered
                // vertically inside it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = AppDimens.iconSize),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 14.dp)
                            .fillMaxWidth()
                    ) {
                        // The localized sentence is passed to AnnotatedTextUtils.annotate together
                        // with amber. The Text's base color is white.
                        Text(
                            text = AnnotatedTextUtils.annotate(
                                text = stringResource(id = R.string.menu_label_unlock_everything_with_premium_services),
                                color = AppColors.colorAmber
                            ),
                            color = AppColors.colorWhite,
                            style = subtitle1Style.medium()
                        )
                        Spacers.spacerVertical(12.dp)
                        // Both button labels lead to PremiumDestination. Only the wording changes,
                        // depending on isTrialAvailable.
                        RoundedRectMainButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { this.testTag = "actionPremium" },
                            title = when (state.isTrialAvailable) {
                                // The when covers true and false explicitly, so it is exhaustive
                                // without an else branch.
                                true -> stringResource(id = R.string.premium_button_try_it_free)
                                false -> stringResource(id = R.string.menu_button_unlock)
                            },
                            titleColor = AppColors.colorWhite,
                            backgroundColor = AppColors.colorIndigo,
                            height = 42.dp,
                            elevation = 0.dp,
                            onClick = { onDestinationClicked(PremiumDestination.INSTANCE) }
                        )
                    }
                }
            }
            // This second separator belongs to the banner branch, so the banner is enclosed
            // between two separators. Without the banner, only the one above is drawn.
            HorizontalSeparator(Modifier)
        }
        // Offline maps and preferences form their own group, set between separators.
        Column(Modifier.padding(start = 12.dp)) {
            listItemResTitle(
                titleRes = R.string.navigation_offline_maps,
                modifier = Modifier.semantics { this.testTag = "actionMapController" },
                leadingIconRes = R.drawable.ic_glyphs_general_offline_maps_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(OfflineMapsDestination.INSTANCE) }
            )
            listItemResTitle(
                titleRes = R.string.navigation_preferences,
                modifier = Modifier.semantics { this.testTag = "actionPreferences" },
                leadingIconRes = R.drawable.ic_glyphs_general_preferences_24dp,
                iconTint = AppColors.colorSilver,
                onClick = { onDestinationClicked(PreferencesDestination.INSTANCE) }
            )
        }
        HorizontalSeparator(Modifier)
        // The rows in this final group are built without leading icons.
        Column(Modifier.padding(start = 12.dp)) {
            listItemResTitle(
                titleRes = R.string.navigation_action_title_info_support,
                modifier = Modifier.semantics { this.testTag = "actionInfoAndSupport" },
                onClick = { onDestinationClicked(InfoAndSupportDestination.INSTANCE) }
            )
            // The store row is shown only when showStore is true. The account row and the logout
            // row below are always present.
            if (state.showStore) {
                listItemResTitle(
                    titleRes = R.string.navigation_action_title_deeper_store,
                    modifier = Modifier.semantics { this.testTag = "actionDeeperStore" },
                    onClick = { onDestinationClicked(DeeperStoreDestination.INSTANCE) }
                )
            }
            // "My account" uses a resolved string with an optional trailing icon. The attention
            // icon appears only when isAccountComplete is false, and true passes null, so no icon
            // is drawn.
            listItemTextTrailing(
                title = stringResource(id = R.string.profile_update_button_title_my_account),
                modifier = Modifier.semantics { this.testTag = "actionAccountsAndAgreements" },
                trailingIconRes = when (state.isAccountComplete) {
                    false -> R.drawable.ic_elements_attention_22dp
                    true -> null
                },
                onClick = { onDestinationClicked(AccountAndAgreementsDestination.INSTANCE) }
            )
            // The 16dp gap separates the orange logout or exit row from the account row above it.
            Spacers.spacerVertical(16.dp)
            // Only the label switches between "logout" and "exit" based on isExitAvailable. Both
            // cases call onLogoutClicked directly, so the caller decides what actually happens.
            listItemResTitle(
                titleRes = when (state.isExitAvailable) {
                    false -> R.string.navigation_action_title_logout
                    true -> R.string.navigation_action_title_exit
                },
                modifier = Modifier.semantics { this.testTag = "actionLogout" },
                textColor = AppColors.colorOrange,
                onClick = onLogoutClicked
            )
        }
    }
}

/**
 * Shows the user's avatar, an optional name and an optional subscription badge in one clickable
 * row. Tapping either the row or the avatar invokes onClick.
 */
@Composable
fun NavigationDrawerHeader(
    state: NavigationDrawerHeaderState,
    subscription: Subscription?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before heightIn and padding, so the touch area covers the whole row, padding
    // included.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .heightIn(min = HeaderHeight)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is loaded from imageUrl, with a circular placeholder drawable as the
        // fallback. It also receives onClick, so taps on the image trigger the same handler as the
        // row.
        ComponentImageBox(
            state = ComponentImageBoxState(
                photoUrl = state.imageUrl,
                placeholderImageId = R.drawable.ic_elements_icons_avatar_placeholder_56dp,
                placeHolderTintColor = Color.Unspecified,
                shape = CircleShape
            ),
            modifier = Modifier.size(AvatarSize),
            onClick = onClick
        )
        Spacers.spacerHorizontal(12.dp)
        Column(Modifier) {
            // The name is kept to a single line and ellipsized when too long. When title is null,
            // the column holds at most the badge.
            state.title?.let { title ->
                Text(
                    modifier = Modifier.semantics { this.testTag = "userNameTextView" },
                    text = title,
                    color = MaterialTheme.colors.onPrimary,
                    style = subtitle1Style.medium(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The badge appears only for a non-null subscription, after a 2dp gap. The when is
            // used as an expression without else, so every Subscription value needs a branch here
            // or the code will not compile.
            if (subscription != null) {
                Spacers.spacerVertical(2.dp)
                // The badge image is 16dp tall, and its null contentDescription makes it purely
                // decorative for accessibility services.
                Image(
                    modifier = Modifier.height(16.dp),
                    painter = painterResource(
                        id = when (subscription) {
                            Subscription.STANDARD -> R.drawable.ic_glyphs_general_subscription_standard_16dp
                            Subscription.PREMIUM_PLUS -> R.drawable.ic_glyphs_general_subscription_premium_plus_16dp
                        }
                    ),
                    contentDescription = null
                )
            }
        }
    }
}
