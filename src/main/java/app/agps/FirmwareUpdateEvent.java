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
}
