/*
 * Mirrors LocalStore's five suspending operations with raw Continuation parameters, leaving result
 * types unchecked at compile time, so callers must cast whatever each call completes with.
 */
package app.storage3;

import persistence.couchbase.entity.CouchbaseEntity;

import kotlin.coroutines.Continuation;

public interface RemoteStore {

    Object load(Continuation $completion);

    Object find(String parkingId, Continuation $completion);

    Object save(String accountId, CouchbaseEntity parking, Continuation $completion);

    Object update(String accountId, CouchbaseEntity value, Continuation $completion);

    Object delete(String accountId, Continuation $completion);
}
