/*
 * Puts VerifyOrUpdateEmailViewModel into Dagger's ViewModel multibinding map under its class key,
 * so a factory given that map can build it.
 */
package eu.eldenia.app.feature.accounts.update.email

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey

@Module
abstract class VerifyOrUpdateEmailFragmentModule private constructor() {
    @Binds
    @IntoMap
    @ViewModelKey(VerifyOrUpdateEmailViewModel::class)
    internal abstract fun binViewModelFactory(viewModel: VerifyOrUpdateEmailViewModel): ViewModel
}
