/*
 * Supplies the map projection by reading it from the injected tile data source on every call, so
 * callers always get that source's current projection.
 */
package eu.eldenia.app.feature.map;

import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.projections.Projection;

public final class ProjectionProviderImpl implements ProjectionProvider {
  private final TileDataSource dataSource;

  @Override
  public Projection getProjection() {
    Projection projection = dataSource.getProjection();
    // Throws if the data source returns null instead of passing null on.
    Intrinsics.checkNotNullExpressionValue(projection, "dataSource.projection");
    return projection;
  }

  public ProjectionProviderImpl(TileDataSource dataSource) {
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    this.dataSource = dataSource;
  }
}
