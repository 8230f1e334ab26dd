package app.storage3;

import app.entity.CouchbaseEntity;

import vp.d_2;

/**
 * Cache counterpart; each method returns Object and takes $completion as its last argument.
 */
public interface CacheStore {

    Object load(d_2 $completion);

    Object find(String parkingId, d_2 $completion);

    Object save(String accountId, CouchbaseEntity parking, d_2 $completion);

    Object update(String accountId, CouchbaseEntity value, d_2 $completion);

    Object delete(String accountId, d_2 $completion);
}
