package com.couchbase.lite.replicator;

import com.couchbase.lite.Database;
import com.couchbase.lite.auth.Authenticator;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Couchbase Lite 1.x's Replication. It never reaches a server (there is none to sync
 * with here): started, it goes offline and says so to its listeners; stopped, it stops. Its
 * documents stay in the local database.
 */
public class Replication {

    private final Database database;
    private final URL remote;
    private final boolean pull;
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private Authenticator authenticator;
    private boolean continuous;
    private ReplicationState state = ReplicationState.INITIAL;

    public Replication(Database database, URL remote, boolean pull) {
        this.database = database;
        this.remote = remote;
        this.pull = pull;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    /** Forgets the credentials that the replication was given. */
    public void clearAuthenticationStores() {
        authenticator = null;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public synchronized boolean isRunning() {
        return state == ReplicationState.RUNNING || state == ReplicationState.IDLE || state == ReplicationState.OFFLINE;
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** Starts the replication; with no server to reach it goes offline at once. */
    public void start() {
        if (isRunning()) return;
        moveTo(ReplicationState.RUNNING);
        moveTo(ReplicationState.OFFLINE);
    }

    public void stop() {
        if (!isRunning()) return;
        moveTo(ReplicationState.STOPPING);
        moveTo(ReplicationState.STOPPED);
    }

    /** The network is back; still no server is reachable, so a running replication stays offline. */
    public void networkReachable() {
    }

    private ReplicationStatus getStatus() {
        switch (state) {
            case RUNNING: return ReplicationStatus.REPLICATION_ACTIVE;
            case IDLE: return ReplicationStatus.REPLICATION_IDLE;
            case OFFLINE: return ReplicationStatus.REPLICATION_OFFLINE;
            default: return ReplicationStatus.REPLICATION_STOPPED;
        }
    }

    private void moveTo(ReplicationState destination) {
        ChangeEvent event;
        synchronized (this) {
            ReplicationStateTransition transition = new ReplicationStateTransition(state, destination);
            state = destination;
            event = new ChangeEvent(this, transition);
        }
        for (ChangeListener listener : changeListeners) {
            listener.changed(event);
        }
    }

    public enum ReplicationStatus {
        REPLICATION_STOPPED,
        REPLICATION_OFFLINE,
        REPLICATION_IDLE,
        REPLICATION_ACTIVE
    }

    public interface ChangeListener {
        void changed(ChangeEvent event);
    }

    public static class ChangeEvent {
        private final Replication source;
        private final ReplicationStateTransition transition;
        private final ReplicationStatus status;

        ChangeEvent(Replication source, ReplicationStateTransition transition) {
            this.source = source;
            this.transition = transition;
            this.status = source.getStatus();
        }

        public ReplicationStatus getStatus() {
            return status;
        }

        public ReplicationStateTransition getTransition() {
            return transition;
        }
    }
}
