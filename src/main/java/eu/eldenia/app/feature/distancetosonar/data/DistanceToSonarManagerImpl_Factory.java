/*
 * Creates DistanceToSonarManagerImpl for Dagger from six dependencies: a
 * DistanceToSonarCalculator, a CoroutineDispatcher, a LocationSource for the phone, a
 * GadgetConnectionManager, a TickerFlow and a ConsentFlow. The constructor stores one provider per
 * dependency. get() resolves all six in a fixed order and forwards them to newInstance, which
 * calls the manager's constructor with the values in that same order. create() is a static
 * shortcut for the constructor.
 */
package eu.eldenia.app.feature.distancetosonar.data;

import app.permissions.ConsentFlow;

import app.store.TickerFlow;

import app.location5.LocationSource;

import kotlinx.coroutines.CoroutineDispatcher;

import gadget.GadgetConnectionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DistanceToSonarManagerImpl_Factory implements Factory<DistanceToSonarManagerImpl> {

    private final Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider;


    /**
     * The dispatcher is whatever CoroutineDispatcher the graph binds; this factory picks no thread
     * or pool itself.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;


    private final Provider<LocationSource> phoneLocationProvider;


    private final Provider<GadgetConnectionManager> gadgetConnectionManagerProvider;

    /**
     * Named timer but typed TickerFlow; the name matches the newInstance parameter timer, not the
     * type.
     */
    private final Provider<TickerFlow> timerProvider;


    /**
     * Holds a ConsentFlow despite the field name permissionManagerProvider. It becomes the sixth
     * and last constructor argument.
     */
    private final Provider<ConsentFlow> permissionManagerProvider;

    public DistanceToSonarManagerImpl_Factory(
            Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationSource> phoneLocationProvider,
            Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
            Provider<TickerFlow> timerProvider,
            Provider<ConsentFlow> permissionManagerProvider) {
        this.distanceToSonarCalculatorProvider = distanceToSonarCalculatorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.phoneLocationProvider = phoneLocationProvider;
        this.gadgetConnectionManagerProvider = gadgetConnectionManagerProvider;
        this.timerProvider = timerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * All six providers are queried on every call, and this factory keeps no cache. A new manager
     * gets fresh or shared dependencies according to each binding's scope.
     */
    @Override
    public DistanceToSonarManagerImpl get() {
        return newInstance(distanceToSonarCalculatorProvider.get(),
                dispatcherProvider.get(),
                phoneLocationProvider.get(),
                gadgetConnectionManagerProvider.get(),
                timerProvider.get(),
                permissionManagerProvider.get());
    }

    public static DistanceToSonarManagerImpl_Factory create(
            Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LocationSource> phoneLocationProvider,
            Provider<GadgetConnectionManager> gadgetConnectionManagerProvider,
            Provider<TickerFlow> timerProvider,
            Provider<ConsentFlow> permissionManagerProvider) {
        return new DistanceToSonarManagerImpl_Factory(distanceToSonarCalculatorProvider,
                dispatcherProvider,
                phoneLocationProvider,
                gadgetConnectionManagerProvider,
                timerProvider,
                permissionManagerProvider);
    }

    public static DistanceToSonarManagerImpl newInstance(
            DistanceToSonarCalculator distanceToSonarCalculator,
            CoroutineDispatcher dispatcher,
            LocationSource phoneLocation,
            GadgetConnectionManager gadgetConnectionManager,
            TickerFlow timer,
            ConsentFlow permissionManager) {
        // Each of the six arguments has a distinct type, so an order mismatch against the
        // manager's constructor shows up as a compile error rather than a silent swap.
        return new DistanceToSonarManagerImpl(distanceToSonarCalculator,
                dispatcher,
                phoneLocation,
                gadgetConnectionManager,
                timer,
                permissionManager);
    }
}
