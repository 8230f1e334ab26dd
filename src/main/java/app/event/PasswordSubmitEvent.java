/*
 * Stateless ActionEvent in INSTANCE; unlike EmailSubmitEvent it is not a FocusEvent.
 */
package app.event;

public final class PasswordSubmitEvent implements ActionEvent {
    public static final PasswordSubmitEvent INSTANCE = new PasswordSubmitEvent();
}
