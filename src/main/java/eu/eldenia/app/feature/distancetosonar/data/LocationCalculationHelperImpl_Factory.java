/*
 * Hands Dagger new LocationCalculationHelperImpl objects, which need no dependencies, through one
 * shared factory object.
 */
package eu.eldenia.app.feature.distancetosonar.data;

import dagger.internal.Factory;

public final class LocationCalculationHelperImpl_Factory implements Factory<LocationCalculationHelperImpl> {
    @Override
    public LocationCalculationHelperImpl get() {
        return newInstance();
    }

    public static LocationCalculationHelperImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static LocationCalculationHelperImpl newInstance() {
        return new LocationCalculationHelperImpl();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call. As a result, every
     * create() returns the same factory, while each get() still builds a fresh helper.
     */
    public static final class InstanceHolder {
        private static final LocationCalculationHelperImpl_Factory INSTANCE = new LocationCalculationHelperImpl_Factory();

        private InstanceHolder() {}

        public static LocationCalculationHelperImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
