/*
 * Closed set of connection events. Each transport, Bluetooth or Wifi, has a Connected event
 * carrying name and MAC and a LostConnection event carrying only the name.
 */
package eu.eldenia.app.feature.connection.state;

/**
 * State of connection
 */
public abstract class ConnectionState {
    /**
     * The private constructor limits direct subclasses to the nested Bluetooth and Wifi classes,
     * so code that switches on the type can treat the set as complete.
     */
    private ConnectionState() {
    }

    public abstract static class Bluetooth extends ConnectionState {
        private Bluetooth() {
        }

        /**
         * Constructor order is name first, then MAC; BluetoothStateManager builds it from the
         * device name and address.
         */
        public static final class Connected extends Bluetooth {
            private final String name;
            private final String mac;

            public Connected(String name, String mac) {
                this.name = name;
                this.mac = mac;
            }

            public final String getMac() {
                return mac;
            }

            public final String getName() {
                return name;
            }
        }

        /**
         * Holds only the name, because BluetoothStateManager reports the last known name after the
         * device is gone.
         */
        public static final class LostConnection extends Bluetooth {
            private final String name;

            public LostConnection(String name) {
                this.name = name;
            }

            public final String getName() {
                return name;
            }
        }
    }

    public abstract static class Wifi extends ConnectionState {
        private Wifi() {
        }

        public static final class Connected extends Wifi {
            private final String name;
            private final String mac;

            public Connected(String name, String mac) {
                this.name = name;
                this.mac = mac;
            }

            public final String getMac() {
                return mac;
            }

            public final String getName() {
                return name;
            }
        }

        public static final class LostConnection extends Wifi {
            private final String name;

            public LostConnection(String name) {
                this.name = name;
            }

            public final String getName() {
                return name;
            }
        }
    }
}
