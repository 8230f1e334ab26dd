package app.bathymetry;

import app.geo4.GeoPoint;

import vp.d_2;

public interface RemoteBathymetrySource {

  Object fetchAll(d_2 continuation);

  Object fetchTile(String quadKey,
                   d_2 continuation);

  /**
   * Only downloadTile declares a checked Exception, so callers must catch or rethrow it.
   */
  Object downloadTile(String url,
                      d_2 continuation)
    throws Exception;

  Object deleteTile(String url,
                    d_2 continuation);

  Object uploadRecord(GeoPoint record,
                      d_2 continuation);
}
