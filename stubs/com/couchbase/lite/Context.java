package com.couchbase.lite;

import java.io.File;

/**
 * Stand-in for Couchbase Lite 1.x's Context: where a Manager keeps its databases, and the network
 * reachability that replications follow.
 */
public interface Context {

    File getFilesDir();

    NetworkReachabilityManager getNetworkReachabilityManager();
}
