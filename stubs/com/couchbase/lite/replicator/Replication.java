package com.couchbase.lite.replicator;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.auth.Authenticator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Couchbase Lite 1.x's Replication, between a local Database and the sync service at
 * the remote address (here the web services' stand-in, stubs/standin/web/CouchbaseStandIn.kt), over
 * plain HTTP and JSON:
 * a push PUTs each document whose revision it has not sent yet to {remote}/{id} and DELETEs the
 * ones deleted since; a pull GETs {remote}/_changes?since={last sequence} and stores each changed
 * document under its own revision (a later local generation is kept). Each runs on its own thread:
 * once, or while continuous until stopped (a push again at each local change, a pull every few
 * seconds). When the remote can't be reached it goes offline, and tries again when the network
 * comes back (and, while continuous, at its next round).
 */
public class Replication {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final long PULL_INTERVAL_MILLIS = 2000;
    private static final long OFFLINE_RETRY_MILLIS = 10000;
    private static final int TIMEOUT_MILLIS = 10000;

    private final Database database;
    private final URL remote;
    private final boolean pull;
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final Database.ChangeListener localChanges = event -> wake();
    /** The revision last sent (push) of each document, so that each is sent once. */
    private final Map<String, String> sentRevisions = new ConcurrentHashMap<>();
    private Authenticator authenticator;
    private boolean continuous;
    private ReplicationState state = ReplicationState.INITIAL;
    private Thread worker;
    private boolean woken;
    private volatile long lastSequence;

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

    /** Starts replicating on a thread of its own; does nothing while it runs already. */
    public void start() {
        Thread thread;
        synchronized (this) {
            if (isRunning()) return;
            thread = new Thread(this::replicate, (pull ? "pull " : "push ") + remote);
            thread.setDaemon(true);
            worker = thread;
        }
        if (!pull) database.addChangeListener(localChanges);
        moveTo(thread, ReplicationState.RUNNING);
        thread.start();
    }

    public void stop() {
        synchronized (this) {
            if (!isRunning()) return;
            worker = null;
            notifyAll();
        }
        database.removeChangeListener(localChanges);
        moveTo(null, ReplicationState.STOPPING);
        moveTo(null, ReplicationState.STOPPED);
    }

    /** The network is back: an offline replication tries the remote again at once. */
    public void networkReachable() {
        wake();
    }

    private synchronized void wake() {
        woken = true;
        notifyAll();
    }

    private void replicate() {
        Thread self = Thread.currentThread();
        while (true) {
            try {
                if (!database.isOpen()) throw new CouchbaseLiteException("The database is closed");
                boolean transferred = pull ? pullChanges(self) : pushChanges(self);
                if (transferred || getState() != ReplicationState.IDLE) moveTo(self, ReplicationState.IDLE);
            } catch (IOException | CouchbaseLiteException e) {
                moveTo(self, ReplicationState.OFFLINE);
            }
            if (!continuous) break;
            synchronized (this) {
                long wait = state == ReplicationState.OFFLINE ? OFFLINE_RETRY_MILLIS : pull ? PULL_INTERVAL_MILLIS : 0;
                try {
                    if (worker == self && !woken) wait(wait);
                } catch (InterruptedException e) {
                    return;
                }
                woken = false;
                if (worker != self) return;
            }
        }
        synchronized (this) {
            if (worker != self) return;
            worker = null;
        }
        database.removeChangeListener(localChanges);
        moveTo(null, ReplicationState.STOPPED);
    }

    /** Fetches the remote changes since the last sequence; true when any changed the database. */
    @SuppressWarnings("unchecked")
    private boolean pullChanges(Thread self) throws IOException, CouchbaseLiteException {
        Map<String, Object> feed = (Map<String, Object>) request("GET", "_changes?since=" + lastSequence, null);
        boolean changed = false;
        for (Map<String, Object> change : (List<Map<String, Object>>) feed.get("results")) {
            if (!isWorker(self)) return changed;
            String id = String.valueOf(change.get("id"));
            Map<String, Object> local = database.readAll().get(id);
            if (Boolean.TRUE.equals(change.get("deleted"))) {
                if (local != null) changed |= database.remove(id);
            } else {
                Map<String, Object> doc = (Map<String, Object>) change.get("doc");
                if (local == null || !local.get("_rev").equals(doc.get("_rev"))) {
                    markActive(self);
                    changed |= database.writeRevision(doc) != local;
                }
            }
        }
        lastSequence = ((Number) feed.get("last_seq")).longValue();
        return changed;
    }

    /** Sends the documents changed or deleted since they were last sent; true when any was sent. */
    private boolean pushChanges(Thread self) throws IOException {
        Map<String, Map<String, Object>> documents = database.readAll();
        boolean sent = false;
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            Object rev = document.getValue().get("_rev");
            if (!isWorker(self) || rev.equals(sentRevisions.get(document.getKey()))) continue;
            markActive(self);
            request("PUT", encode(document.getKey()), document.getValue());
            sentRevisions.put(document.getKey(), String.valueOf(rev));
            sent = true;
        }
        for (String id : new java.util.ArrayList<>(sentRevisions.keySet())) {
            if (documents.containsKey(id) || !isWorker(self)) continue;
            markActive(self);
            request("DELETE", encode(id), null);
            sentRevisions.remove(id);
            sent = true;
        }
        return sent;
    }

    /** Sends one request to the remote; a refused revision (409: the remote's is later) is let be. */
    private Object request(String method, String path, Object body) throws IOException {
        String base = remote.toString().endsWith("/") ? remote.toString() : remote + "/";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            Authenticator credentials = authenticator;
            if (credentials != null) connection.setRequestProperty("Authorization", credentials.authorizationHeader());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    JSON.writeValue(out, body);
                }
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_CONFLICT) return null;
            if (code >= 300) throw new IOException(method + " " + path + ": HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = in.readAllBytes();
                return bytes.length == 0 ? null : JSON.readValue(bytes, Object.class);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String id) throws IOException {
        return URLEncoder.encode(id, "UTF-8");
    }

    private synchronized boolean isWorker(Thread thread) {
        return worker == thread;
    }

    private synchronized ReplicationState getState() {
        return state;
    }

    private void markActive(Thread self) {
        if (getState() != ReplicationState.RUNNING) moveTo(self, ReplicationState.RUNNING);
    }

    private ReplicationStatus getStatus() {
        switch (state) {
            case RUNNING: return ReplicationStatus.REPLICATION_ACTIVE;
            case IDLE: return ReplicationStatus.REPLICATION_IDLE;
            case OFFLINE: return ReplicationStatus.REPLICATION_OFFLINE;
            default: return ReplicationStatus.REPLICATION_STOPPED;
        }
    }

    /** Moves to the destination, unless a worker asks it that is no longer this replication's. */
    private void moveTo(Thread owner, ReplicationState destination) {
        ChangeEvent event;
        synchronized (this) {
            if (owner != null && worker != owner) return;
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
