/*
 * Stateless NavigationEvent exposed as INSTANCE; equality is identity, as equals isn't overridden.
 */
package app.event;

public final class ScreenResumeEvent implements NavigationEvent {
    public static final ScreenResumeEvent INSTANCE = new ScreenResumeEvent();
}
