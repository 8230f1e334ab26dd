package com.couchbase.lite;

/** Stand-in for Couchbase Lite 1.x's DocumentChange: which document a change event saved or deleted. */
public class DocumentChange {

    private final String documentId;
    private final boolean deletion;

    DocumentChange(String documentId, boolean deletion) {
        this.documentId = documentId;
        this.deletion = deletion;
    }

    public String getDocumentId() {
        return documentId;
    }

    public boolean isDeletion() {
        return deletion;
    }
}
