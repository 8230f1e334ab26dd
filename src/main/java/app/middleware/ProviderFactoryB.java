/*
 * Builds a ConnectionMiddleware from ten providers, one per constructor argument. The providers
 * are stored when the factory is made and are queried only inside get(). So each get() resolves
 * all ten again and returns a new middleware. Position carries the meaning: the nth provider feeds
 * the nth parameter of newInstance(), in this order: scope, gadget connection manager, gadget
 * settings, resolver, provider module, storage module, SonarScale, Wi-Fi monitor, Bluetooth state
 * manager, feature interactor.
 */
package app.middleware;

import app.calllog.sync.FeatureInteractor;
import app.solvelix.Resolver;
import app.devices.GadgetSettings;
import app.event2.SonarScale;
import app.providers.ProviderModule;
import app.providers.StorageModule;
import kotlinx.coroutines.CoroutineScope;
import connectivity.WifiMonitor;
import dagger.internal.Factory;
import eu.eldenia.features.connection.data.tracker.BluetoothStateManager;
import gadget.GadgetConnectionManager;
import javax.inject.Provider;

public final class ProviderFactoryB implements Factory {
    /**
     * These are raw Provider references, so nothing checks their types until the casts in get()
     * run.
     */
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;
    public final Provider fifthDependency;
    public final Provider sixthDependency;
    public final Provider seventhDependency;
    public final Provider eighthDependency;
    public final Provider ninthDependency;
    public final Provider tenthDependency;

    /**
     * Only assigns the fields and calls no provider, so building the factory triggers no
     * dependency lookups.
     */
    public ProviderFactoryB(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency, Provider sixthDependency, Provider seventhDependency, Provider eighthDependency, Provider ninthDependency, Provider tenthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
        this.ninthDependency = ninthDependency;
        this.tenthDependency = tenthDependency;
    }

    public static ProviderFactoryB create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency, Provider fifthDependency, Provider sixthDependency, Provider seventhDependency, Provider eighthDependency, Provider ninthDependency, Provider tenthDependency) {
        return new ProviderFactoryB(firstDependency, secondDependency, thirdDependency, fourthDependency, fifthDependency, sixthDependency, seventhDependency, eighthDependency, ninthDependency, tenthDependency);
    }

    /**
     * Skips the providers entirely for a caller that already holds all ten objects; arguments must
     * follow the constructor's order.
     */
    public static ConnectionMiddleware newInstance(CoroutineScope dispatchers, GadgetConnectionManager gadgetConnectionManager, GadgetSettings gadgetSettings, Resolver resolver, ProviderModule providerModule, StorageModule storageModule, SonarScale sonarScale, WifiMonitor wifiMonitor, BluetoothStateManager bluetoothStateManager, FeatureInteractor featureInteractor) {
        return new ConnectionMiddleware(dispatchers, gadgetConnectionManager, gadgetSettings, resolver, providerModule, storageModule, sonarScale, wifiMonitor, bluetoothStateManager, featureInteractor);
    }

    @Override
    public ConnectionMiddleware get() {
        // Java evaluates these arguments left to right. A provider yielding the wrong type throws
        // ClassCastException before the middleware exists, and any exception from a provider's
        // get() passes out unchanged.
        return newInstance((CoroutineScope) this.firstDependency.get(), (GadgetConnectionManager) this.secondDependency.get(), (GadgetSettings) this.thirdDependency.get(), (Resolver) this.fourthDependency.get(), (ProviderModule) this.fifthDependency.get(), (StorageModule) this.sixthDependency.get(), (SonarScale) this.seventhDependency.get(), (WifiMonitor) this.eighthDependency.get(), (BluetoothStateManager) this.ninthDependency.get(), (FeatureInteractor) this.tenthDependency.get());
    }
}
