/*
 * Screen state pairing one agreement with whether a request is running.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import io.uniflow.core.flow.data.UIState

data class AgreementState(
    val agreement: Agreement,
    val isExecutingRequest: Boolean
) : UIState()
