package app.coroutine;

/**
 * Exposes the calling frame so a chain of frames can be walked outward.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
