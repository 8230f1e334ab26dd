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
            kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
            timeout = kotlin.time.DurationKt.toDuration(3, kotlin.time.DurationUnit.SECONDS);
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
