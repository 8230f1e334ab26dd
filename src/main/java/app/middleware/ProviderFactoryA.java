/*
 * Builds a new ClockUnitsMiddleware on each get() call, as a Dagger Factory that is itself a
 * Provider. It keeps three providers and reads them only inside get(). There it casts each result
 * to the constructor parameter at the same position: the scope, then the sensor data repository,
 * then the scan event repository. create() builds the factory, and newInstance() builds the
 * middleware directly from objects the caller already has.
 */
package app.middleware;

import app.store.ScanEventRepository;
import app.store.SensorDataRepository;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactoryA implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;

    public ProviderFactoryA(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

    public static ProviderFactoryA create(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        return new ProviderFactoryA(firstDependency, secondDependency, thirdDependency);
    }

    public static ClockUnitsMiddleware newInstance(CoroutineScope dispatchers, SensorDataRepository sensorDataRepository, ScanEventRepository scanEventRepository) {
        return new ClockUnitsMiddleware(dispatchers, sensorDataRepository, scanEventRepository);
    }

    @Override
    public ClockUnitsMiddleware get() {
        // If a provider returns an object of another type, the cast throws ClassCastException
        // before the middleware is constructed.
        return newInstance((CoroutineScope) this.firstDependency.get(), (SensorDataRepository) this.secondDependency.get(), (ScanEventRepository) this.thirdDependency.get());
    }
}
