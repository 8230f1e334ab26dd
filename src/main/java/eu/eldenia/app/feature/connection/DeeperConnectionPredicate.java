/*
 * Accepts device connection names by matching them in full against one Wi-Fi pattern and one
 * Bluetooth pattern; isValid accepts a name when either transport check passes.
 */
package eu.eldenia.app.feature.connection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 *  Connection names this predicate accepts, for example:
 *
 *  - Deeper PRO+ ABCD (Wi-Fi)
 *  - Deeper CHIRP2+ABCD (Wi-Fi)
 *  - Deeper Start ABCD (Wi-Fi)
 *  - Deeper-ABCD (Bluetooth)
 **/
public final class DeeperConnectionPredicate implements AvailableConnectionPredicate {

    /**
     * Whole-name match. 'Deeper PRO+ ABCD' passes as PRO with an optional plus and 2, an optional
     * whitespace, then exactly four characters from A-Z, 0-9 or underscore. 'Deeper CHIRP2+ABCD'
     * passes with no space, and 'Deeper pro+ abcd' fails on case.
     */
    private static final String DEEPER_WIFI_PATTERN = "Deeper ((PRO\\+?2?)|(CHIRP2?\\+?)|(CHIRP?\\+?2)|(Start))\\s?[A-Z_0-9]{4}";
    /**
     * Dash form only, so 'Deeper-ABCD' passes while 'Deeper ABCD' fails.
     */
    private static final String DEEPER_BLUETOOTH_PATTERN = "Deeper-[A-Z_0-9]{4}";
    public static final Companion Companion = new Companion(null);

    public DeeperConnectionPredicate() {
    }

    @Override
    public boolean isValid(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return isWifiValid(name) || isBluetoothValid(name);
    }

    @Override
    public boolean isWifiValid(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Regex.matches needs the whole name to match, so any text after the four-character code
        // makes the check fail.
        Regex regex = new Regex(DEEPER_WIFI_PATTERN);
        return regex.matches(name);
    }

    @Override
    public boolean isBluetoothValid(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Regex wifiRegex = new Regex(DEEPER_BLUETOOTH_PATTERN);
        return wifiRegex.matches(name);
    }

    /**
     * Empty companion holder with no members; the pattern constants live as private statics of the
     * outer class.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
