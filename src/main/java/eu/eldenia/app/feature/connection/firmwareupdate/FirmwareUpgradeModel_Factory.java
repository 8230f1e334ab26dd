/*
 * Builds FirmwareUpgradeModel instances for Dagger from a coroutine dispatcher and a
 * GadgetConnectionManager. get pulls both values from their providers and passes them to
 * newInstance, which calls the model constructor.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import dagger.internal.Factory;

import gadget.GadgetConnectionManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FirmwareUpgradeModel_Factory implements Factory<FirmwareUpgradeModel> {
    private final Provider<GadgetConnectionManager> deeperConnectionManagerProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * The dispatcher comes first in the parameter list, matching the order newInstance and the
     * model constructor expect, even though the fields are declared the other way round.
     */
    public FirmwareUpgradeModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<GadgetConnectionManager> deeperConnectionManagerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.deeperConnectionManagerProvider = deeperConnectionManagerProvider;
    }

    @Override
    public FirmwareUpgradeModel get() {
        // Every call builds a new model; this class keeps no instance between calls.
        return newInstance(this.dispatcherProvider.get(), this.deeperConnectionManagerProvider.get());
    }

    public static FirmwareUpgradeModel_Factory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<GadgetConnectionManager> deeperConnectionManagerProvider) {
        return new FirmwareUpgradeModel_Factory(dispatcherProvider, deeperConnectionManagerProvider);
    }

    public static FirmwareUpgradeModel newInstance(CoroutineDispatcher dispatcher, GadgetConnectionManager deeperConnectionManager) {
        return new FirmwareUpgradeModel(dispatcher, deeperConnectionManager);
    }
}
