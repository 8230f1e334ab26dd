/*
 * Provides UuidIdProvider instances for Dagger through one shared factory object. getInstance
 * returns the INSTANCE field of SingletonHolder. That field is created when SingletonHolder is
 * first initialized, so the factory is never built until it is first requested.
 */
package app.device4;

public final class DeviceSingletonFactory implements dagger.internal.Factory<UuidIdProvider> {
    public static DeviceSingletonFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static UuidIdProvider newInstance() {
        return new UuidIdProvider();
    }

    @Override // javax.inject.Provider
    public UuidIdProvider get() {
        // The factory is shared, but each call returns a new UuidIdProvider.
        return newInstance();
    }

    public static abstract class SingletonHolder {
        /**
         * Created once, during class initialization of SingletonHolder.
         */
        public static final DeviceSingletonFactory INSTANCE = new DeviceSingletonFactory();

        public static DeviceSingletonFactory getInstance() {
            return INSTANCE;
        }
    }
}
