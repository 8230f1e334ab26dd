/*
 * Stateless ToggleEvent exposed as INSTANCE; equality is identity, as equals isn't overridden.
 */
package app.event;

public final class MenuToggleEvent implements ToggleEvent {
    public static final MenuToggleEvent INSTANCE = new MenuToggleEvent();
}
