/*
 * Immutable screen state that the accounts view model replaces through copy. The defaults describe
 * an account that has not loaded yet and has no email.
 */
package eu.eldenia.app.feature.accounts

import app.components.ItemList

/**
 * isLoaded stays false until the premium state has been read. freeMonthsOfPremium is null when
 * there are no redeemable months, never 0.
 */
data class AccountsAndAgreementsUiState(
    val isLoaded: Boolean = false,
    val name: String = "",
    val email: String = "",
    val emailStatus: AccountsAndAgreementsEmailStatus = AccountsAndAgreementsEmailStatus.NO_EMAIL,
    val showNameInvalidView: Boolean = false,
    val haveMandatoryRejectedAgreements: Boolean = false,
    val checkingPeriodically: Boolean = false,
    val freeMonthsOfPremium: Long? = null,
    val premiumDetails: PremiumDetails? = null
) {
    /**
     * Set only for an active subscription. It is null for none, expired or not yet loaded.
     */
    data class PremiumDetails(
        val titleText: String,
        val subtitleText: String,
        val isDeviceLimitWarningVisible: Boolean,
        val isGoogleSubActive: Boolean,
        val isSubscriptionBased: Boolean,
        val autoClaimVisible: Boolean,
        val autoClaimCount: Int,
        val type: PremiumType
    )

    /**
     * Mirrors the subscription details subtype. Only the Plus variant carries sonar loss counters
     * and discount codes.
     */
    sealed class PremiumType {
        data object Standard : PremiumType()
        data class PremiumPlus(val sonarLossCount: Int, val sonarLossLimit: Int, val discountCodes: ItemList) : PremiumType()
    }
}
