package app.agps;

public interface FirmwareUpdateEvent {
    final class NoOpFirmwareUpdateEvent implements FirmwareUpdateEvent {
        /**
         * Shared no-op event, created once when this nested class is first initialised.
         */
        public static final FirmwareUpdateEvent.NoOpFirmwareUpdateEvent INSTANCE;

        static {
            FirmwareUpdateEvent.NoOpFirmwareUpdateEvent instance = new FirmwareUpdateEvent.NoOpFirmwareUpdateEvent();
            INSTANCE = instance;
        }
    }

    /**
     * The EPO file was refreshed: AgpsEffectHandler then schedules the periodic AGPS refresh.
     */
    final class Refresh implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.Refresh INSTANCE = new FirmwareUpdateEvent.Refresh();
    }

    /** The name OnboardingMiddleware sends the same event under. */
    FirmwareUpdateEvent.Refresh EpoRefreshed = FirmwareUpdateEvent.Refresh.INSTANCE;
}
