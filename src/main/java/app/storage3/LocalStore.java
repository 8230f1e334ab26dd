package app.storage3;

import app.entity.CouchbaseEntity;

import vp.d_2;

/**
 * Local store with the same five operations as RemoteStore and CacheStore; find is keyed by
 * parkingId, while save, update and delete take accountId.
 */
public interface LocalStore {

    Object load(d_2 $completion);

    Object find(String parkingId, d_2 $completion);

    Object save(String accountId, CouchbaseEntity parking, d_2 $completion);

    Object update(String accountId, CouchbaseEntity value, d_2 $completion);

    Object delete(String accountId, d_2 $completion);
}
