/*
 * Stateless filter choices for history entries, each a final class with one shared INSTANCE, so
 * callers can tell choices apart by identity or by type.
 */
package eu.eldenia.app.history;

public interface HistoryFilter {

    final class AllEntries implements HistoryFilter {
        public static final HistoryFilter.AllEntries INSTANCE = new HistoryFilter.AllEntries();
    }

    final class RecentEntries implements HistoryFilter {
        public static final HistoryFilter.RecentEntries INSTANCE = new HistoryFilter.RecentEntries();
    }

    final class NoEntries implements HistoryFilter {
        public static final HistoryFilter.NoEntries INSTANCE = new HistoryFilter.NoEntries();
    }
}
