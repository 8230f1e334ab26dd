/*
 * Back-stack size report, and a size differing from the queue pops one id.
 */
package eu.eldenia.app.feature.accounts.agreements.list

internal data class OnBackStackChanged(val newSize: Int) : ForcedAgreementsAction
