/*
 * Fills in the injected fields of an UpdateNameFragment that already exists. The constructor
 * stores two providers. Each injectMembers call then asks both providers for a value: the
 * DispatchingAndroidInjector goes through DaggerFragment_MembersInjector, and the ViewModelFactory
 * is written straight to the fragment's field.
 */
package eu.eldenia.app.feature.accounts.update.name;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class UpdateNameFragment_MembersInjector implements MembersInjector<UpdateNameFragment> {

    /**
     * Raw Provider, so its result is only checked by the cast inside injectMembers.
     */
    private final Provider androidInjectorProvider;

    private final Provider viewModelFactoryProvider;

    @Override
    public final void injectMembers(UpdateNameFragment instance) {
        // The android injector is set before the view-model factory. A provider of the wrong type
        // fails here with a ClassCastException, because the providers are untyped.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) this.androidInjectorProvider.get());
        injectViewModelFactory(instance, (ViewModelFactory) this.viewModelFactoryProvider.get());
    }

    public UpdateNameFragment_MembersInjector(Provider androidInjectorProvider, Provider viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector create(Provider androidInjectorProvider, Provider viewModelFactoryProvider) {
        return new UpdateNameFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    /**
     * This is static so the field can be set without an injector instance. It writes
     * viewModelFactory directly, so that field must be visible from this package.
     */
    public static void injectViewModelFactory(UpdateNameFragment updateNameFragment, ViewModelFactory viewModelFactory) {
        updateNameFragment.viewModelFactory = viewModelFactory;
    }
}
