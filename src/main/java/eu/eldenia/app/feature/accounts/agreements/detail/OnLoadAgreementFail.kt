/*
 * Internal detail action wrapping the Failure from loading an agreement.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import eu.eldenia.core.error.Failure

internal data class OnLoadAgreementFail(val failure: Failure) : DetailedAgreementAction
