package app.event;

/**
 * Marker type with no members: what an authentication screen sends to its view model.
 */
public interface AuthenticationEvent {
}
