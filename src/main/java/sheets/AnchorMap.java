/*
 * Anchor positions keyed by value, in insertion order; putting a key again updates its position
 * without moving it.
 */
package sheets;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnchorMap {
    public final Map anchors = new LinkedHashMap();

    public final void putAnchor(Object value, float position) {
        anchors.put(value, Float.valueOf(position));
    }

    public final Map getAnchors() {
        return anchors;
    }
}
