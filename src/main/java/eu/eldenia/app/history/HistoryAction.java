package eu.eldenia.app.history;

/**
 * Each variant carries no state and exposes one shared INSTANCE; equals is not overridden, so
 * variants compare by identity.
 */
public interface HistoryAction {

    final class EmptyAction implements HistoryAction {
        public static final HistoryAction.EmptyAction INSTANCE = new HistoryAction.EmptyAction();
    }

    final class ErrorAction implements HistoryAction {
        public static final HistoryAction.ErrorAction INSTANCE = new HistoryAction.ErrorAction();
    }

    final class ClearedAction implements HistoryAction {
        public static final HistoryAction.ClearedAction INSTANCE = new HistoryAction.ClearedAction();
    }
}
