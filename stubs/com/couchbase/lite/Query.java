package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Couchbase Lite 1.x's Query: runs its view's map function over every stored document
 * and gives the emitted rows, ordered by key (nulls, then booleans, numbers, strings, then others by
 * their text), ties by document id.
 */
public class Query {

    private final View view;

    Query(View view) {
        this.view = view;
    }

    public QueryEnumerator run() throws CouchbaseLiteException {
        Database database = view.getDatabase();
        Mapper mapper = view.getMap();
        if (mapper == null) throw new CouchbaseLiteException("View " + view.getName() + " has no map function");
        List<QueryRow> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : database.readAll().entrySet()) {
            String id = document.getKey();
            mapper.map(document.getValue(), (key, value) -> rows.add(new QueryRow(database, id, key, value)));
        }
        Comparator<QueryRow> order = Comparator.comparing(QueryRow::getKey, Query::compareKeys);
        order = order.thenComparing(QueryRow::getDocumentId);
        rows.sort(order);
        return new QueryEnumerator(Collections.unmodifiableList(rows));
    }

    private static int rank(Object key) {
        if (key == null) return 0;
        if (key instanceof Boolean) return 1;
        if (key instanceof Number) return 2;
        if (key instanceof String) return 3;
        return 4;
    }

    private static int compareKeys(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) return byRank;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a == null ? 0 : a.toString().compareTo(b.toString());
    }
}
