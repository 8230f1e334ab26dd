/*
 * Family of state values describing a device connection. Connecting, ConnectionEstablished,
 * NotConnected and AlreadyConnected sit directly under DeeperState, while ConnectionStable groups
 * the data and event states such as readings, firmware update steps, modes, GPS, battery and
 * heartbeat. Consumers branch on the concrete subclass, using instanceof, or reference equality
 * for the single-instance states. Each constructor chain reaches the private root constructor
 * through a public constructor that takes a Kotlin DefaultConstructorMarker, and every call shown
 * passes null. All fields are final, but arrays and objects are kept as the references passed in.
 */
package eu.eldenia.app.feature.connection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.modules.device.model.DeeperProcess;
import eu.eldenia.app.modules.device.model.Frequency;
import eu.eldenia.app.modules.device.model.GpsStatus;

public abstract class DeeperState {

    /**
     * Private, so other classes reach it only through the marker constructor below.
     */
    private DeeperState() {

    }

    // Constructor used by the nested subclasses
    public DeeperState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Intermediate root: a single instanceof ConnectionStable check covers RawData, the firmware
     * update states, the shallow, process, GPS, battery, heartbeat and HDOP states together.
     */
    public static abstract class ConnectionStable extends DeeperState {

        private ConnectionStable() {
            super(null);
        }

        public ConnectionStable(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bundle of measurement values. The array fields are stored and returned as the same
         * references, so a caller that mutates one changes what every other holder of this state
         * sees.
         */
        public static final class RawData extends ConnectionStable {
            private final float depth;
            private final float gain;
            private final float[] fishDepths;
            private final byte[] fishSizes;
            private final byte[] detailedData;
            /**
             * colorMatrix is held as a long and frequency as a raw byte, unlike the Frequency type
             * that ShallowMode uses.
             */
            private final long colorMatrix;
            private final byte frequency;
            private final float weedHeight;
            private final byte[] compressedData;
            private final int algorithm;
            private final float temperature;

            /**
             * Takes eleven positional values; depth, gain, weedHeight and temperature are all
             * floats, so only their order keeps them apart and a swap still compiles.
             */
            public RawData(float depth, float gain, float[] fishDepths, byte[] fishSizes, byte[] detailedData, long colorMatrix, byte frequency, float weedHeight, byte[] compressedData, int algorithm, float temperature) {
                super(null);
                this.depth = depth;
                this.gain = gain;
                this.fishDepths = fishDepths;
                this.fishSizes = fishSizes;
                this.detailedData = detailedData;
                this.colorMatrix = colorMatrix;
                this.frequency = frequency;
                this.weedHeight = weedHeight;
                this.compressedData = compressedData;
                this.algorithm = algorithm;
                this.temperature = temperature;
            }

            public final float getDepth() {
                return this.depth;
            }

            public final float getGain() {
                return this.gain;
            }

            public final float[] getFishDepths() {
                return this.fishDepths;
            }

            public final byte[] getFishSizes() {
                return this.fishSizes;
            }

            public final byte[] getDetailedData() {
                return this.detailedData;
            }

            public final long getColorMatrix() {
                return this.colorMatrix;
            }

            public final byte getFrequency() {
                return this.frequency;
            }

            public final float getWeedHeight() {
                return this.weedHeight;
            }

            public final byte[] getCompressedData() {
                return this.compressedData;
            }

            public final int getAlgorithm() {
                return this.algorithm;
            }

            public final float getTemperature() {
                return this.temperature;
            }
        }

        /**
         * Four firmware update states: Start carries a message, Progress carries an int, and
         * Finish and Failed are single instances with no data.
         */
        public static abstract class FirmwareUpdate extends ConnectionStable {

            private FirmwareUpdate() {
                super(null);
            }

            public FirmwareUpdate(DefaultConstructorMarker marker) {
                this();
            }

            public static final class Start extends FirmwareUpdate {
                private final String updateMessage;

                /**
                 * The update message must be non-null; otherwise Kotlin's check throws and names
                 * the parameter.
                 */
                public Start(String updateMessage) {
                    super(null);
                    Intrinsics.checkNotNullParameter(updateMessage, "updateMessage");
                    this.updateMessage = updateMessage;
                }

                public final String getUpdateMessage() {
                    return this.updateMessage;
                }
            }

            public static final class Progress extends FirmwareUpdate {
                private final int progress;

                /**
                 * Stored as given; no range check is made on the int.
                 */
                public Progress(int progress) {
                    super(null);
                    this.progress = progress;
                }

                public final int getProgress() {
                    return this.progress;
                }
            }

            public static final class Finish extends FirmwareUpdate {
                /**
                 * Single shared instance; with the private constructor, callers compare Finish by
                 * reference or with instanceof.
                 */
                public static final Finish INSTANCE = new Finish();

                private Finish() {
                    super(null);
                }
            }

            public static final class Failed extends FirmwareUpdate {
                /**
                 * Like Finish, it is used only through INSTANCE.
                 */
                public static final Failed INSTANCE = new Failed();

                private Failed() {
                    super(null);
                }
            }
        }

        /**
         * Carries a single boolean, so this state cannot tell too shallow from too deep.
         */
        public static final class ToShallowTooDeep extends ConnectionStable {
            private final boolean isTooShallowOrToDeep;

            public ToShallowTooDeep(boolean isTooShallowOrToDeep) {
                super(null);
                this.isTooShallowOrToDeep = isTooShallowOrToDeep;
            }

            public final boolean isTooShallowOrToDeep() {
                return this.isTooShallowOrToDeep;
            }
        }

        public static final class ShallowMode extends ConnectionStable {
            private final Frequency frequency;
            private final boolean isInShallowMode;

            /**
             * The flag comes first and the Frequency second, the reverse of the field
             * declarations; the frequency must be non-null.
             */
            public ShallowMode(boolean isInShallowMode, Frequency frequency) {
                super(null);
                Intrinsics.checkNotNullParameter(frequency, "frequency");
                this.isInShallowMode = isInShallowMode;
                this.frequency = frequency;
            }

            public final Frequency getFrequency() {
                return this.frequency;
            }

            public final boolean isInShallowMode() {
                return this.isInShallowMode;
            }
        }

        public static final class ProcessChanged extends ConnectionStable {
            private final DeeperProcess process;

            /**
             * The process must be non-null; a null throws before the field is set.
             */
            public ProcessChanged(DeeperProcess process) {
                super(null);
                Intrinsics.checkNotNullParameter(process, "process");
                this.process = process;
            }

            public final DeeperProcess getProcess() {
                return this.process;
            }
        }

        public static final class DeeperGpsStatus extends ConnectionStable {
            private final GpsStatus gpsStatus;

            public DeeperGpsStatus(GpsStatus gpsStatus) {
                super(null);
                Intrinsics.checkNotNullParameter(gpsStatus, "gpsStatus");
                this.gpsStatus = gpsStatus;
            }

            public final GpsStatus getGpsStatus() {
                return this.gpsStatus;
            }
        }

        public static final class BatteryStateChanged extends ConnectionStable {
            private final int batteryLevel;
            private final boolean isCharging;

            /**
             * batteryLevel is stored without checks, so any int, including a negative one, is
             * kept.
             */
            public BatteryStateChanged(int batteryLevel, boolean isCharging) {
                super(null);
                this.batteryLevel = batteryLevel;
                this.isCharging = isCharging;
            }

            public final int getBatteryLevel() {
                return this.batteryLevel;
            }

            public final boolean isCharging() {
                return this.isCharging;
            }
        }

        public static final class HeartBeat extends ConnectionStable {
            /**
             * A heartbeat carries no data, so one shared instance serves every occurrence.
             */
            public static final HeartBeat INSTANCE = new HeartBeat();

            private HeartBeat() {
                super(null);
            }
        }

        public static final class DeeperGpsData extends ConnectionStable {
            private final double lat;
            private final double lng;

            /**
             * The coordinates are kept as the given doubles, with no range check on latitude or
             * longitude.
             */
            public DeeperGpsData(double lat, double lng) {
                super(null);
                this.lat = lat;
                this.lng = lng;
            }

            public final double getLat() {
                return this.lat;
            }

            public final double getLng() {
                return this.lng;
            }
        }

        public static final class DeeperHdopData extends ConnectionStable {
            private final int hdop;

            /**
             * Held as an int, so this state cannot hold a fractional value.
             */
            public DeeperHdopData(int hdop) {
                super(null);
                this.hdop = hdop;
            }

            public final int getHdop() {
                return this.hdop;
            }
        }
    }

