/*
 * Wraps a single Couchbase Lite database named "app" on Android and builds repositories on four
 * small adapters that create, read, update and delete documents through the current database
 * reference. While that reference is null, the adapters return null, empty lists or false instead
 * of touching storage. Change and reachability listeners registered here are remembered in sets,
 * so createDatabase can re-attach them after reset deletes and recreates the database. Views are
 * handed each new database before it is opened, and they are deleted along with it.
 */
package app.database4

import android.content.Context
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.Document
import com.couchbase.lite.Manager
import com.couchbase.lite.NetworkReachabilityListener
import com.couchbase.lite.UnsavedRevision
import com.couchbase.lite.android.AndroidContext
import app.docstore.DocumentCreator
import app.docstore.DocumentDeleter
import app.docstore.DocumentReader
import app.docstore.DocumentUpdater
import logging.Logger
import persistence.couchbase.mapping.CouchbaseDocumentMapper
import app.storage3.AllMarkRepository
import app.storage3.WelmeNoHomePointRepository
import app.storage3.CacheStore
import app.storage3.ColorPaletteRepository
import app.storage3.NoteRepository
import app.storage3.PoiRepository
import app.storage3.ScanRepository
import app.database.ColorPaletteView
import app.database.DatabaseListener
import app.database.MarksView
import app.database.NotesView
import app.database.PoisView
import app.database.ScanView
import app.storage3.RemoteStore
import com.couchbase.lite.replicator.Replication
import java.io.IOException
import java.net.URL

class CouchbaseDatabase2(private val context: Context) : CouchbaseDatabase {

    private val converter = CouchbaseDocumentMapper()

    /**
     * This is null until creation succeeds, after deleteDatabase, or when creation threw. Every
     * use goes through safe calls.
     */
    private var database: Database? = null

    // Kept so they can be re-attached when the database is recreated.
    private val changeListeners = mutableSetOf<Database.ChangeListener>()
    /**
     * Sets ignore a listener added twice, so re-attaching after a reset happens once per listener.
     */
    private val reachabilityListeners = mutableSetOf<NetworkReachabilityListener>()

    /**
     * Each view gets onDatabaseReady on every createDatabase and delete on every deleteDatabase.
     */
    private val views: List<DatabaseListener> = listOf(MarksView(), NotesView(), PoisView(), ScanView(), ColorPaletteView())

    private val putter = object : DocumentCreator {
        // getDocument returns the document with this id, creating it if absent, and putProperties
        // saves the map as a new revision. The result is null when there is no database.
        override fun createDocument(id: String, properties: Map<String, Any?>) = database?.getDocument(id)?.apply { putProperties(properties) }
    }

    private val viewReader = object : DocumentReader {
        override fun listDocuments(view: String) = database?.getView(view)?.createQuery()?.run()
            ?.filter { it.document.database.isOpen }?.map { it.document }?.filterIsInstance<Document>() ?: emptyList()
        // The predicate runs only on rows whose database is still open.
        override fun queryDocuments(view: String, predicate: (Document) -> Boolean) = database?.getView(view)?.createQuery()?.run()
            ?.filter { it.document.database.isOpen }
            ?.map { it.document }?.filter { predicate(it) }?.filterIsInstance<Document>() ?: emptyList()
        override fun read(id: String) = database?.getDocument(id)
    }

    private val updater = object : DocumentUpdater {
        override fun updateDocument(id: String, properties: Map<String, Any?>) =
            database?.getDocument(id)?.update { it.applyProperties(properties) } != null
        private fun UnsavedRevision.applyProperties(properties: Map<String, Any?>) = also {
            userProperties.putAll(properties)
            setUserProperties(properties)
        }.let { true }
    }

    private val deleter = object : DocumentDeleter {
        // This is false without a database; otherwise it returns whatever Document.delete reports.
        override fun delete(id: String) = database?.getDocument(id)?.run { delete() } ?: false
    }

    private val scanStore: CacheStore = ScanRepository(converter, putter, viewReader, updater, deleter)
    private val markStore = AllMarkRepository(converter, putter, viewReader, updater, deleter)
    /**
     * The note and point-of-interest repositories receive only the mapper and the reader.
     */
    private val noteStore = NoteRepository(converter, viewReader)
    private val poiStore = PoiRepository(converter, viewReader)
    private val homePointStore: RemoteStore = WelmeNoHomePointRepository(converter, putter, viewReader, updater, deleter)
    private val colorPaletteStore = ColorPaletteRepository(converter, putter, viewReader, updater, deleter)

    override fun scans() = scanStore
    override fun marks() = markStore
    override fun archive() = noteStore
    override fun pointsOfInterest() = poiStore
    override fun homePoints() = homePointStore
    override fun colorPalettes() = colorPaletteStore

