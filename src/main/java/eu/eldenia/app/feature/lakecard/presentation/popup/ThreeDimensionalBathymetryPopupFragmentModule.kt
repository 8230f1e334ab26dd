/*
 * Registers the popup view model in the Dagger ViewModel map under its class key, so the injected
 * factory can construct it.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey

@Module
abstract class ThreeDimensionalBathymetryPopupFragmentModule {
    @Binds
    @IntoMap
    @ViewModelKey(ThreeDimensionalBathymetryPopupViewModel::class)
    internal abstract fun bindViewModelFactory(viewModel: ThreeDimensionalBathymetryPopupViewModel): ViewModel
}