    public static final class Connecting extends DeeperState {
        /**
         * Single shared instance for this data-free state.
         */
        public static final Connecting INSTANCE = new Connecting();

        private Connecting() {
            super(null);
        }
    }

    public static final class ConnectionEstablished extends DeeperState {
        private final DeeperInfo info;

        /**
         * DeeperInfo is required; constructing with null throws.
         */
        public ConnectionEstablished(DeeperInfo info) {
            super(null);
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final DeeperInfo getInfo() {
            return this.info;
        }
    }

    /**
     * Failure state with an optional text reason, which stays null when null is passed to the
     * one-argument constructor.
     */
    public static final class NotConnected extends DeeperState {
        private final String reason;

        public NotConnected() {
            // Delegates with mask 1, so the mask constructor substitutes "No reason": new
            // NotConnected() ends with reason "No reason", while new NotConnected(null) keeps
            // null.
            this(null, 1, null);
        }

        public NotConnected(String reason) {
            super(null);
            this.reason = reason;
        }

        // Bit 0 of the mask selects the default reason
        public NotConnected(String reason, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "No reason" : reason);
        }

        public final String getReason() {
            return this.reason;
        }
    }

    public static final class AlreadyConnected extends DeeperState {
        /**
         * Shared data-free instance; compare it by reference.
         */
        public static final AlreadyConnected INSTANCE = new AlreadyConnected();

        private AlreadyConnected() {
            super(null);
        }
    }

}
