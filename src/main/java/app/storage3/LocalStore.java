/*
 * Declares the same five suspending operations as CacheStore, but with raw Continuation
 * parameters, so the results have no compile-time type.
 */
package app.storage3;

import persistence.couchbase.entity.CouchbaseEntity;

import kotlin.coroutines.Continuation;

public interface LocalStore {

    Object load(Continuation $completion);

    Object find(String parkingId, Continuation $completion);

    Object save(String accountId, CouchbaseEntity parking, Continuation $completion);

    Object update(String accountId, CouchbaseEntity value, Continuation $completion);

    Object delete(String accountId, Continuation $completion);
}
