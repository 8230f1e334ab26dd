package com.couchbase.lite.auth;

/** Stand-in for Couchbase Lite 1.x's Authenticator: the credentials that a replication presents. */
public interface Authenticator {

    /** The value of the Authorization header that the replication's requests carry. */
    String authorizationHeader();
}
