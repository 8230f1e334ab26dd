package app.device4;

public final class DeviceSingletonFactory implements dagger.internal.Factory<DefaultIdProvider> {
    public static DeviceSingletonFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultIdProvider newInstance() {
        return new DefaultIdProvider();
    }

    @Override // javax.inject.Provider
    public DefaultIdProvider get() {
        // The factory is shared, but each call returns a new DefaultIdProvider.
        return newInstance();
    }

    public static abstract class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized. The factory holds no state.
         */
        public static final DeviceSingletonFactory INSTANCE = new DeviceSingletonFactory();

        public static DeviceSingletonFactory getInstance() {
            return INSTANCE;
        }
    }
}
