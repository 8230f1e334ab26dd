/*
 * Puts dependencies into a FirmwareUpgradeFragment by field assignment: the Android injector
 * through the Dagger fragment helper, then the view model factory. Each injectMembers call pulls a
 * value from both providers, so the fragment gets whatever instances those providers supply.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class FirmwareUpgradeFragment_MembersInjector implements MembersInjector<FirmwareUpgradeFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public FirmwareUpgradeFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FirmwareUpgradeFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new FirmwareUpgradeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FirmwareUpgradeFragment instance) {
        // The android injector is set first, then viewModelFactory, which the fragment's lazy view
        // model needs on first access.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(FirmwareUpgradeFragment instance, ViewModelFactory viewModelFactory) {
        // Writes the public field directly, without the setter's null check.
        instance.viewModelFactory = viewModelFactory;
    }
}
