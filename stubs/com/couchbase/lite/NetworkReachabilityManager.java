package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Couchbase Lite 1.x's NetworkReachabilityManager: keeps the listeners and tells each
 * of them when the network comes or goes. startListening/stopListening are called as the first
 * listener comes and the last one goes.
 */
public class NetworkReachabilityManager {

    private final List<NetworkReachabilityListener> listeners = new ArrayList<>();

    public synchronized void addNetworkReachabilityListener(NetworkReachabilityListener listener) {
        if (listeners.isEmpty()) {
            startListening();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeNetworkReachabilityListener(NetworkReachabilityListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            stopListening();
        }
    }

    protected void startListening() {
    }

    protected void stopListening() {
    }

    /** Tells every listener that the network is reachable (true) or not. */
    protected void notifyListeners(boolean reachable) {
        List<NetworkReachabilityListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (NetworkReachabilityListener listener : current) {
            if (reachable) {
                listener.networkReachable();
            } else {
                listener.networkUnreachable();
            }
        }
    }
}
