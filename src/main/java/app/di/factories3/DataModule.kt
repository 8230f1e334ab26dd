/*
 * Supplies the data-layer objects built around the Couchbase database: a CouchbaseDatabase2 made
 * from a Context, a ChangeTracker listener on that database, and a scan repository.
 * provideLocalRepository needs both the database and the listener, so those two must exist before
 * it runs. The remaining functions each stand alone on their inputs.
 */
package app.di.factories3

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import app.data.CouchbaseScanRepository
import app.data.LocalRepository
import app.database4.ChangeTracker
import app.database4.CouchbaseDatabase
import app.database4.CouchbaseDatabase2
import app.database4.DatabaseListener
import app.devices.ScanRepository
import app.scan.delete.GetAllScans
import app.store.CouchbaseUserStore
import threading.Dispatcher

abstract class DataModule internal constructor() {

    companion object {

        /**
         * The listener is a ChangeTracker tied to the given database instance, and it is the same
         * listener later handed to the repository.
         */
        fun provideDatabaseListener(couchbase: CouchbaseDatabase): DatabaseListener {
            return ChangeTracker(couchbase)
        }

        fun provideDeeperCouchbase(context: Context): CouchbaseDatabase {
            return CouchbaseDatabase2(context)
        }

        fun provideGeocoder(context: Context): Geocoder = Geocoder(context)

        /**
         * Each call builds a new repository, and the dispatcher is passed through unchanged.
         */
        fun provideLocalRepository(
            dispatcher: Dispatcher,
            deeperCouchbase: CouchbaseDatabase,
            listener: DatabaseListener
        ): LocalRepository {
            // The repository gets the scans' store from scans() rather than the wrapper,
            // together with the change listener.
            return CouchbaseScanRepository(dispatcher, deeperCouchbase.scans(), listener)
        }

        /**
         * The return type is inferred as CouchbaseUserStore, which reads from the given
         * SharedPreferences.
         */
        fun provideScanCache(preferences: SharedPreferences) = CouchbaseUserStore(preferences)

        fun provideScanRepository(context: Context, getAllScans: GetAllScans): ScanRepository {
            return ScanRepository(context, getAllScans)
        }
    }
}
