/*
 * Exposes one map Projection through a single getter.
 */
package map.elements;

import com.rallevia.projections.Projection;

public abstract interface ProjectionProvider {
    public Projection getProjection();
}
