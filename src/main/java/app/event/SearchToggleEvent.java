/*
 * Stateless ToggleEvent held in INSTANCE, and also an AuthenticationEvent through ToggleEvent.
 */
package app.event;

public final class SearchToggleEvent implements ToggleEvent {
    public static final SearchToggleEvent INSTANCE = new SearchToggleEvent();
}
