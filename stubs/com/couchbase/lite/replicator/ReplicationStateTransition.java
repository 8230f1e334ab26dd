package com.couchbase.lite.replicator;

/** Stand-in for Couchbase Lite 1.x's ReplicationStateTransition: a replication's move from one state to another. */
public class ReplicationStateTransition {

    private final ReplicationState source;
    private final ReplicationState destination;

    ReplicationStateTransition(ReplicationState source, ReplicationState destination) {
        this.source = source;
        this.destination = destination;
    }

    public ReplicationState getSource() {
        return source;
    }

    public ReplicationState getDestination() {
        return destination;
    }
}
