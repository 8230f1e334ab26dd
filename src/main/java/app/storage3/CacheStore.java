package app.storage3;

import persistence.couchbase.entity.CouchbaseEntity;

import kotlin.coroutines.Continuation;

/**
 * Cache counterpart; each method returns Object and takes $completion as its last argument.
 */
public interface CacheStore {

    Object load(Continuation $completion);

    Object find(String parkingId, Continuation $completion);

    Object save(String accountId, CouchbaseEntity parking, Continuation $completion);

    Object update(String accountId, CouchbaseEntity value, Continuation $completion);

    Object delete(String accountId, Continuation $completion);
}
