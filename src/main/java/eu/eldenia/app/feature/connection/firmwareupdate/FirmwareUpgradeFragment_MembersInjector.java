package eu.eldenia.app.feature.connection.firmwareupdate;

import dagger.MembersInjector;
import dagger.android.d_2;
import dagger.android.support.g;

import viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class FirmwareUpgradeFragment_MembersInjector implements MembersInjector<FirmwareUpgradeFragment> {
    private final Provider<d_2<Object>> androidInjectorProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public FirmwareUpgradeFragment_MembersInjector(Provider<d_2<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FirmwareUpgradeFragment> create(Provider<d_2<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new FirmwareUpgradeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FirmwareUpgradeFragment instance) {
        // The Android injector is applied before the view model factory, and both are taken from
        // their providers each time injectMembers runs.
        g.a(instance, (d_2) this.androidInjectorProvider.get());
        injectViewModelFactory(instance, (ViewModelFactory) this.viewModelFactoryProvider.get());
    }

    /**
     * Writes the public field directly, so the setter's argument check does not run here.
     */
    public static void injectViewModelFactory(FirmwareUpgradeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
