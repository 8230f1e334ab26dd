/*
 * Message types passed over the device connection: Request subclasses are commands going out, and
 * Response subclasses are what comes back. Both base classes have private constructors, so only
 * classes nested inside CommunicationExchangeData can extend them, and callers can match on the
 * nested types. Messages without a payload are single INSTANCE objects. The others hold final
 * fields that are set once in their constructor.
 */
package eu.eldenia.app.feature.connection.conntroller;

import eu.eldenia.app.modules.sonar.settings.Frequency;
import eu.eldenia.app.modules.sonar.settings.Visualization;

public final class CommunicationExchangeData {

    /**
     * Base for outgoing commands; the private constructor keeps every subtype inside this file.
     */
    public abstract static class Request {

        private Request() {

        }


        /**
         * Carries one new visualization value. ChangeSolveLix sends it together with the
         * other settings.
         */
        public static final class VisualizationChangeRequest extends Request {
            /**
             * Held exactly as passed; nothing here checks for null.
             */
            private final Visualization visualization;

            public final Visualization getVisualization() {
                return this.visualization;
            }

            public VisualizationChangeRequest(Visualization visualization) {
                super();
                this.visualization = visualization;
            }
        }

        /**
         * Carries one new sonar frequency on its own, whereas ChangeSolveLix carries the frequency
         * together with every other setting.
         */
        public static final class FrequencyChangeRequest extends Request {
            private final Frequency frequency;

            public final Frequency getFrequency() {
                return this.frequency;
            }

            public FrequencyChangeRequest(Frequency frequency) {
                super();
                this.frequency = frequency;
            }
        }

        /**
         * Carries the on or off state for night fishing in its enable flag.
         */
        public static final class NightFishingChangeRequest extends Request {
            private final boolean enable;

            public final boolean getEnable() {
                return this.enable;
            }

            public NightFishingChangeRequest(boolean enable) {
                super();
                this.enable = enable;
            }
        }

        /**
         * Needs no data, so the single INSTANCE serves every scan start; the private constructor
         * stops any other copy being made.
         */
        public static final class StartScanRequest extends Request {
            public static final StartScanRequest INSTANCE= new StartScanRequest();


            private StartScanRequest() {
                super();
            }
        }

        /**
         * Carries a single flag, turnOn, for the sleep command.
         */
        public static final class SleepRequest extends Request {
            private final boolean turnOn;

            public final boolean getTurnOn() {
                return this.turnOn;
            }

            public SleepRequest(boolean turnOn) {
                super();
                this.turnOn = turnOn;
            }
        }

        /**
         * Bundles the full settings set into one request: frequency, visualization and four on or
         * off flags. The four booleans share one type, so swapping two constructor arguments still
         * compiles but sends the wrong setting; keep calls in the constructor's order.
         */
        public static final class ChangeSolveLix extends Request {
            private final Frequency frequency;
            private final Visualization visualization;
            private final boolean gpsOn;
            private final boolean ledActive;
            /**
             * The getter keeps the field's is-prefixed name, unlike gpsOn and ledActive, which use
             * get.
             */
            private final boolean isAutoShallowModeActive;
            private final boolean isLowPowerModeActive;

            public final Frequency getFrequency() {
                return this.frequency;
            }

            public final Visualization getVisualization() {
                return this.visualization;
            }

            public final boolean getGpsOn() {
                return this.gpsOn;
            }

            public final boolean getLedActive() {
                return this.ledActive;
            }

            public final boolean isAutoShallowModeActive() {
                return this.isAutoShallowModeActive;
            }

            public final boolean isLowPowerModeActive() {
                return this.isLowPowerModeActive;
            }

            public ChangeSolveLix(Frequency frequency, Visualization visualization, boolean gpsOn, boolean ledActive, boolean isAutoShallowModeActive, boolean isLowPowerModeActive) {
                super();
                this.frequency = frequency;
                this.visualization = visualization;
                this.gpsOn = gpsOn;
                this.ledActive = ledActive;
                this.isAutoShallowModeActive = isAutoShallowModeActive;
                this.isLowPowerModeActive = isLowPowerModeActive;
            }
        }

        /**
         * Sets only the auto shallow mode flag, without resending the other settings.
         */
        public static final class SetAutoShallowMode extends Request {
            private final boolean enable;

            public final boolean getEnable() {
                return this.enable;
            }

            public SetAutoShallowMode(boolean enable) {
                super();
                this.enable = enable;
            }
        }

        /**
         * Sets only the low power mode flag, without resending the other settings.
         */
        public static final class SetLowPowerMode extends Request {
            private final boolean enable;

            public final boolean getEnable() {
                return this.enable;
            }

            public SetLowPowerMode(boolean enable) {
                super();
                this.enable = enable;
            }
        }

        /**
         * Keeps the caller's array as given, with no copy, so later changes made by the caller
         * show through getAgpsPayload.
         */
        public static final class SetAGPSData extends Request {
            private final byte[] agpsPayload;

            public final byte[] getAgpsPayload() {
                return this.agpsPayload;
            }

            public SetAGPSData(byte[] agpsPayload) {
                super();
                this.agpsPayload = agpsPayload;
            }
        }
    }

    /**
     * Base for incoming messages; as with Request, the private constructor limits subtypes to this
     * file.
     */
    public abstract static class Response {

        private Response() {

        }

        /**
         * Heartbeat carries no data, so the single INSTANCE stands for every heartbeat and can be
         * compared by identity.
         */
        public static final class HeartBeatResponse extends Response {
            public static final HeartBeatResponse INSTANCE= new HeartBeatResponse();


            private HeartBeatResponse() {
                super();
            }
        }

        /**
         * Raw bytes received, together with the broadcast flag. The array is stored as passed,
         * without copying, so the sender and every reader share it.
         */
        public static final class SocketResponse extends Response {
            private final boolean broadcast;
            private final byte[] data;

            public final boolean getBroadcast() {
                return this.broadcast;
            }

            public final byte[] getData() {
                return this.data;
            }

            public SocketResponse(boolean broadcast, byte[] data) {
                super();
                this.broadcast = broadcast;
                this.data = data;
            }
        }

        /**
         * Inside Response, the simple name Error refers to this class and not to java.lang.Error,
         * so code here must qualify the library type to use it.
         */
        public static final class Error extends Response{
            private final String error;

            public final String getError() {
                return this.error;
            }

            public Error(String error) {
                super();
                this.error = error;
            }
        }

    }

}
