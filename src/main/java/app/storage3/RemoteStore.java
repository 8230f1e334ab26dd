package app.storage3;

import app.entity.CouchbaseEntity;

import vp.d_2;

/**
 * Remote counterpart whose signatures match LocalStore and CacheStore method for method.
 */
public interface RemoteStore {

    Object load(d_2 $completion);

    Object find(String parkingId, d_2 $completion);

    Object save(String accountId, CouchbaseEntity parking, d_2 $completion);

    Object update(String accountId, CouchbaseEntity value, d_2 $completion);

    Object delete(String accountId, d_2 $completion);
}
