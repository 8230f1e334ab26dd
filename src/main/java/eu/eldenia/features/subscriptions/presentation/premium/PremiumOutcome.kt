package eu.eldenia.features.subscriptions.presentation.premium

/**
 * What the premium screen does after [PremiumViewModel] has looked at the user, the deeplink, the
 * country and the subscription: [PremiumActivity] opens the start screen, the product list, the
 * account screen or the country dialog for it.
 */
sealed interface PremiumOutcome {
    /** Nobody is signed in: the start screen routes to sign-in. */
    data object SignInRequired : PremiumOutcome

    /** The product list is shown. */
    data object Proceed : PremiumOutcome

    /** A subscription is active already (or its state can't be read): the account screen shows it. */
    data object Unavailable : PremiumOutcome

    /** The user's country is not served. */
    data object Failed : PremiumOutcome
}
