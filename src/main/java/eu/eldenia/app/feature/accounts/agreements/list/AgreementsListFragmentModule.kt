/*
 * Binds AgreementsListViewModel into Dagger's ViewModel map under its class key, so the injected
 * ViewModelFactory can build it for the fragment.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey

@Module
abstract class AgreementsListFragmentModule private constructor() {

    @Binds
    @IntoMap
    @ViewModelKey(AgreementsListViewModel::class)
    internal abstract fun bindAgreementsListViewModelFactory(viewModel: AgreementsListViewModel): ViewModel
}
