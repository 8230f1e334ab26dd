package com.couchbase.lite;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Couchbase Lite 1.x's UnsavedRevision: a changeable copy of a document's properties
 * that Document.update saves.
 */
public class UnsavedRevision {

    private final Document document;
    private final Map<String, Object> properties = new HashMap<>();

    UnsavedRevision(Document document, Map<String, Object> current) {
        this.document = document;
        if (current != null) properties.putAll(current);
    }

    Map<String, Object> getProperties() {
        return properties;
    }

    /** A copy of the properties whose names do not start with an underscore. */
    public Map<String, Object> getUserProperties() {
        Map<String, Object> user = new HashMap<>();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            if (!entry.getKey().startsWith("_")) user.put(entry.getKey(), entry.getValue());
        }
        return user;
    }

    /** Replaces the user properties, keeping _id and _rev. */
    public void setUserProperties(Map<String, Object> userProperties) {
        properties.keySet().removeIf(key -> !key.startsWith("_"));
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (!entry.getKey().startsWith("_")) properties.put(entry.getKey(), entry.getValue());
        }
    }
}
