package eu.eldenia.app.feature.accounts.agreements.detail

import b.a.b.b.a.d_2

/**
 * Pairs an agreement with a flag telling whether a request is executing.
 */
data class AgreementState(
    val agreement: Agreement,
    val isExecutingRequest: Boolean
) : d_2()
