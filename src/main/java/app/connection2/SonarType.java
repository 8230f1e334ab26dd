/*
 * Closed set of sonar kinds, modeled as empty records under one marker interface, each with a
 * shared INSTANCE. Each record overrides hashCode with its own constant and toString with its bare
 * name, so it prints without the record default of the name followed by empty brackets.
 */
package app.connection2;

public interface SonarType {

    /**
     * Record equals makes any two WelmeNo values equal, and the fixed hashCode keeps hashing
     * consistent with that.
     */
    public final record WelmeNo() implements SonarType {

        public static final WelmeNo INSTANCE = new WelmeNo();

        @Override
        public int hashCode() {
            return 887813209;
        }

        @Override
        public String toString() {
            return "WelmeNo";
        }

    }

    public final record BluetoothSonar() implements SonarType {

        /**
         * A separately constructed BluetoothSonar still equals INSTANCE, so comparisons should use
         * equals or instanceof rather than reference identity.
         */
        public static final BluetoothSonar INSTANCE = new BluetoothSonar();

        @Override
        public int hashCode() {
            return 795043396;
        }

        @Override
        public String toString() {
            return "BluetoothSonar";
        }

    }

    public final record RangeExtender() implements SonarType {

        public static final RangeExtender INSTANCE = new RangeExtender();

        @Override
        public int hashCode() {
            return -1384779595;
        }

        @Override
        public String toString() {
            return "RangeExtender";
        }

    }

    public final record WifiSonar() implements SonarType {

        public static final WifiSonar INSTANCE = new WifiSonar();

        @Override
        public int hashCode() {
            // The hash constants differ between records, but equality already differs by class, so
            // a clash would only cost lookup speed, not correctness.
            return 546428607;
        }

        @Override
        public String toString() {
            return "WifiSonar";
        }

    }

    /**
     * Same pattern as the other kinds: no components, a constant hash and a fixed name string.
     */
    public final record Unknown() implements SonarType {

        public static final Unknown INSTANCE = new Unknown();

        @Override
        public int hashCode() {
            return -1023148005;
        }

        @Override
        public String toString() {
            return "Unknown";
        }

    }

}
