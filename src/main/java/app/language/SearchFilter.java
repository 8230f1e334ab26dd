/*
 * Declares one filter that narrows an untyped list by a query string.
 */
package app.language;

import java.util.List;

public interface SearchFilter {
    List filterByQuery(List items, String query);
}
