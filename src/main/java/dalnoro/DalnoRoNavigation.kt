/*
 * Only OpenWebView carries data, the URL; the rest are singletons, so the fragment's when matches
 * them by identity and must cover every case.
 */
package dalnoro

/**
 * One-shot navigation commands from the view model, handled in
 * DalnoRoFragment.observeEvents.
 */
sealed interface DalnoRoNavigation {
    object NavigateBack : DalnoRoNavigation
    object OpenHistory : DalnoRoNavigation
    object AddEmailAddress : DalnoRoNavigation
    object OpenVerifyEmailAddress : DalnoRoNavigation
    object OpenAuthentication : DalnoRoNavigation
    object OpenAccountsAndAgreements : DalnoRoNavigation
    object OpenAddEmailFragment : DalnoRoNavigation
    data class OpenWebView(val url: String) : DalnoRoNavigation
    object CloseScreen : DalnoRoNavigation
}
