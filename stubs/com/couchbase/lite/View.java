package com.couchbase.lite;

/**
 * Stand-in for Couchbase Lite 1.x's View: a named map function of a database. Each query runs it
 * over the stored documents and answers from what it emits.
 */
public class View {

    private final Database database;
    private final String name;
    private Mapper mapper;
    private String version;

    View(Database database, String name) {
        this.database = database;
        this.name = name;
    }

    Database getDatabase() {
        return database;
    }

    String getName() {
        return name;
    }

    Mapper getMap() {
        return mapper;
    }

    /** Sets the map function; version names it (a query always runs the function last set). */
    public boolean setMap(Mapper mapBlock, String version) {
        boolean changed = mapBlock != mapper || !String.valueOf(version).equals(this.version);
        this.mapper = mapBlock;
        this.version = version;
        return changed;
    }

    public Query createQuery() {
        return new Query(this);
    }

    /** Removes the view from its database and forgets its map function. */
    public void delete() {
        database.removeView(this);
        mapper = null;
    }
}
