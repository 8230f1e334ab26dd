/*
 * Map interface that adds a lookup operation returning the value for a key.
 */
package app.util;

import java.util.Map;

import markers.MappedMarker;

public interface LookupMap<K, V> extends Map<K, V>, MappedMarker {
    V lookup(K k);
}
