/*
 * Registers DeveloperModeViewModel in Dagger's ViewModel map, keyed by its class, so a map-based
 * factory can build it.
 */
package eu.eldenia.app.feature.developermode.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey
import eu.eldenia.app.feature.developermode.DeveloperModeViewModel

@Module
@Suppress("unused")
abstract class DeveloperModeFragmentModule private constructor() {

    /**
     * Dagger generates this binding, and the injected parameter supplies the instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeveloperModeViewModel::class)
    internal abstract fun bindViewModelFactory(viewModel: DeveloperModeViewModel): ViewModel
}
