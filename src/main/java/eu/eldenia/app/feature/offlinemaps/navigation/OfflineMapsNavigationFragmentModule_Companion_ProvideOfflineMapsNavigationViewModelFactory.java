/*
 * Supplies an OfflineMapsNavigationViewModel to Dagger by handing a fragment and a
 * ViewModelFactory, taken from two providers, to the module companion's provide method. Neither
 * provider is called at construction; each get() asks both once and calls the companion method
 * again, so any reuse of the view model is decided by that method and the providers.
 */
package eu.eldenia.app.feature.offlinemaps.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsNavigationViewModelFactory implements Factory<OfflineMapsNavigationViewModel> {
    private final Provider<OfflineMapsNavigationFragment> targetProvider;

    private final Provider<ViewModelFactory> factoryProvider;

    public OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsNavigationViewModelFactory(
            Provider<OfflineMapsNavigationFragment> targetProvider,
            Provider<ViewModelFactory> factoryProvider) {
        this.targetProvider = targetProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public OfflineMapsNavigationViewModel get() {
        return provideOfflineMapsNavigationViewModel(targetProvider.get(), factoryProvider.get());
    }

    public static OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsNavigationViewModelFactory create(
            Provider<OfflineMapsNavigationFragment> targetProvider,
            Provider<ViewModelFactory> factoryProvider) {
        return new OfflineMapsNavigationFragmentModule_Companion_ProvideOfflineMapsNavigationViewModelFactory(targetProvider, factoryProvider);
    }

    public static OfflineMapsNavigationViewModel provideOfflineMapsNavigationViewModel(
            OfflineMapsNavigationFragment target, ViewModelFactory factory) {
        // checkNotNullFromProvides throws if the companion method returns null, so callers of
        // get() and of this method never receive null.
        return Preconditions.checkNotNullFromProvides(OfflineMapsNavigationFragmentModule.Companion.provideOfflineMapsNavigationViewModel(target, factory));
    }
}
