/*
 * Builds FirmwareUpgradeViewModel instances for Dagger, wrapping a FirmwareUpgradeModel taken from
 * the provider.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpgradeViewModel_Factory implements Factory<FirmwareUpgradeViewModel> {
    private final Provider<FirmwareUpgradeModel> modelProvider;

    public FirmwareUpgradeViewModel_Factory(Provider<FirmwareUpgradeModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public FirmwareUpgradeViewModel get() {
        // Each call asks the provider for a model and builds a new view model around it.
        return newInstance(this.modelProvider.get());
    }

    public static FirmwareUpgradeViewModel_Factory create(Provider<FirmwareUpgradeModel> modelProvider) {
        return new FirmwareUpgradeViewModel_Factory(modelProvider);
    }

    public static FirmwareUpgradeViewModel newInstance(FirmwareUpgradeModel model) {
        return new FirmwareUpgradeViewModel(model);
    }
}
