/*
 * Declares a store of favorite SearchResult entries: list all as an untyped List, add, remove,
 * test membership and clear.
 */
package app.history;

import app.geo.SearchResult;

import java.util.List;

public interface FavoriteStore {

    List get();

    void add(SearchResult searchResult);

    void remove(SearchResult searchResult);

    boolean contains(SearchResult searchResult);

    void clear();
}
