package com.couchbase.lite;

import java.util.Map;

/**
 * Stand-in for Couchbase Lite 1.x's Document: a document of a Database by id; its properties are
 * those of its latest saved revision, including _id and _rev.
 */
public class Document {

    private final Database database;
    private final String id;

    Document(Database database, String id) {
        this.database = database;
        this.id = id;
    }

    public Database getDatabase() {
        return database;
    }

    /** The saved properties, or null while the document has never been saved (or is deleted). */
    public Map<String, Object> getProperties() {
        return database.read(id);
    }

    public Object getProperty(String key) {
        Map<String, Object> properties = getProperties();
        return properties == null ? null : properties.get(key);
    }

    /** Saves these properties as the document's new revision. */
    public SavedRevision putProperties(Map<String, Object> properties) throws CouchbaseLiteException {
        return new SavedRevision(this, database.write(id, properties));
    }

    /**
     * Hands the updater a copy of the current revision; saves it when the updater answers true, and
     * gives back the saved revision, else null.
     */
    public SavedRevision update(DocumentUpdater updater) throws CouchbaseLiteException {
        UnsavedRevision revision = new UnsavedRevision(this, getProperties());
        if (!updater.update(revision)) return null;
        return putProperties(revision.getProperties());
    }

    /** Deletes the document; false when it was not stored. */
    public boolean delete() throws CouchbaseLiteException {
        return database.remove(id);
    }

    /** Changes an unsaved copy of the document's current revision. */
    public interface DocumentUpdater {
        boolean update(UnsavedRevision newRevision);
    }
}
