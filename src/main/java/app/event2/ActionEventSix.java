package app.event2;

/**
 * No equals override; instances compare by identity only.
 */
public final class ActionEventSix implements ActionEvent {
   public static final ActionEventSix INSTANCE = new ActionEventSix();
}
