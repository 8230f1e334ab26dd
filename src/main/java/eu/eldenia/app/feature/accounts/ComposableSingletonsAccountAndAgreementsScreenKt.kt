/*
 * Holds reusable composable lambdas for the account screen: a title text read from a string
 * resource, a back-arrow icon, and three previews that render AccountsAndAgreementsScreen. The
 * previews differ only in which preview UI state they pass. Each one gets a fresh empty ItemList
 * of messages and default AccountAndAgreementsListeners.
 */
package eu.eldenia.app.feature.accounts

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.ItemList
import eu.eldenia.fishdeeper.R

internal val accountTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.profile_update_button_title_my_account),
        style = MaterialTheme.typography.h6,
    )
}

/**
 * Only the icon is drawn here, with no click handling attached, so whatever hosts this lambda must
 * supply the back action.
 */
internal val navigationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "closeIcon"
    )
}

// Preview content for each premium state
internal val noPremiumPreview: @Composable () -> Unit = {
    AccountsAndAgreementsScreen(
        state = uiStateForPreviewNoPremium,
        messages = ItemList(),
        listeners = AccountAndAgreementsListeners()
    )
}

internal val premiumPreview: @Composable () -> Unit = {
    AccountsAndAgreementsScreen(
        state = uiStateForPreviewPremium,
        messages = ItemList(),
        listeners = AccountAndAgreementsListeners()
    )
}

/**
 * The no-premium and premium previews follow the same pattern; only the state object changes.
 */
internal val premiumPlusPreview: @Composable () -> Unit = {
    AccountsAndAgreementsScreen(
        state = uiStateForPreviewPremiumPlus,
        messages = ItemList(),
        listeners = AccountAndAgreementsListeners()
    )
}
