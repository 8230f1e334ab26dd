/*
 * Stateless ActionEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

import app.event.ActionEvent;

public final class ActionEventSix implements ActionEvent {
   public static final ActionEventSix INSTANCE = new ActionEventSix();
}
