/*
 * Renders the premium section of the account screen from an AccountsAndAgreementsUiState.
 * PremiumContent draws a divider and a header, then branches on whether premiumDetails is null.
 * When it is null, the inactive layout offers purchase and scan-reward rows plus a tappable
 * learn-more text. When it is set, the active layout picks warning cards, rows and Premium Plus
 * entries from the detail flags and premium type. Every user action is forwarded to a lambda on
 * AccountAndAgreementsListeners, and the only state kept here is a remembered click handler.
 */
package eu.eldenia.app.feature.accounts.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ui.theme.AppDimens
import ui.theme.FishDeeperTheme
import ui.theme.VerticalSpacer
import ui.theme.colorOrange
import ui.theme.colorOverlayDark
import ui.theme.colorRed
import ui.theme.colorSilver
import ui.theme.colorSteel
import ui.theme.medium
import eu.eldenia.app.feature.accounts.AccountAndAgreementsListeners
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsEmailStatus
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsUiState
import eu.eldenia.fishdeeper.R
import app.components.ItemList
import app.components.Snackbar
import app.components.listItemText
import app.ui.annotate
import logging.Logger

/**
 * Position of the learn-more link among the annotated string's span styles, matched against the
 * index the click handler finds.
 */
private const val LearnMoreIndex = 0

/**
 * Sample state for the previews; both warning flags are on, so the standard preview shows the
 * auto-claim and device-limit cards.
 */
private val uiStateForPreviewPremium = AccountsAndAgreementsUiState(
    isLoaded = true,
    name = "My name",
    email = "user@mail.example",
    emailStatus = AccountsAndAgreementsEmailStatus.NOT_VERIFIED,
    showNameInvalidView = true,
    checkingPeriodically = true,
    freeMonthsOfPremium = 99L,
    premiumDetails = AccountsAndAgreementsUiState.PremiumDetails(
        titleText = "State title",
        subtitleText = "State subtitle",
        isSubscriptionBased = true,
        isDeviceLimitWarningVisible = true,
        isGoogleSubActive = false,
        autoClaimVisible = true,
        autoClaimCount = 999,
        type = AccountsAndAgreementsUiState.PremiumType.Standard
    )
)

@Composable
private fun PremiumSectionHeader(
    details: AccountsAndAgreementsUiState.PremiumDetails?
) {
    // Without details the header is a fixed localized title; with details it shows the state's own
    // title and subtitle as a disabled list item with no click handler.
    if (details == null) {
        Text(
            text = stringResource(R.string.my_account_cell_title_premium_services),
            modifier = Modifier.padding(AppDimens.padding),
            color = colorSilver,
            style = MaterialTheme.typography.subtitle2.medium()
        )
    } else {
        listItemText(
            title = details.titleText,
            subtitle = details.subtitleText,
            titleStyle = MaterialTheme.typography.subtitle2.medium(),
            textColor = colorSilver,
            enabled = false
        )
    }
}

@Composable
fun PremiumContent(
    state: AccountsAndAgreementsUiState,
    listeners: AccountAndAgreementsListeners,
) {
    Divider(modifier = Modifier.fillMaxWidth(), color = colorSteel)
    PremiumSectionHeader(details = state.premiumDetails)
    // The nullness of premiumDetails alone decides between the active and inactive layouts, so the
    // free-month count reaches both.
    if (state.premiumDetails != null) {
        PremiumActiveContent(
            freePremiumMonths = state.freeMonthsOfPremium,
            details = state.premiumDetails,
            listeners = listeners
        )
    } else {
        PremiumInactiveContent(
            freePremiumMonths = state.freeMonthsOfPremium,
            listeners = listeners
        )
    }
}

@Composable
private fun GetPremiumItem(
    onClick: () -> Unit
) {
    // One format string is filled with the two localized product names.
    listItemText(
        title = stringResource(
            R.string.my_account_cell_title_purchase_premium_or_premium_plus,
            stringResource(R.string.premium_title_premium),
            stringResource(R.string.common_label_premium_plus)
        ),
        onClick = onClick
    )
}

