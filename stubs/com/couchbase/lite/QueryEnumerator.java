package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

/** Stand-in for Couchbase Lite 1.x's QueryEnumerator: the rows of one run of a query, in order. */
public class QueryEnumerator implements Iterable<QueryRow> {

    private final List<QueryRow> rows;

    QueryEnumerator(List<QueryRow> rows) {
        this.rows = rows;
    }

    @Override
    public Iterator<QueryRow> iterator() {
        return rows.iterator();
    }
}
