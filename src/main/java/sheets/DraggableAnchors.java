/*
 * Lookup over anchors and their positions: bounds, count, membership and the closest anchor to a
 * position, optionally directional.
 */
package sheets;

public interface DraggableAnchors {
    Object closestAnchor(float position, boolean searchUpwards);

    float maxAnchor();

    float minAnchor();

    float positionOf(Object anchor);

    boolean hasAnchorFor(Object anchor);

    Object closestAnchor(float position);

    int getSize();
}
