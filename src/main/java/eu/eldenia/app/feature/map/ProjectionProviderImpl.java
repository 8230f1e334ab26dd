package eu.eldenia.app.feature.map;

import b.f.b.m;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.projections.Projection;

public final class ProjectionProviderImpl implements ProjectionProvider {
  private final TileDataSource dataSource;

  @Override
  public Projection getProjection() {
    // Read from the data source on every call; nothing is cached here.
    Projection projection = dataSource.getProjection();
    m.a(projection, "dataSource.projection");
    return projection;
  }

  public ProjectionProviderImpl(TileDataSource dataSource) {
    m.b(dataSource, "dataSource");
    this.dataSource = dataSource;
  }
}
