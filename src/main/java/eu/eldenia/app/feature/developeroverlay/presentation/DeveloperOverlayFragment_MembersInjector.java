/*
 * Fills the fields of an existing DeveloperOverlayFragment through Dagger's members-injection
 * contract. Both providers are stored at construction. Each injectMembers call asks both providers
 * for a value. It writes the Android injector through the library's DaggerFragment helper, then
 * the view model factory through the static method below.
 */
package eu.eldenia.app.feature.developeroverlay.presentation;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public final class DeveloperOverlayFragment_MembersInjector implements MembersInjector<DeveloperOverlayFragment> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public DeveloperOverlayFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DeveloperOverlayFragment instance) {
        // The Android injector is written first, through the library's own setter for
        // DaggerFragment fields. The view model factory follows.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        DeveloperOverlayFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static MembersInjector<DeveloperOverlayFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new DeveloperOverlayFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    /**
     * Assigns the field directly, so viewModelFactory on the fragment must stay non-private and in
     * this package; making it private would break this write.
     */
    public static void injectViewModelFactory(DeveloperOverlayFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
