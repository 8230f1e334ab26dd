/*
 * Stateless AuthenticationEvent exposed as INSTANCE; it has no fields or methods.
 */
package app.event;

public final class SelectionEvent implements AuthenticationEvent {
    public static final SelectionEvent INSTANCE = new SelectionEvent();
}
