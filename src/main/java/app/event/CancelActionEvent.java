/*
 * Stateless ActionEvent exposed as INSTANCE; equality is identity, as equals isn't overridden.
 */
package app.event;

public final class CancelActionEvent implements ActionEvent {
    public static final CancelActionEvent INSTANCE = new CancelActionEvent();
}
