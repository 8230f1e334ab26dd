package com.couchbase.lite;

/** Stand-in for Couchbase Lite 1.x's NetworkReachabilityListener: told when the network comes and goes. */
public interface NetworkReachabilityListener {

    void networkReachable();

    void networkUnreachable();
}
