package app.database4

import app.storage3.AllMarkRepository
import app.storage3.CacheStore
import app.storage3.ColorPaletteRepository
import app.storage3.NoteRepository
import app.storage3.PoiRepository
import app.storage3.RemoteStore
import com.couchbase.lite.Database
import com.couchbase.lite.NetworkReachabilityListener
import com.couchbase.lite.replicator.Replication
import java.net.URL

/**
 * The user's local document database (Couchbase Lite): its stores of scans, marks, notes, places,
 * home points and colour palettes, its replications and its listeners. CouchbaseDatabase2 is the
 * one the app builds.
 */
interface CouchbaseDatabase {
    /** The scans. */
    fun scans(): CacheStore

    fun marks(): AllMarkRepository

    /** The notes, kept from the app's older versions. */
    fun archive(): NoteRepository

    /** The points of interest, kept from the app's older versions. */
    fun pointsOfInterest(): PoiRepository

    /** The bait boat's home points. */
    fun homePoints(): RemoteStore

    /** The colour palettes. */
    fun colorPalettes(): ColorPaletteRepository

    fun createDatabase()

    fun deleteDatabase()

    /** Deletes the database and makes a new, empty one. */
    fun reset()

    fun createPullReplication(url: URL): Replication?

    fun createPushReplication(url: URL): Replication?

    fun registerReplicationManager(manager: NetworkReachabilityListener)

    fun unregisterReplicationManager(manager: NetworkReachabilityListener)

    fun addNetworkListener(listener: NetworkReachabilityListener)

    fun removeNetworkListener(listener: NetworkReachabilityListener)

    fun addChangeListener(listener: Database.ChangeListener)

    fun removeChangeListener(listener: Database.ChangeListener)
}
