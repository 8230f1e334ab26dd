/*
 * Stateless ActionEvent held in INSTANCE, so it also counts as an AuthenticationEvent.
 */
package app.event;

public final class ConfirmActionEvent implements ActionEvent {
    public static final ConfirmActionEvent INSTANCE = new ConfirmActionEvent();
}
