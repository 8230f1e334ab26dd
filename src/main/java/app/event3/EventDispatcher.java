/*
 * Routes a FlapState event to an EventHandler by its runtime type: ValueEvent goes to handleValue,
 * HardnessViewModel to handleHardness, and other kinds are ignored. DispatcherFactory builds one
 * dispatcher for each handler and event pair, and Listener.Factory.DEFAULT is an instance of it.
 */
package app.event3;

import state.FlapState;
import state.HardnessViewModel;
import state.ValueEvent;

public final class EventDispatcher implements Listener {
    public final EventHandler handler;
    public final FlapState event;

    public EventDispatcher(EventHandler eventHandler, FlapState eventBase) {
        this.handler = eventHandler;
        this.event = eventBase;
    }

    @Override
    public void dispatch() {
        FlapState flapState = this.event;
        // ValueEvent is tested first, so an object of both types goes only to handleValue.
        if (flapState instanceof ValueEvent) {
            this.handler.handleValue(((ValueEvent) flapState).getValue());
        } else if (flapState instanceof HardnessViewModel) {
            this.handler.handleHardness(flapState.getValue());
        }
    }

    public static final class DispatcherFactory implements Factory {
        @Override
        public Listener create(EventHandler eventHandler, FlapState eventBase) {
            return new EventDispatcher(eventHandler, eventBase);
        }

        @Override
        public boolean equals(Object o) {
            // All factory instances compare equal, since the class is stateless.
            return o instanceof DispatcherFactory;
        }

        @Override
        public int hashCode() {
            // The class hash keeps hashCode consistent with equals.
            return DispatcherFactory.class.hashCode();
        }
    }
}
