package app.database4

/**
 * Replicates the user's local database with the server: pull and push replications made for the
 * stored user, started and stopped as the network comes and goes. CouchbaseReplicationManager is
 * the one the app builds.
 */
interface ReplicationManager {
    /** Makes the replications for the stored user; no user, no replications. */
    fun initReplications()

    /** Listens to network changes through the database, and starts the replications. */
    fun register()

    /** Stops listening to network changes, and stops the replications. */
    fun unregister()

    fun startReplications()

    fun stopReplications()

    /** Forgets the replications, without stopping them. */
    fun clearReplications()

    fun addListener(listener: ReplicationListener)

    fun removeListener(listener: ReplicationListener)
}
