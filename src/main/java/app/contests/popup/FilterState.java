package app.contests.popup;

/**
 * An action of the popup screen, dispatched to CynoLioViewModel.
 */
public interface FilterState {
}
