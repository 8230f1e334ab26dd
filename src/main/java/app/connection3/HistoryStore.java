package app.connection3;

import java.util.List;

public interface HistoryStore {
    List load();
    /**
     * load and save exchange the whole history as one raw List.
     */
    void save(List history);
}
