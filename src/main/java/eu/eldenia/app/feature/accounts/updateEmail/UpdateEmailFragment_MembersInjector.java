/*
 * Dagger members injector for UpdateEmailFragment. injectMembers resolves both providers at
 * injection time and first sets the Android injector through DaggerFragment's injector, then the
 * view model factory. It must run before the fragment's view-model lazy is first read, because
 * that lazy takes its factory from the injected field.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class UpdateEmailFragment_MembersInjector implements MembersInjector<UpdateEmailFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public UpdateEmailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<UpdateEmailFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new UpdateEmailFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    public void injectMembers(UpdateEmailFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Static, so the factory can be set without an injector instance; it writes the field directly
     * and overwrites any factory already there.
     */
    public static void injectViewModelFactory(UpdateEmailFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
