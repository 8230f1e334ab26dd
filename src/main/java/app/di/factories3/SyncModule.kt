/*
 * Builds the sync-side helpers: a local data checker from a Context, recording storage from a
 * directory and storage-space source, and the Couchbase replication manager. The replication
 * manager ties together network state, the database and the user repository.
 */
package app.di.factories3

import android.content.Context
import app.database4.CouchbaseDatabase
import app.database4.ReplicationManager
import app.device2.NetworkState
import app.export.RecordingStorage
import app.export.StorageSpace
import app.network2.Directory
import app.sync2.CouchbaseReplicationManager
import app.sync2.UserRepository
import app.sync3.LocalDataChecker

abstract class SyncModule internal constructor() {

    companion object {

        /**
         * Internal, so only code in this module can call it.
         */
        internal fun createFileStorage(context: Context): LocalDataChecker {
            return LocalDataChecker(context)
        }

        fun createRecordingStorage(directory: Directory, deviceStorageManager: StorageSpace): RecordingStorage {
            return RecordingStorage(directory, deviceStorageManager)
        }

        /**
         * Returns a CouchbaseReplicationManager as the ReplicationManager type that
         * provideTokenRefreshManager takes as input.
         */
        fun createReplicationManager(
            connectionUtils: NetworkState,
            deeperCouchbase: CouchbaseDatabase,
            couchbaseUserManager: UserRepository
        ): ReplicationManager {
            return CouchbaseReplicationManager(connectionUtils, deeperCouchbase, couchbaseUserManager)
        }
    }
}
