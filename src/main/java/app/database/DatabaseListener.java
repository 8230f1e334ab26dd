/*
 * Callbacks for a Couchbase Lite database becoming ready, and deletion.
 */
package app.database;

import com.couchbase.lite.Database;

public interface DatabaseListener {

    void onDatabaseReady(Database database);

    void delete();

}
