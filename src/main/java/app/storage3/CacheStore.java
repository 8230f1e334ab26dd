/*
 * Suspending store of CouchbaseScan records. Load completes with a list, find and update each
 * complete with one scan, and save and delete complete with a Boolean; the typed continuations
 * carry these result types.
 */
package app.storage3;

import deeper.persistence.couchbase.data.entity.CouchbaseScan;
import java.util.List;
import persistence.couchbase.entity.CouchbaseEntity;

import kotlin.coroutines.Continuation;

public interface CacheStore {

    Object load(Continuation<? super List<CouchbaseScan>> $completion);

    Object find(String parkingId, Continuation<? super CouchbaseScan> $completion);

    Object save(String accountId, CouchbaseEntity parking, Continuation<? super Boolean> $completion);

    Object update(String accountId, CouchbaseEntity value, Continuation<? super CouchbaseScan> $completion);

    Object delete(String accountId, Continuation<? super Boolean> $completion);
}
