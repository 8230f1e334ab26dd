package com.couchbase.lite;

import java.util.Map;

/** Stand-in for Couchbase Lite 1.x's Mapper: a view's map function, run on each document's properties. */
public interface Mapper {

    void map(Map<String, Object> document, Emitter emitter);
}
