/*
 * Manages continuous pull and push replications to the stored user's server, built by
 * initReplications with basic auth from that user. register, startReplications and the network
 * callbacks run them only when the device is connected outside trusted Wi-Fi. Listeners are
 * wrapped once and attached only to the pull replication. clearReplications drops both
 * replications so the next init rebuilds them.
 */
package app.sync2

import app.database4.CouchbaseDatabase
import app.database4.ReplicationListener
import app.database4.ReplicationManager
import app.device2.NetworkState
import app.location2.Feature
import com.couchbase.lite.NetworkReachabilityListener
import com.couchbase.lite.auth.Authenticator
import com.couchbase.lite.auth.AuthenticatorFactory
import com.couchbase.lite.replicator.Replication
import com.couchbase.lite.replicator.ReplicationState
import logging.Logger
import deeper.persistence.couchbase.data.entity.CouchbaseUser
import kotlinx.coroutines.runBlocking
import java.net.MalformedURLException
import java.net.URL

class CouchbaseReplicationManager(
    private val connectionUtils: NetworkState,
    private val deeperCouchbase: CouchbaseDatabase,
    private val couchbaseUserManager: UserRepository
) : ReplicationManager, NetworkReachabilityListener {

    /**
     * Null until initReplications creates it and again after clearReplications; create calls are
     * skipped while it is set.
     */
    private var pushReplication: Replication? = null
    private var pullReplication: Replication? = null

    /**
     * Keeps each listener's wrapper so the same wrapper can be removed later, even before a pull
     * replication exists.
     */
    private val listeners: MutableMap<ReplicationListener, Replication.ChangeListener> = HashMap()

    override fun initReplications() {
        val couchbaseUser: CouchbaseUser? = couchbaseUserManager.getUser()
        if (couchbaseUser != null) {
            Logger.info(
                "Init REPLICATIONS for user [" +
                        "${couchbaseUser.url} " +
                        "${couchbaseUser.user}]"
            )
            val authenticator = createAuthenticator(couchbaseUser)
            // A malformed URL throws SyncException here, before either replication is created.
            val url = parseUrl(couchbaseUser)

            runBlocking {
                // Each direction depends on its own feature flag, so either field may stay null.
                if (Feature.PullReplication.instance.isEnabled) {
                    createPullReplication(authenticator, url)
                }
                if (Feature.PushReplication.instance.isEnabled) {
                    createPushReplication(authenticator, url)
                }
            }
        } else {
            Logger.info("Cannot init REPLICATIONS. User is null")
        }
    }

    override fun removeListener(listener: ReplicationListener) {
        val changeListener = listeners[listener]
        if (changeListener != null) {
            // Wrappers only ever go on the pull replication, so only it is detached.
            pullReplication?.removeChangeListener(changeListener)
            listeners.remove(listener)
        }
    }

    override fun unregister() {
        deeperCouchbase.unregisterReplicationManager(this)
        // Stopping keeps both objects, so register can restart them; clearReplications is what
        // discards them.
        stopReplications()
    }

    override fun stopReplications() {
        Logger.info("Stop REPLICATIONS")
        // If stopping pull throws, push is not stopped; the exception is only logged.
        try {
            stopPullReplication()
            stopPushReplication()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun register() {
        deeperCouchbase.registerReplicationManager(this)
        startReplications()
    }

    override fun startReplications() {
        if (isReachable()) {
            startPullReplication()
            startPushReplication()
        }
    }

    override fun clearReplications() {
        Logger.info("Remove REPLICATIONS")
        clearPullReplication()
        clearPushReplication()
    }

    override fun addListener(listener: ReplicationListener) {
        // Repeat adds are ignored, so each listener has one wrapper.
        if (!listeners.containsKey(listener)) {
            val changeListener = createChangeListener(listener)
            listeners[listener] = changeListener
            pullReplication?.addChangeListener(changeListener)
        }
    }

    private fun isReachable() = connectionUtils.isConnectedOutsideTrustedWifi

    private fun createAuthenticator(couchbaseUser: CouchbaseUser): Authenticator {
        return AuthenticatorFactory.createBasicAuthenticator(
            couchbaseUser.user,
            couchbaseUser.password
        )
    }

    private fun createChangeListener(listener: ReplicationListener): Replication.ChangeListener {
        return Replication.ChangeListener { event ->
            if (event.status == Replication.ReplicationStatus.REPLICATION_ACTIVE) {
                if (event.transition?.destination != ReplicationState.STOPPING) {
                    listener.onActive()
                }
            }

            // Checked regardless of status, so onStopped follows any move into IDLE or STOPPED.
            if (event.transition?.destination == ReplicationState.IDLE ||
                event.transition?.destination == ReplicationState.STOPPED
            ) {
                listener.onStopped()
            }
        }
    }

    override fun networkReachable() {
        // Rechecks the trusted Wi-Fi rule, so joining a trusted network stops replication.
        if (isReachable()) {
            startReplications()
        } else {
            stopReplications()
        }
    }

    override fun networkUnreachable() {
        stopReplications()
    }

    private fun parseUrl(couchbaseUser: CouchbaseUser): URL {
        return try {
            URL(couchbaseUser.url)
        } catch (e: MalformedURLException) {
            Logger.error(e)
            throw SyncException()
        }
    }

    private fun createPullReplication(authenticator: Authenticator?, url: URL) {
        if (pullReplication == null) {
            try {
                // On failure the field stays null and a later initReplications tries again.
                pullReplication = deeperCouchbase.createPullReplication(url)
                pullReplication?.authenticator = authenticator
                pullReplication?.isContinuous = true
                // Attaches wrappers added before this replication existed.
                listeners.values.forEach { pullReplication?.addChangeListener(it) }
                Logger.info("Init PULL REPLICATION")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun createPushReplication(authenticator: Authenticator?, url: URL) {
        if (pushReplication == null) {
            try {
                pushReplication = deeperCouchbase.createPushReplication(url)
                pushReplication?.authenticator = authenticator
                pushReplication?.isContinuous = true
                Logger.info("Init PUSH REPLICATION")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun clearPullReplication() {
        // Drops credentials and the reference without stopping the replication.
        pullReplication?.clearAuthenticationStores()
        pullReplication?.setAuthenticator(null)
        pullReplication = null
    }

    private fun clearPushReplication() {
        pushReplication?.clearAuthenticationStores()
        pushReplication?.setAuthenticator(null)
        pushReplication = null
    }

    private fun startPullReplication() {
        try {
            pullReplication?.let {
                // A running replication is left as is, so repeated starts have no effect.
                if (!it.isRunning) {
                    it.networkReachable()
                    it.start()
                    Logger.info("Started PULL REPLICATION")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun startPushReplication() {
        try {
            pushReplication?.let {
                if (!it.isRunning) {
                    it.networkReachable()
                    it.start()
                    Logger.info("Started PUSH REPLICATION")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun stopPullReplication() {
        pullReplication?.stop()
    }

    private fun stopPushReplication() {
        pushReplication?.stop()
    }
}
