package app.sync4;

import app.device5.Device;

import kotlin.coroutines.Continuation;

public interface Syncer {

    Object sync(Device device,
                boolean force,
                Continuation continuation);

    void stop();

    /**
     * Companion and Defaults.INSTANCE are the same object.
     */
    Defaults Companion = Defaults.INSTANCE;

    /**
     * timeout is computed once when Defaults is initialised.
     */
    final class Defaults {

        public static final long timeout;

        static {
            // Companion read left in place by the Kotlin compiler
            at.a_2.a_3 companion = at.a_2.g;
            timeout = at.c.s(3, at.d_2.SECONDS);
        }

        public static final Defaults INSTANCE = new Defaults();

        /**
         * Returns the stored static value; nothing is recomputed per call.
         */
        public final long getTimeout() {
            return timeout;
        }
    }
}
