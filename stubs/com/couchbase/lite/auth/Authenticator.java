package com.couchbase.lite.auth;

/** Stand-in for Couchbase Lite 1.x's Authenticator: the credentials that a replication would present. */
public interface Authenticator {
}
