/*
 * Defines a dispatch callback and a Factory that binds an EventHandler to a FlapState; DEFAULT
 * produces EventDispatcher instances.
 */
package app.event3;

import state.FlapState;

public interface Listener {
    public interface Factory {
        Factory DEFAULT = new EventDispatcher.DispatcherFactory();
        FactoryHolder HOLDER = FactoryHolder.INSTANCE;

        Listener create(EventHandler handler, FlapState event);

        public final class FactoryHolder {
            public static final FactoryHolder INSTANCE = new FactoryHolder();
        }
    }

    void dispatch();
}
