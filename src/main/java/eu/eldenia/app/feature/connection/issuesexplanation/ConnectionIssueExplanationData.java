/*
 * Maps each kind of connection problem to the three string resource ids a screen needs to explain
 * it: a title, a description and a button label. The private constructor limits subclasses to the
 * five nested ones. Each subclass exposes one shared INSTANCE, so callers can tell cases apart
 * with instanceof or identity.
 */
package eu.eldenia.app.feature.connection.issuesexplanation;

import eu.eldenia.fishdeeper.R;

public abstract class ConnectionIssueExplanationData {

    /**
     * Holds an R.string resource id, not text; the caller resolves it to a string.
     */
    private final int title;
    private final int description;
    private final int buttonText;

    /**
     * Being private, this lets only the nested classes below extend the base, so the set of issue
     * kinds stays at these five.
     */
    private ConnectionIssueExplanationData(int title, int description, int buttonText) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
    }

    public final int getTitle() {
        return title;
    }

    public final int getDescription() {
        return description;
    }

    public final int getButtonText() {
        return buttonText;
    }

    public static final class NoDeeperFound extends ConnectionIssueExplanationData {

        /**
         * The constructor is private, so this field is the one instance callers get.
         */
        public static final NoDeeperFound INSTANCE = new NoDeeperFound();

        private NoDeeperFound() {
            super(
                    R.string.dialog_message_deepers_not_found,
                    R.string.connection_message_make_sure_deeper_is_connected,
                    R.string.connection_button_see_how
            );
        }
    }

    public static final class NotConnected extends ConnectionIssueExplanationData {

        public static final NotConnected INSTANCE = new NotConnected();

        /**
         * Same title as the other not-connected cases; only the description and a connect button
         * set it apart.
         */
        private NotConnected() {
            super(
                    R.string.connection_message_not_connected,
                    R.string.connection_message_not_connected_deeper_is_too_far,
                    R.string.button_connect
            );
        }
    }

    public static final class ConnectedToOtherDevice extends ConnectionIssueExplanationData {

        public static final ConnectedToOtherDevice INSTANCE = new ConnectedToOtherDevice();

        private ConnectedToOtherDevice() {
            // Shares its title with NotConnected, so screens must tell the two apart by instanceof
            // or by description, not by title.
            super(
                    R.string.connection_message_not_connected,
                    R.string.connection_message_not_connected_deeper_is_connected_to_other_device,
                    R.string.connection_button_retry
            );
        }
    }

    public static final class DeeperIsOutOfWater extends ConnectionIssueExplanationData {

        public static final DeeperIsOutOfWater INSTANCE = new DeeperIsOutOfWater();

        private DeeperIsOutOfWater() {
            super(
                    R.string.connection_message_not_connected,
                    R.string.connection_message_not_connected_put_deeper_in_water,
                    R.string.connection_button_retry
            );
        }
    }

    public static final class BatteryEmpty extends ConnectionIssueExplanationData {

        public static final BatteryEmpty INSTANCE = new BatteryEmpty();

        /**
         * Picked when a known battery level is at or below the critical threshold in
         * ConnectionIssuesExplanationImpl.
         */
        private BatteryEmpty() {
            super(
                    R.string.connection_message_not_connected,
                    R.string.connection_message_not_connected_battery_empty_charge_and_try_again,
                    R.string.connection_button_retry
            );
        }
    }
}
