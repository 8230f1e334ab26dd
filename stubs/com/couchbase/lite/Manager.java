package com.couchbase.lite;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Couchbase Lite 1.x's Manager (the served 1.4.1 library needs a native SQLite that is
 * built for phones and for x86 Linux only): opens databases by name, each a folder of JSON documents
 * under the context's files directory. Managers of one process share a folder's open database, as
 * they would share its database file.
 */
public class Manager {

    public static final ManagerOptions DEFAULT_OPTIONS = new ManagerOptions();

    private final Context context;
    private final File directory;
    private final Map<String, Database> databases = new HashMap<>();
    private static final Map<File, Database> OPEN = new HashMap<>();

    public Manager(Context context, ManagerOptions options) throws IOException {
        this.context = context;
        this.directory = new File(context.getFilesDir(), "couchbase");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
    }

    public Context getContext() {
        return context;
    }

    /** The database of this name, opened, and created when it does not exist yet. */
    public synchronized Database getDatabase(String name) throws CouchbaseLiteException {
        Database database = databases.get(name);
        if (database == null) {
            File folder = new File(directory, name).getAbsoluteFile();
            synchronized (OPEN) {
                database = OPEN.get(folder);
                if (database == null) {
                    database = new Database(this, name, folder);
                    OPEN.put(folder, database);
                }
            }
            databases.put(name, database);
        }
        database.open();
        return database;
    }

    synchronized void forget(Database database) {
        databases.values().remove(database);
        synchronized (OPEN) {
            OPEN.values().remove(database);
        }
    }

    /** Closes every database that this manager opened. */
    public synchronized void close() {
        for (Database database : databases.values()) {
            database.close();
            synchronized (OPEN) {
                OPEN.values().remove(database);
            }
        }
        databases.clear();
    }
}
