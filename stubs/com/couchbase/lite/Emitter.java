package com.couchbase.lite;

/** Stand-in for Couchbase Lite 1.x's Emitter: a map function emits a view's rows through it. */
public interface Emitter {

    void emit(Object key, Object value);
}
