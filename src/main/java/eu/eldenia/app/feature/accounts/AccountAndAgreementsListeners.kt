/*
 * Holds the account screen's callbacks as Compose state, so assigning a new lambda after
 * composition recomposes whatever reads it. Every handler starts as a no-op, so invoking one
 * before it is assigned does nothing. Most take no argument; the email, country-dismiss and
 * discount-code handlers take a Boolean, Long or String.
 */
package eu.eldenia.app.feature.accounts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AccountAndAgreementsListeners {
    var onClose by mutableStateOf({})

    var onFillNameClick by mutableStateOf({})

    var onEditProfileClick by mutableStateOf({})

    var onUpdateEmailClick by mutableStateOf<(Boolean) -> Unit>({})

    var onAgreementsClick by mutableStateOf({})

    var onDeleteAccountClick by mutableStateOf({})

    var onLearnMoreClick by mutableStateOf({})

    var onGetPremiumClick by mutableStateOf({})

    var onManageSubscriptionClick by mutableStateOf({})

    var onCountryNotSupportedDismissClick by mutableStateOf<(Long) -> Unit>({})

    var onRegisterSonarLossClick by mutableStateOf({})

    var onDiscountCodeClicked by mutableStateOf<(String) -> Unit>({})

    var onGetPremiumForScansClick by mutableStateOf({})
}
