/*
 * Supplies TravelPathCalculatorImpl objects to Dagger. The calculator needs no dependencies, so a
 * single stateless factory is shared through a holder class. Each get() still builds a separate
 * calculator with its own empty path.
 */
package eu.eldenia.app.feature.map;

import dagger.internal.Factory;

public final class TravelPathCalculatorImpl_Factory implements Factory<TravelPathCalculatorImpl> {
    @Override
    public TravelPathCalculatorImpl get() {
        return newInstance();
    }

    public static TravelPathCalculatorImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TravelPathCalculatorImpl newInstance() {
        return new TravelPathCalculatorImpl();
    }

    /**
     * The holder class is initialized, and its factory created, the first time create() reads
     * INSTANCE.
     */
    private static final class InstanceHolder {
        private static final TravelPathCalculatorImpl_Factory INSTANCE = new TravelPathCalculatorImpl_Factory();
    }
}
