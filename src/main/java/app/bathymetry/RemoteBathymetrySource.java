/*
 * Declares remote tile operations: fetch all tiles or one by quad key, download or delete by URL,
 * and upload a GeoPoint record. Each takes a Continuation and returns Object, and downloadTile may
 * throw any Exception.
 */
package app.bathymetry;

import app.geo4.GeoPoint;

import kotlin.coroutines.Continuation;

public interface RemoteBathymetrySource {

  Object fetchAll(Continuation continuation);

  Object fetchTile(String quadKey,
                   Continuation continuation);

  Object downloadTile(String url,
                      Continuation continuation)
    throws Exception;

  Object deleteTile(String url,
                    Continuation continuation);

  Object uploadRecord(GeoPoint record,
                      Continuation continuation);
}
