package com.couchbase.lite;

import com.couchbase.lite.replicator.Replication;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Couchbase Lite 1.x's Database (the served 1.4.1 library needs a native SQLite that
 * is built for phones and for x86 Linux only): a folder holding one JSON file a document, read
 * into memory when the database opens. Each save writes the file again and gives the document a
 * new revision id; change listeners hear of each saved or deleted document.
 */
public class Database {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Manager manager;
    private final String name;
    private final File directory;
    private final Map<String, Map<String, Object>> stored = new TreeMap<>();
    private final Map<String, Document> documents = new HashMap<>();
    private final Map<String, View> views = new HashMap<>();
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private boolean open;

    Database(Manager manager, String name, File directory) {
        this.manager = manager;
        this.name = name;
        this.directory = directory;
    }

    public Manager getManager() {
        return manager;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Reads the stored documents; does nothing when the database is open already. */
    public synchronized void open() throws CouchbaseLiteException {
        if (open) return;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new CouchbaseLiteException("Cannot create " + directory);
        }
        stored.clear();
        File[] files = directory.listFiles((dir, file) -> file.endsWith(".json"));
        try {
            for (File file : files == null ? new File[0] : files) {
                String id = URLDecoder.decode(file.getName().substring(0, file.getName().length() - 5), "UTF-8");
                @SuppressWarnings("unchecked")
                Map<String, Object> properties = JSON.readValue(file, Map.class);
                stored.put(id, properties);
            }
        } catch (IOException e) {
            throw new CouchbaseLiteException("Cannot read " + directory, e);
        }
        open = true;
    }

    public synchronized void close() {
        open = false;
        documents.clear();
    }

    /** Closes the database and removes its documents from disk. */
    public synchronized void delete() throws CouchbaseLiteException {
        close();
        stored.clear();
        views.clear();
        File[] files = directory.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (!file.delete()) throw new CouchbaseLiteException("Cannot delete " + file);
        }
        if (directory.exists() && !directory.delete()) {
            throw new CouchbaseLiteException("Cannot delete " + directory);
        }
        manager.forget(this);
    }

    /** The document with this id; one that was never saved has no properties yet. */
    public synchronized Document getDocument(String id) {
        Document document = documents.get(id);
        if (document == null) {
            document = new Document(this, id);
            documents.put(id, document);
        }
        return document;
    }

    /** The view of this name; its map function is set with View.setMap. */
    public synchronized View getView(String viewName) {
        View view = views.get(viewName);
        if (view == null) {
            view = new View(this, viewName);
            views.put(viewName, view);
        }
        return view;
    }

    synchronized void removeView(View view) {
        views.values().remove(view);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    public Replication createPullReplication(URL remote) {
        return new Replication(this, remote, true);
    }

    public Replication createPushReplication(URL remote) {
        return new Replication(this, remote, false);
    }

    synchronized Map<String, Object> read(String id) {
        return stored.get(id);
    }

    /** Every stored document's properties, by id (a replication reads them). */
    public synchronized Map<String, Map<String, Object>> readAll() {
        return new TreeMap<>(stored);
    }

    /**
     * Saves these user properties as the document's next revision and gives back what was stored
     * (as it reads back from JSON, with _id and _rev).
     */
    Map<String, Object> write(String id, Map<String, Object> userProperties) throws CouchbaseLiteException {
        return store(id, userProperties, null);
    }

    /**
     * Stores a revision that a pull replication fetched, under its own _rev, unless the stored
     * revision is of a later generation; gives back what is stored then.
     */
    public Map<String, Object> writeRevision(Map<String, Object> revision) throws CouchbaseLiteException {
        return store(String.valueOf(revision.get("_id")), revision, String.valueOf(revision.get("_rev")));
    }

    private Map<String, Object> store(String id, Map<String, Object> userProperties, String rev) throws CouchbaseLiteException {
        Map<String, Object> saved;
        synchronized (this) {
            checkOpen();
            Map<String, Object> previous = stored.get(id);
            if (rev != null && previous != null
                    && (rev.equals(previous.get("_rev")) || generationOf(previous.get("_rev")) > generationOf(rev))) {
                return previous;
            }
            Map<String, Object> properties = new HashMap<>();
            for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
                if (!entry.getKey().startsWith("_")) properties.put(entry.getKey(), entry.getValue());
            }
            properties.put("_id", id);
            properties.put("_rev", rev != null ? rev : nextRevision(previous));
            try {
                byte[] json = JSON.writeValueAsBytes(properties);
                @SuppressWarnings("unchecked")
                Map<String, Object> readBack = JSON.readValue(json, Map.class);
                java.nio.file.Files.write(fileOf(id).toPath(), json);
                saved = Collections.unmodifiableMap(readBack);
            } catch (IOException e) {
                throw new CouchbaseLiteException("Cannot save document " + id, e);
            }
            stored.put(id, saved);
        }
        notifyChange(id, false);
        return saved;
    }

    /** Removes the document; false when there was none. */
    public boolean remove(String id) throws CouchbaseLiteException {
        synchronized (this) {
            checkOpen();
            if (stored.remove(id) == null) return false;
            if (!fileOf(id).delete()) throw new CouchbaseLiteException("Cannot delete document " + id);
        }
        notifyChange(id, true);
        return true;
    }

    private void checkOpen() throws CouchbaseLiteException {
        if (!open) throw new CouchbaseLiteException("Database " + name + " is not open");
    }

    private static String nextRevision(Map<String, Object> previous) {
        int generation = previous == null ? 1 : generationOf(previous.get("_rev")) + 1;
        return generation + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    /** The generation of a revision id ("3-ab12..." is of the third). */
    public static int generationOf(Object rev) {
        String text = String.valueOf(rev);
        return Integer.parseInt(text.substring(0, text.indexOf('-')));
    }

    private File fileOf(String id) {
        try {
            return new File(directory, URLEncoder.encode(id, "UTF-8") + ".json");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void notifyChange(String id, boolean deletion) {
        List<DocumentChange> changes = new ArrayList<>();
        changes.add(new DocumentChange(id, deletion));
        ChangeEvent event = new ChangeEvent(this, changes);
        for (ChangeListener listener : changeListeners) {
            listener.changed(event);
        }
    }

    /** Told of the documents that each save or deletion changed. */
    public interface ChangeListener {
        void changed(ChangeEvent event);
    }

    public static class ChangeEvent {
        private final Database source;
        private final List<DocumentChange> changes;

        ChangeEvent(Database source, List<DocumentChange> changes) {
            this.source = source;
            this.changes = changes;
        }

        public List<DocumentChange> getChanges() {
            return changes;
        }
    }
}
