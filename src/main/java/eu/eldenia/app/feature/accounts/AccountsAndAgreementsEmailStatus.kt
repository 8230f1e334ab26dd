/*
 * Lists the three email states that the accounts screen shows.
 */
package eu.eldenia.app.feature.accounts

enum class AccountsAndAgreementsEmailStatus {
    VERIFIED,
    NOT_VERIFIED,
    NO_EMAIL
}
