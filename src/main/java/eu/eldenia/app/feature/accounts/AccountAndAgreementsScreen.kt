/*
 * Renders an account settings screen from a ready-made UI state, a list of pending messages and a
 * set of click callbacks, and keeps no state of its own apart from the scroll position. The public
 * composable draws an app bar and a divider. Until state.isLoaded is true it shows a spinner;
 * after that it shows a scrolling column of sections. Each private section reads one or two flags
 * from the state to choose between a plain row and a row with an attention icon, and sends taps to
 * the matching listener. Three previews render fixed states that are all copies of one base state.
 */
package eu.eldenia.app.feature.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.base.IdentifiedObject
import app.components.ItemList
import app.components.listItemText
import app.components.listItemTextTrailing
import app.location2.Feature

import eu.eldenia.app.feature.accounts.components.PremiumContent
import eu.eldenia.fishdeeper.R

import subscriptions.components.CountryNotSupportedDialog

import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppTheme

/**
 * This composable never changes the state itself: every action goes through listeners, so the
 * screen changes only when the caller recomposes it with a new state or message list.
 */
@Composable
fun AccountsAndAgreementsScreen(
    state: AccountsAndAgreementsUiState,
    messages: ItemList,
    listeners: AccountAndAgreementsListeners
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopAppBar(
            elevation = 0.dp,
            title = {
                Text(
                    text = stringResource(id = R.string.account_title_app_bar)
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = listeners.onClose
                ) {
                    // Because contentDescription is null, accessibility services get no label for
                    // this back icon.
                    Icon(
                        modifier = Modifier.size(AppDimens.spacingNano),
                        painter = painterResource(R.drawable.ic_elements_back_24dp),
                        contentDescription = null
                    )
                }
            },
            modifier = Modifier.height(AppDimens.chipSize),
            contentColor = MaterialTheme.colors.onSurface
        )
        Divider(
            color = AppColors.colorSteel,
            modifier = Modifier.fillMaxWidth()
        )
        // Whenever isLoaded is false, only the spinner below is composed and none of the section
        // composables run.
        when {
            state.isLoaded -> {
                // The bottom padding of AppDimens.fabSize leaves empty space after the last row
                // once the column is scrolled to its end.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = AppDimens.fabSize)
                ) {
                    // These calls set the on-screen order of the sections from top to bottom, and
                    // DeleteAccountContent is the only one that does not read the state.
                    NameContent(state, listeners)
                    EmailContent(state, listeners)
                    EditAccountContent(state, listeners)
                    PremiumContent(state = state, listeners = listeners)
                    AgreementsContent(state, listeners)
                    DeleteAccountContent(listeners)
                }
            }
            else -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                ) {
                    CircularProgressIndicator(
                        color = MaterialTheme.colors.secondary,
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        // Only the first pending message is shown
        if (messages.items.isNotEmpty()) {
            // The cast throws ClassCastException if the first item is not an IdentifiedObject. An
            // item that is not CountryNotSupported draws nothing, but because only the first item
            // is checked, it still keeps any later messages from showing until it is removed.
            val message = messages.items.first() as IdentifiedObject
            when (message) {
                PremiumStateMessage.CountryNotSupported -> {
                    CountryNotSupportedDialog {
                        // Passing message.id lets the owner remove this exact message, and the
                        // dialog stays up for as long as it remains the first item.
                        listeners.onCountryNotSupportedDismissClick(message.id)
                    }
                }
            }
        }
    }

}

@Composable
private fun NameContent(
    state: AccountsAndAgreementsUiState,
    listeners: AccountAndAgreementsListeners
) {
    // Both branches show the same title and subtitle and open the same fill-name listener; when
    // the flag is true, the row is drawn as a trailing row with the attention icon.
    when (state.showNameInvalidView) {
        true -> {
            listItemTextTrailing(
                title = stringResource(id = R.string.login_placeholder_name),
                subtitle = state.name,
                leadingIconRes = R.drawable.ic_elements_attention_22dp,
                onClick = listeners.onFillNameClick
            )
        }
        else -> {
            listItemText(
                title = stringResource(id = R.string.login_placeholder_name),
                subtitle = state.name,
                onClick = listeners.onFillNameClick
            )
        }
    }
}