@Composable
private fun PremiumForScansItem(
    freePremiumMonths: Long?,
    onClick: () -> Unit,
    isPremiumActive: Boolean
) {
    // The title switches between two resources, the active one taking the product name as an
    // argument; the subtitle is dropped when freePremiumMonths is null, otherwise formatted with
    // the count, e.g. 99 months in the preview state.
    listItemText(
        title = when (isPremiumActive) {
            true -> stringResource(R.string.my_account_cell_title_exten_premium_for_scans, stringResource(R.string.premium_title_premium))
            false -> stringResource(R.string.my_account_cell_title_get_premium_for_scans)
        },
        onClick = onClick,
        subtitle = when (val months = freePremiumMonths) {
            null -> null
            else -> stringResource(R.string.premium_reward_for_scans_free_months_available, months)
        },
        modifier = Modifier
            .semantics(mergeDescendants = false) { testTag = "redeemPremiumButton" }
    )
}

@Composable
private fun PremiumPlusActiveContent(
    plus: AccountsAndAgreementsUiState.PremiumType.PremiumPlus,
    listeners: AccountAndAgreementsListeners
) {
    // Usage is shown as count/limit; with sonarLossCount 1 and sonarLossLimit 1 the subtitle reads
    // 1/1 and the row is disabled, since 1 < 1 is false.
    listItemText(
        title = stringResource(R.string.my_account_cell_title_register_sonar_loss),
        subtitle = stringResource(R.string.my_account_cell_subtitle_used_this_year, "${plus.sonarLossCount}/${plus.sonarLossLimit}"),
        onClick = listeners.onRegisterSonarLossClick,
        enabled = plus.sonarLossCount < plus.sonarLossLimit,
    )

    // Only String items are kept, and numbering follows their position after filtering, so the
    // first code is labelled 1; tapping a row passes that exact code to the listener.
    plus.discountCodes.items.filterIsInstance<String>().forEachIndexed { index, code ->
        listItemText(
            title = stringResource(R.string.my_account_cell_subtitle_discount_code_count, index + 1),
            subtitle = code,
            enabled = true,
            onClick = { listeners.onDiscountCodeClicked(code) }
        )
    }
}

@Composable
private fun PremiumInactiveContent(
    freePremiumMonths: Long?,
    listeners: AccountAndAgreementsListeners,
) {
    GetPremiumItem(onClick = listeners.onGetPremiumClick)
    // The scan-reward row uses its inactive wording here because isPremiumActive is false.
    PremiumForScansItem(freePremiumMonths, listeners.onGetPremiumForScansClick, false)

    VerticalSpacer(12.dp)

    // The click handler below treats the order of this string's span styles as the order of its
    // links.
    val string = annotate(
        text = stringResource(R.string.premium_message_learn_more)
    )
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
    val style = MaterialTheme.typography.subtitle2.copy(color = colorSilver)
    // Keyed on string and listeners, so the lambda is rebuilt only when either changes. A tap
    // offset maps to the first span whose start-until-end range contains it, e.g. a span from 10
    // until 20 and a tap at 15 give index 0 and call onLearnMoreClick; taps outside every span
    // give -1 and are ignored, and any later span only logs a warning.
    val onClickCallback: (Int) -> Unit = remember(string, listeners) {
        { textIndex: Int ->
            string.spanStyles
                .indexOfFirst { textIndex in it.start until it.end }
                .takeIf { it >= 0 }
                ?.let { index ->
                    when (index) {
                        LearnMoreIndex -> listeners.onLearnMoreClick()
                        else -> Logger.warn("There are only 1 links")
                    }
                }
        }
    }
    ClickableText(
        text = string,
        modifier = modifier,
        style = style,
        onClick = onClickCallback
    )

    VerticalSpacer(24.dp)
}

