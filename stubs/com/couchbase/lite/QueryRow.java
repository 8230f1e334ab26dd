package com.couchbase.lite;

/** Stand-in for Couchbase Lite 1.x's QueryRow: one row that a view's map function emitted, and its document. */
public class QueryRow {

    private final Database database;
    private final String documentId;
    private final Object key;
    private final Object value;

    QueryRow(Database database, String documentId, Object key, Object value) {
        this.database = database;
        this.documentId = documentId;
        this.key = key;
        this.value = value;
    }

    public String getDocumentId() {
        return documentId;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Document getDocument() {
        return database.getDocument(documentId);
    }
}