@Composable
private fun EmailContent(
    state: AccountsAndAgreementsUiState,
    listeners: AccountAndAgreementsListeners
) {
    // Only VERIFIED passes true to onUpdateEmailClick. NOT_VERIFIED and NO_EMAIL both pass false,
    // so the listener can tell only verified from not verified.
    when (state.emailStatus) {
        AccountsAndAgreementsEmailStatus.VERIFIED -> {
            // The title joins two resource strings with the katakana middle dot U+30FB: if the
            // resources read Email and Verified, the title becomes Email・Verified.
            listItemText(
                title = String.format(
                    "%s\u30fb%s",
                    stringResource(R.string.agreements_subtitle_email),
                    stringResource(R.string.agreements_subtitle_verified)
                ),
                subtitle = state.email,
                onClick = {
                    listeners.onUpdateEmailClick(true)
                }
            )
        }
        AccountsAndAgreementsEmailStatus.NOT_VERIFIED -> {
            listItemText(
                title = String.format(
                    "%s\u30fb%s",
                    stringResource(R.string.agreements_subtitle_email),
                    stringResource(R.string.agreements_subtitle_not_verified)
                ),
                subtitle = state.email,
                onClick = {
                    listeners.onUpdateEmailClick(false)
                }
            )
        }
        // With no email on record, the subtitle shows the not-specified resource instead of
        // state.email, and the row carries the attention icon.
        AccountsAndAgreementsEmailStatus.NO_EMAIL -> {
            listItemTextTrailing(
                title = stringResource(id = R.string.login_placeholder_email),
                subtitle = stringResource(id = R.string.account_title_not_specified),
                leadingIconRes = R.drawable.ic_elements_attention_22dp,
                onClick = {
                    listeners.onUpdateEmailClick(false)
                }
            )
        }
    }
}

@Composable
private fun EditAccountContent(
    state: AccountsAndAgreementsUiState,
    listeners: AccountAndAgreementsListeners
) {
    // The verify-email row appears only when both conditions hold; in every other case this
    // composable emits nothing, so the section disappears without leaving a gap.
    when {
        state.emailStatus == AccountsAndAgreementsEmailStatus.NOT_VERIFIED
                && Feature.EmailVerification.isEnabled() -> {
            // While checkingPeriodically is true, the row loses its attention icon but keeps the
            // same title and the same edit-profile listener.
            if (!state.checkingPeriodically) {
                listItemTextTrailing(
                    title = stringResource(id = R.string.agreements_button_verify_email),
                    leadingIconRes = R.drawable.ic_elements_attention_22dp,
                    onClick = listeners.onEditProfileClick
                )
            } else {
                listItemText(
                    title = stringResource(id = R.string.agreements_button_verify_email),
                    onClick = listeners.onEditProfileClick
                )
            }
        }
    }
}

@Composable
private fun AgreementsContent(
    state: AccountsAndAgreementsUiState,
    listeners: AccountAndAgreementsListeners
) {
    // This divider is always drawn first and separates the agreements row from the premium content
    // above it.
    Divider(
        color = AppColors.colorSteel,
        modifier = Modifier.fillMaxWidth()
    )
    // Rejected mandatory agreements add the attention icon; either way, a tap goes to
    // onAgreementsClick.
    if (state.haveMandatoryRejectedAgreements) {
        listItemTextTrailing(
            title = stringResource(R.string.agreements_title_agreements_sub_menu),
            leadingIconRes = R.drawable.ic_elements_attention_22dp,
            onClick = listeners.onAgreementsClick
        )
    } else {
        listItemText(
            title = stringResource(R.string.agreements_title_agreements_sub_menu),
            onClick = listeners.onAgreementsClick
        )
    }
}

