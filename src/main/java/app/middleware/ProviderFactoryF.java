/*
 * Wires a WeltaZaMiddleware to a coroutine scope, a FeatureUseCase, DeviceParams and the gadget
 * connection manager, supplied through four providers in that order. create() only records the
 * providers, and resolution happens in get(). newInstance() is the plain constructor call that
 * get() ends in, and a caller holding the objects can use it directly.
 */
package app.middleware;

import app.calllog.sync.DeviceParams;
import app.calllog.sync.FeatureUseCase;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import gadget.GadgetConnectionManager;
import javax.inject.Provider;

/**
 * Makes a new WeltaZaMiddleware per get(), with dependencies resolved at that call.
 */
public final class ProviderFactoryF implements Factory {
    /**
     * The fields are read on every get() and nothing is cached here, so a provider that returns
     * fresh objects gives each middleware its own.
     */
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;

    public ProviderFactoryF(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }

    public static ProviderFactoryF create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        return new ProviderFactoryF(firstDependency, secondDependency, thirdDependency, fourthDependency);
    }

    public static WeltaZaMiddleware newInstance(CoroutineScope coroutineScope, FeatureUseCase featureUseCase, DeviceParams deviceParams, GadgetConnectionManager gadgetConnectionManager) {
        return new WeltaZaMiddleware(coroutineScope, featureUseCase, deviceParams, gadgetConnectionManager);
    }

    @Override
    public WeltaZaMiddleware get() {
        // Arguments are evaluated left to right, so the scope provider is queried first. If a
        // later provider throws, the earlier ones have already been called.
        return newInstance((CoroutineScope) this.firstDependency.get(), (FeatureUseCase) this.secondDependency.get(), (DeviceParams) this.thirdDependency.get(), (GadgetConnectionManager) this.fourthDependency.get());
    }
}
