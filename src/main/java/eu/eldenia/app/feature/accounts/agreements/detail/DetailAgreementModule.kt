/*
 * Declares an abstract, uninstantiable holder whose one method maps a DetailAgreementViewModel to
 * ViewModel.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import androidx.lifecycle.ViewModel

internal abstract class DetailAgreementModule private constructor() {

    internal abstract fun binDetailAgreementViewModelFactory(viewModel: DetailAgreementViewModel): ViewModel
}
