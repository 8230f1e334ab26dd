/*
 * Stateless ActionEvent with one shared INSTANCE; it has no fields and uses identity equality.
 */
package app.event;

public final class DeleteActionEvent implements ActionEvent {
    public static final DeleteActionEvent INSTANCE = new DeleteActionEvent();
}
