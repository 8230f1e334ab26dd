/*
 * Contract for getting the map Projection from whatever source backs it.
 */
package eu.eldenia.app.feature.map.provider;

import com.rallevia.projections.Projection;

public interface ProjectionProvider {
   Projection getProjection();
}
