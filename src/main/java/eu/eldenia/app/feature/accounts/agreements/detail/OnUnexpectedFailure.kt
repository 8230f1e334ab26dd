/*
 * Internal detail action wrapping a Failure that no other case covers.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import eu.eldenia.core.error.Failure

internal data class OnUnexpectedFailure(val failure: Failure) : DetailedAgreementAction
