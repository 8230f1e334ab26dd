package com.couchbase.lite;

/**
 * Stand-in for Couchbase Lite 1.x's CouchbaseLiteException (the served 1.4.1 library needs a native
 * SQLite that is built for phones and for x86 Linux only): a failure of the document store.
 */
public class CouchbaseLiteException extends Exception {

    public CouchbaseLiteException(String message) {
        super(message);
    }

    public CouchbaseLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
