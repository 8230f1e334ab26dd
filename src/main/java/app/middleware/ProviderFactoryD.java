/*
 * Builds a LowBatteryMiddleware from three providers: a coroutine scope, a coroutine dispatcher
 * and the gadget connection manager. The providers are held as given and read only in get(), which
 * returns a new middleware on each call. newInstance() builds one straight from objects that are
 * already resolved.
 */
package app.middleware;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import gadget.GadgetConnectionManager;
import javax.inject.Provider;

public final class ProviderFactoryD implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;

    public ProviderFactoryD(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

    public static ProviderFactoryD create(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        return new ProviderFactoryD(firstDependency, secondDependency, thirdDependency);
    }

    /**
     * The dispatcher is a separate argument from the scope, so a caller constructing directly must
     * supply both, in the same order as the fields.
     */
    public static LowBatteryMiddleware newInstance(CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher, GadgetConnectionManager gadgetConnectionManager) {
        return new LowBatteryMiddleware(coroutineScope, coroutineDispatcher, gadgetConnectionManager);
    }

    @Override
    public LowBatteryMiddleware get() {
        // The first two providers supply different types, CoroutineScope then CoroutineDispatcher;
        // swapping them fails here with ClassCastException.
        return newInstance((CoroutineScope) this.firstDependency.get(), (CoroutineDispatcher) this.secondDependency.get(), (GadgetConnectionManager) this.thirdDependency.get());
    }
}
