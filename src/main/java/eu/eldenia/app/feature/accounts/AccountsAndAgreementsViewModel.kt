package eu.eldenia.app.feature.accounts

private const val URL = "https://shop.example/customer/account/login"
private const val VALIDATED_STATUS = "validated"
/**
 * Opens the Play Store subscription management page for the given package.
 */
private const val SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions?package=com.example.app"