@Composable
private fun DeleteAccountContent(
    listeners: AccountAndAgreementsListeners
) {
    when {
        // The divider and the orange delete row are drawn together, and only while the
        // DeleteAccount feature reports it is enabled.
        Feature.DeleteAccount.isEnabled() -> {
            Divider(
                color = AppColors.colorSteel,
                modifier = Modifier.fillMaxWidth()
            )
            listItemText(
                title = stringResource(R.string.removeAccount_title_remove_account),
                textColor = AppColors.colorOrange,
                onClick = listeners.onDeleteAccountClick
            )
        }
    }
}

/**
 * The 1200dp preview height lets the full content column render without scrolling, and each
 * preview passes an empty ItemList, so no dialog appears.
 */
@Preview(
    name = "Phone Portrait Vertical - No Premium",
    showBackground = true,
    device = "spec:width=360dp,height=1200dp"
)
@Composable
private fun AccountsAndAgreementsScreenPreview_NoPremium() {
    AppTheme {
        // AccountAndAgreementsListeners is built with its default constructor here, so taps in the
        // preview run whatever defaults that class provides.
        AccountsAndAgreementsScreen(
            uiStateForPreviewNoPremium,
            ItemList(),
            AccountAndAgreementsListeners()
        )
    }
}

@Preview(
    name = "Phone Portrait Vertical - Premium",
    showBackground = true,
    device = "spec:width=360dp,height=1200dp"
)
@Composable
private fun AccountsAndAgreementsScreenPreview_Premium() {
    AppTheme {
        AccountsAndAgreementsScreen(
            uiStateForPreviewPremium,
            ItemList(),
            AccountAndAgreementsListeners()
        )
    }
}

@Preview(
    name = "Phone Portrait Vertical - Premium Plus",
    showBackground = true,
    device = "spec:width=360dp,height=1200dp"
)
@Composable
private fun AccountsAndAgreementsScreenPreview_PremiumPLus() {
    AppTheme {
        AccountsAndAgreementsScreen(
            uiStateForPreviewPremiumPlus,
            ItemList(),
            AccountAndAgreementsListeners()
        )
    }
}

/**
 * The arguments are positional, so they must follow the declaration order of
 * AccountsAndAgreementsUiState's constructor. The named PremiumDetails block sets the Standard
 * premium type that the other two previews modify.
 */
internal val uiStateForPreviewPremium = AccountsAndAgreementsUiState(
    true,
    "My name",
    "sss@aaaa.com",
    AccountsAndAgreementsEmailStatus.NOT_VERIFIED,
    true,
    true,
    false,
    99L,
    AccountsAndAgreementsUiState.PremiumDetails(
        titleText = "State title",
        subtitleText = "State subtitle",
        isDeviceLimitWarningVisible = true,
        isGoogleSubActive = true,
        isSubscriptionBased = false,
        autoClaimVisible = true,
        autoClaimCount = 999,
        type = AccountsAndAgreementsUiState.PremiumType.Standard
    )
)

/**
 * Only the premium type is replaced, with PremiumPlus holding two sample codes, and every other
 * premium field is kept. The safe-call copy would give null if the base had no premium details.
 */
internal val uiStateForPreviewPremiumPlus = uiStateForPreviewPremium.copy(
    premiumDetails = uiStateForPreviewPremium.premiumDetails?.copy(
        type = AccountsAndAgreementsUiState.PremiumType.PremiumPlus(
            0,
            1,
            ItemList(listOf("15KHHJ15", "AA3H6432"))
        )
    )
)

/**
 * Setting premiumDetails to null gives the no-premium case, in which PremiumContent receives a
 * state without any premium details.
 */
internal val uiStateForPreviewNoPremium = uiStateForPreviewPremium.copy(
    premiumDetails = null
)
