package com.couchbase.lite.replicator;

/** Stand-in for Couchbase Lite 1.x's ReplicationState: the states a replication passes through. */
public enum ReplicationState {
    INITIAL,
    RUNNING,
    IDLE,
    OFFLINE,
    STOPPING,
    STOPPED
}
