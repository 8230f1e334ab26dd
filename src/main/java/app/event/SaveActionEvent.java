/*
 * Stateless ActionEvent held in INSTANCE; it compares by identity only.
 */
package app.event;

public final class SaveActionEvent implements ActionEvent {
    public static final SaveActionEvent INSTANCE = new SaveActionEvent();
}
