/*
 * Hands out NullFirmwareProviderImpl instances for Dagger. create returns one shared factory,
 * while get builds a new provider on each call.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import dagger.internal.Factory;

public final class NullFirmwareProviderImpl_Factory implements Factory<NullFirmwareProviderImpl> {

    /**
     * The shared factory is created on the holder's first use, when create is first called,
     * through the JVM's class initialization.
     */
    private static final class InstanceHolder {
        private static final NullFirmwareProviderImpl_Factory INSTANCE = new NullFirmwareProviderImpl_Factory();
    }

    @Override
    public NullFirmwareProviderImpl get() {
        return newInstance();
    }

    public static NullFirmwareProviderImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NullFirmwareProviderImpl newInstance() {
        return new NullFirmwareProviderImpl();
    }
}
