package app.database4

/**
 * Told when the pull replication of the user's database becomes active and when it goes idle or
 * stops.
 */
interface ReplicationListener {
    fun onActive()

    fun onStopped()
}
