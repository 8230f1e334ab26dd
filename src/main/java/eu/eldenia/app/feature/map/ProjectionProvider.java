/*
 * Gives callers the map projection without exposing where it comes from.
 */
package eu.eldenia.app.feature.map;

import com.rallevia.projections.Projection;

public interface ProjectionProvider {
  Projection getProjection();
}
