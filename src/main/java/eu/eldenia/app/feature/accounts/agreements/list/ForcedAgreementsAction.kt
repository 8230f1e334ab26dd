/*
 * Declares a memberless interface that other types can implement as a shared supertype.
 */
package eu.eldenia.app.feature.accounts.agreements.list

interface ForcedAgreementsAction
