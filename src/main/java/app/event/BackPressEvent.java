/*
 * Stateless AuthenticationEvent exposed as INSTANCE; equality is identity, since equals isn't
 * overridden.
 */
package app.event;

public final class BackPressEvent implements AuthenticationEvent {
    public static final BackPressEvent INSTANCE = new BackPressEvent();
}
