package app.sync2;

import deeper.persistence.couchbase.data.entity.CouchbaseUser;

import kotlin.coroutines.Continuation;

public interface UserRepository {
    CouchbaseUser getUser();

    void setUser(CouchbaseUser couchbaseUser);

    /**
     * Takes a Continuation and returns an untyped Object rather than a result.
     */
    Object syncUser(Continuation continuation);
}
