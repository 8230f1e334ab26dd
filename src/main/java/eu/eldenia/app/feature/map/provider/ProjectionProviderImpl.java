/*
 * Supplies the projection of an injected tile data source, reading it anew on each call rather
 * than storing it.
 */
package eu.eldenia.app.feature.map.provider;

import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.projections.Projection;

public final class ProjectionProviderImpl implements ProjectionProvider {
   private final TileDataSource dataSource;

   @Override
   public Projection getProjection() {
      Projection projection = this.dataSource.getProjection();
      // Fails at once with a named null error if the data source returns no projection.
      Intrinsics.checkNotNullExpressionValue(projection, "dataSource.projection");
      return projection;
   }

   public ProjectionProviderImpl(TileDataSource dataSource) {
      Intrinsics.checkNotNullParameter(dataSource, "dataSource");
      this.dataSource = dataSource;
   }
}
