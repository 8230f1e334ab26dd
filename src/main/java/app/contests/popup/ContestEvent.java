package app.contests.popup;

/**
 * A one-shot event that CynoLioViewModel sends to the popup screen.
 */
public interface ContestEvent {
}
