package com.couchbase.lite;

/** Stand-in for Couchbase Lite 1.x's ManagerOptions: the manager's settings; none are read here. */
public class ManagerOptions {
}
