/*
 * Stateless ListEvent held in INSTANCE; it carries no data and compares by identity.
 */
package app.event;

public final class ListItemEvent implements ListEvent {
    public static final ListItemEvent INSTANCE = new ListItemEvent();
}
