/*
 * Dagger module that puts two ViewModel bindings into a multibound map keyed by ViewModel class,
 * so a map-driven factory can supply AccountsAndAgreementsViewModel and PremiumViewModel to the
 * account screen.
 */
package eu.eldenia.app.feature.accounts

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey
import app.subscriptions.PremiumViewModel

@Module
abstract class AccountAndAgreementsFragmentModule private constructor() {

    @Binds
    @IntoMap
    @ViewModelKey(AccountsAndAgreementsViewModel::class)
    internal abstract fun binAccountsAndAgreementsViewModelFactory(viewModel: AccountsAndAgreementsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PremiumViewModel::class)
    internal abstract fun bindViewModelFactory(listViewModel: PremiumViewModel): ViewModel
}
