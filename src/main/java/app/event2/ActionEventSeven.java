/*
 * Stateless ActionEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

import app.event.ActionEvent;

public final class ActionEventSeven implements ActionEvent {
   public static final ActionEventSeven INSTANCE = new ActionEventSeven();
}
