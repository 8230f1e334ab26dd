/*
 * Produces a LiveScanQuickSettingsMiddleware from five providers: coroutine scope, gadget
 * connection manager, user settings, provider module and storage module. The factory holds the
 * providers unresolved. get() resolves them in that order, casts each result and calls
 * newInstance(), so every get() builds a new middleware. create() and the constructor are two
 * equivalent ways to make the factory.
 */
package app.middleware;

import app.providers.ProviderModule;
import app.providers.StorageModule;
import app.settings2.UserSettings;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import gadget.GadgetConnectionManager;
import javax.inject.Provider;

public final class ProviderFactoryG implements Factory {
    /**
     * Type safety rests on position: these raw fields accept any Provider, and a mismatch shows up
     * only as a ClassCastException in get().
     */
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;
    public final Provider fifthDependency;

    public ProviderFactoryG(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
    }

    public static ProviderFactoryG create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency) {
        return new ProviderFactoryG(firstDependency, secondDependency, thirdDependency, fourthDependency, fifthDependency);
    }

    /**
     * Uses the same order as the fields; call it when the five dependencies are already resolved.
     */
    public static LiveScanQuickSettingsMiddleware newInstance(CoroutineScope coroutineScope, GadgetConnectionManager gadgetConnectionManager, UserSettings userSettings, ProviderModule providerModule, StorageModule storageModule) {
        return new LiveScanQuickSettingsMiddleware(coroutineScope, gadgetConnectionManager, userSettings, providerModule, storageModule);
    }

    @Override
    public LiveScanQuickSettingsMiddleware get() {
        return newInstance((CoroutineScope) this.firstDependency.get(), (GadgetConnectionManager) this.secondDependency.get(), (UserSettings) this.thirdDependency.get(), (ProviderModule) this.fourthDependency.get(), (StorageModule) this.fifthDependency.get());
    }
}
