/*
 * Events a scan screen emits, as separate implementations of one marker interface so a receiver
 * can branch on the concrete type. ScanIdle and Dismiss carry nothing and are single shared
 * instances. The scale, timestamp and scroll events are immutable value holders with
 * field-by-field equals, hashCode and toString, so two events with the same numbers compare equal,
 * which matters to any consumer that drops repeated equal values. The error, dialog and info
 * events keep Object identity equality, so each instance stays distinct even when its contents
 * match another.
 */
package eu.eldenia.app.scan;

public interface ScanEvent {

    public static final class ScanIdle implements ScanEvent {
        /**
         * One shared instance with no data, so receivers may match it with == or instanceof.
         */
        public static final ScanIdle INSTANCE = new ScanIdle();
        
    }

    public static final class OnScaleChanged implements ScanEvent {
        public final float scale;

        public OnScaleChanged(float scale) {
            this.scale = scale;
        }

        public final float getScale() {
            return this.scale;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OnScaleChanged)) {
                return false;
            }
            OnScaleChanged onScaleChanged = (OnScaleChanged)object;
            // Float.compare rather than == makes NaN equal to NaN and tells 0.0f from -0.0f,
            // consistent with Float.hashCode so equal objects hash alike.
            return Float.compare(this.scale, onScaleChanged.scale) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.scale);
        }

        @Override
        public String toString() {
            return "OnScaleChanged(scale=" + this.scale + ")";
        }
    }

    public static final class OnTimestampUpdate implements ScanEvent {
        public final long timestamp;
        public final float depth;
        public final float temperature;

        public OnTimestampUpdate(long timestamp, float depth, float temperature) {
            this.timestamp = timestamp;
            this.depth = depth;
            this.temperature = temperature;
        }

        public final float getDepth() {
            return this.depth;
        }

        public final float getTemperature() {
            return this.temperature;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OnTimestampUpdate)) {
                return false;
            }
            OnTimestampUpdate onTimestampUpdate = (OnTimestampUpdate)object;
            // The long is compared first, then both floats with Float.compare so a NaN reading
            // still equals itself.
            if (this.timestamp != onTimestampUpdate.timestamp) {
                return false;
            }
            if (Float.compare(this.depth, onTimestampUpdate.depth) != 0) {
                return false;
            }
            return Float.compare(this.temperature, onTimestampUpdate.temperature) == 0;
        }

        @Override
        public int hashCode() {
            int n = Long.hashCode(this.timestamp);
            // Multiplier-31 combination: the result is (hash(timestamp) * 31 + hash(depth)) * 31 +
            // hash(temperature), so swapping depth and temperature generally yields a different
            // hash.
            return (n * 31 + Float.hashCode(this.depth)) * 31 + Float.hashCode(this.temperature);
        }

        @Override
        public String toString() {
            return "OnTimestampUpdate(timestamp=" + this.timestamp + ", depth=" + this.depth + ", temperature=" + this.temperature + ")";
        }
    }

    public static final class OnUserScroll implements ScanEvent {
        public final long positionX;

        public OnUserScroll(long positionX) {
            this.positionX = positionX;
        }

        public final long getPositionX() {
            return this.positionX;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OnUserScroll)) {
                return false;
            }
            OnUserScroll onUserScroll = (OnUserScroll)object;
            return this.positionX == onUserScroll.positionX;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.positionX);
        }

        @Override
        public String toString() {
            return "OnUserScroll(positionX=" + this.positionX + ")";
        }
    }

    /** An error the scan screen reports to the main screen. */
    public static final class ShowError implements ScanEvent {
        public final Throwable error;

        /**
         * The throwable is kept as given; with identity equality, two reports of the same error
         * are still separate events.
         */
        public ShowError(Throwable error) {
            this.error = error;
        }
    }

    public static final class ShowDialog implements ScanEvent {
        public final String title;
        public final String message;
        /**
         * Untyped extra data for the dialog; it plays no part in equality because the class keeps
         * Object identity.
         */
        public final Object payload;

        public ShowDialog(String title, String message, Object payload) {
            this.title = title;
            this.message = message;
            this.payload = payload;
        }
    }

    public static final class ShowInfo implements ScanEvent {
        public final String info;

        public ShowInfo(String info) {
            this.info = info;
        }
    }

    /** Takes down the message or dialog shown for the scan. */
    public static final class Dismiss implements ScanEvent {
        public static final Dismiss INSTANCE = new Dismiss();
    }
}
