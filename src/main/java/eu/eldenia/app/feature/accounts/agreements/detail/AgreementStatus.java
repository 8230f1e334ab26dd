/*
 * Answer states for an agreement, which AgreementsMapperImpl turns into subtitle strings.
 */
package eu.eldenia.app.feature.accounts.agreements.detail;

public enum AgreementStatus {
    Blank,
    Agree,
    Reject
}
