/*
 * Dagger factory for AgpsEffectHandler with no dependencies: get() calls createState, which builds
 * a new handler on each call. The factory itself is one shared instance kept in InstanceHolder and
 * returned by getInstance.
 */
package app.agps;

import dagger.internal.Factory;

public final class FirmwareUpdateStateProvider implements Factory {
    public static FirmwareUpdateStateProvider getInstance() {
        return FirmwareUpdateStateProvider.InstanceHolder.getInstance();
    }

    public static AgpsEffectHandler createState() {
        return new AgpsEffectHandler();
    }

    @Override
    public AgpsEffectHandler get() {
        return createState();
    }

    /**
     * The JVM creates INSTANCE when InstanceHolder is first used, which is the first getInstance
     * call.
     */
    public static abstract class InstanceHolder {
        public static final FirmwareUpdateStateProvider INSTANCE = new FirmwareUpdateStateProvider();

        public static FirmwareUpdateStateProvider getInstance() {
            return INSTANCE;
        }
    }
}
