/*
 * Dagger factory for DeviceTypeDetector that needs no dependencies. create returns one shared
 * factory instance, while each get call builds a new detector.
 */
package app.storage;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory {

    @Override
    public DeviceTypeDetector get() {
        return newInstance();
    }

    public static SettingsStoreFactory create() {
        // Every create call returns the same instance held by Holder.
        return Holder.getInstance();
    }

    public static DeviceTypeDetector newInstance() {
        return new DeviceTypeDetector();
    }

    public abstract static class Holder {
        /**
         * Initialized when Holder is first used, which is the first create call.
         */
        public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

        public static SettingsStoreFactory getInstance() {
            return INSTANCE;
        }
    }
}
