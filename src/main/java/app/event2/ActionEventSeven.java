package app.event2;

/**
 * Object identity equality; a new instance never equals INSTANCE.
 */
public final class ActionEventSeven implements ActionEvent {
   public static final ActionEventSeven INSTANCE = new ActionEventSeven();
}