@Composable
private fun PremiumActiveContent(
    freePremiumMonths: Long?,
    details: AccountsAndAgreementsUiState.PremiumDetails,
    listeners: AccountAndAgreementsListeners,
) {
    // Both warning cards share this padding and full width so they line up.
    val snackbarModifier = Modifier
        .padding(horizontal = AppDimens.padding, vertical = 8.dp)
        .fillMaxWidth()

    // The auto-claim card title is formatted with autoClaimCount.
    if (details.autoClaimVisible) {
        Snackbar(
            title = stringResource(
                R.string.premium_autoreward_for_sonar_card_title,
                details.autoClaimCount
            ),
            message = stringResource(R.string.premium_autoreward_for_sonar_card_subtitle),
            modifier = snackbarModifier,
            titleColor = MaterialTheme.colors.onPrimary,
            messageColor = MaterialTheme.colors.onPrimary,
            backgroundColor = colorOverlayDark
        )
    }

    // The device-limit card uses an orange background to set it apart from the dark auto-claim
    // card.
    if (details.isDeviceLimitWarningVisible) {
        Snackbar(
            title = stringResource(R.string.premium_title_limit_reached),
            message = stringResource(R.string.premium_message_to_resolve_issue_contact_customer_support),
            modifier = snackbarModifier,
            titleColor = MaterialTheme.colors.onPrimary,
            messageColor = MaterialTheme.colors.onPrimary,
            backgroundColor = colorOrange
        )
    }

    // The purchase row appears only for premium that is not subscription based.
    if (details.isSubscriptionBased.not()) {
        GetPremiumItem(onClick = listeners.onGetPremiumClick)
    }

    // The is check smart-casts type, so the Premium Plus rows receive the subtype directly.
    if (details.type is AccountsAndAgreementsUiState.PremiumType.PremiumPlus) {
        PremiumPlusActiveContent(details.type, listeners)
    }

    // Only the Standard type gets the scan-reward row, with active wording; Premium Plus shows its
    // own rows instead.
    if (details.type == AccountsAndAgreementsUiState.PremiumType.Standard)
        PremiumForScansItem(freePremiumMonths, listeners.onGetPremiumForScansClick, true)

    // The manage-subscription row appears only while a Google subscription is active, drawn in red
    // and tagged for UI tests.
    if (details.isGoogleSubActive) {
        listItemText(
            title = stringResource(R.string.premium_active_manage_subscription),
            textColor = colorRed,
            modifier = Modifier.semantics(mergeDescendants = false) { testTag = "manageSubscriptionButton" },
            onClick = listeners.onManageSubscriptionClick
        )
    }

    // The footer text is drawn last in every active layout.
    Text(
        text = stringResource(R.string.my_account_cell_footer_fishing_maps_are_build_with_data),
        modifier = Modifier.padding(AppDimens.padding),
        color = colorSilver,
        style = MaterialTheme.typography.subtitle2
    )
}

/**
 * Derives the Premium Plus sample by copying the standard one and replacing only the type; the
 * safe call keeps it null if the base sample ever has no details.
 */
@Suppress("ktlint:standard:argument-list-wrapping")
private val uiStateForPreviewPremiumPlus = uiStateForPreviewPremium
    .copy(
        premiumDetails = uiStateForPreviewPremium.premiumDetails
            ?.copy(
                type = AccountsAndAgreementsUiState.PremiumType.PremiumPlus(0, 1, ItemList(listOf("15KHHJ15", "AA3H6432")))
            )
    )

@Preview(showBackground = true)
@Composable
private fun PremiumContent_PremiumPlus_Preview() {
    FishDeeperTheme {
        // Default-constructed listeners are passed, since the preview only needs the layout.
        PremiumContent(uiStateForPreviewPremiumPlus, AccountAndAgreementsListeners())
    }
}

@Preview(showBackground = true)
@Composable
private fun PremiumContent_StandardPremium_Preview() {
    FishDeeperTheme {
        PremiumContent(uiStateForPreviewPremium, AccountAndAgreementsListeners())
    }
}
