package com.couchbase.lite;

import java.util.Map;

/** Stand-in for Couchbase Lite 1.x's SavedRevision: a revision of a document as it was stored. */
public class SavedRevision {

    private final Document document;
    private final Map<String, Object> properties;

    SavedRevision(Document document, Map<String, Object> properties) {
        this.document = document;
        this.properties = properties;
    }

}