    /**
     * This block must stay below the property declarations: Kotlin initializes in declaration
     * order, and createDatabase needs views and both listener sets to exist.
     */
    init { createDatabase() }

    /**
     * Replication is created only on an open database; otherwise the result is null.
     */
    override fun createPullReplication(url: URL): Replication? = database?.takeIf { isOpen }?.createPullReplication(url)
    override fun createPushReplication(url: URL): Replication? = database?.takeIf { isOpen }?.createPushReplication(url)

    override fun createDatabase() {
        Logger.instance.debug("createDatabase: start")
        // An open database is kept, so repeated calls do not build a second Manager.
        if (isOpen) return
        Logger.instance.debug("createDatabase: database is not open. That is good!")
        try {
            Manager(AndroidContext(context), Manager.DEFAULT_OPTIONS).run {
                Logger.instance.debug("createDatabase: database manager has been created")
                // getDatabase opens the "app" database, creating it if needed.
                database = getDatabase("app")
                Logger.instance.debug("createDatabase: database has been created")
                database?.run {
                    // Views are registered before open so they exist when the database starts
                    // serving queries.
                    views.forEach { it.onDatabaseReady(this) }
                    Logger.instance.debug("createDatabase: database views has been initialized")
                    open()
                    Logger.instance.debug("createDatabase: database views has been opened")
                }
                // Listeners registered while no database existed, or before a reset, are attached
                // here.
                changeListeners.forEach { listener ->
                    Logger.instance.debug("createDatabase: add database change listener: $listener")
                    database?.addChangeListener(listener) }
                reachabilityListeners.forEach { listener ->
                    Logger.instance.debug("createDatabase: add network reachability listener: $listener")
                    database?.manager?.context?.networkReachabilityManager?.addNetworkReachabilityListener(listener) }
            }
            Logger.instance.debug("createDatabase: done")
        } catch (exception: IOException) {
            Logger.instance.error(exception)
        } catch (exception: CouchbaseLiteException) {
            Logger.instance.error(exception)
        }
    }

    /**
     * Listeners are detached while the reference is still set, then the manager is closed, the
     * database and views are deleted, and the reference is cleared. The listener sets are kept for
     * the next createDatabase. An exception skips the remaining steps and leaves the reference in
     * place.
     */
    override fun deleteDatabase() {
        try {
            Logger.instance.debug("deleteDatabase: start")
            changeListeners.forEach { listener ->
                Logger.instance.debug("deleteDatabase: remove database change listener: $listener")
                database?.removeChangeListener(listener) }
            reachabilityListeners.forEach { listener ->
                Logger.instance.debug("deleteDatabase: remove network reachability listener: $listener")
                database?.manager?.context?.networkReachabilityManager?.removeNetworkReachabilityListener(listener) }
            database?.manager?.close()
            Logger.instance.debug("deleteDatabase: database manager has been closed for good")
            database?.delete()
            Logger.instance.debug("deleteDatabase: database has been deleted")
            views.forEach { it.delete() }
            Logger.instance.debug("deleteDatabase: all views has been deleted")
            database = null
            Logger.instance.debug("deleteDatabase: database reference has been reset")
        } catch (exception: CouchbaseLiteException) {
            Logger.instance.error(exception)
        }
    }

    /** A new, empty database in place of this one. */
    override fun reset() {
        // Deletion runs first, so createDatabase sees isOpen as false and builds a fresh database.
        deleteDatabase()
        createDatabase()
    }

    /** A replication manager follows the network through the database's manager. */
    override fun registerReplicationManager(manager: NetworkReachabilityListener) = addNetworkListener(manager)

    override fun unregisterReplicationManager(manager: NetworkReachabilityListener) = removeNetworkListener(manager)

    /**
     * The listener is stored even with no database and gets attached by the next createDatabase.
     */
    override fun addNetworkListener(listener: NetworkReachabilityListener) {
        reachabilityListeners.add(listener)
        database?.manager?.context?.networkReachabilityManager?.addNetworkReachabilityListener(listener)
    }

    override fun removeNetworkListener(listener: NetworkReachabilityListener) {
        reachabilityListeners.remove(listener)
        database?.manager?.context?.networkReachabilityManager?.removeNetworkReachabilityListener(listener)
    }

    /**
     * Like addNetworkListener, the listener is stored first and attached only if a database exists
     * now.
     */
    override fun addChangeListener(listener: Database.ChangeListener) {
        changeListeners.add(listener)
        database?.addChangeListener(listener)
    }

    override fun removeChangeListener(listener: Database.ChangeListener) {
        changeListeners.remove(listener)
        database?.removeChangeListener(listener)
    }

    /**
     * This is false whenever the reference is null.
     */
    val isOpen get() = database?.isOpen ?: false
}
