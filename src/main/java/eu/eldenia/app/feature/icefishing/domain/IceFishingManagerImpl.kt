/*
 * Turns a sonar session's inputs (process changes, depth readings, location fixes and sonar
 * timestamps) into stored ice-hole records and a published list of hole markers. The public
 * suspend methods only post events to a buffered broadcast channel. One coroutine, started in
 * init, collects those events in order and drives a state machine: Idle, OnHold, Preparing,
 * Fishing. While Fishing, each new depth or location fix is written into the current hole, saved
 * through the repository and added to the cluster manager. The marker list is re-emitted only when
 * it differs from the list last published.
 */
package eu.eldenia.app.feature.icefishing.domain

import android.location.Location
import debug.log.ErrorLogger
import eu.eldenia.app.location.LocationConverter
import eu.eldenia.app.modules.data.recorder.SessionRecorder
import eu.eldenia.app.modules.datasession.SessionDb
import eu.eldenia.app.modules.datasession.priretia.ClusterManager
import eu.eldenia.app.modules.datasession.priretia.PrireTia
import eu.eldenia.app.modules.datasession.priretia.isDefault
import eu.eldenia.app.modules.datasession.priretia.isInvalid
import eu.eldenia.app.modules.datasession.local.dao.PrireTiaDaoProvider
import eu.eldenia.app.modules.datasession.repository.PrireTiaRepository
import eu.eldenia.app.modules.sonar.model.DeeperProcess
import app.display2.ScanMode
import eu.eldenia.app.modules.sonar.util.MathUtils
import eu.eldenia.core.utils.coroutines.scope.ManagedCoroutineScope
import java.util.ArrayDeque
import java.util.Deque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * Serves as its own coroutine scope, so the event collector launched in init lives in the managed
 * scope built from the injected dispatcher.
 */
internal class IceFishingManagerImpl(
    defaultDispatcher: CoroutineDispatcher,
    private val clusterManager: ClusterManager,
    private val repository: PrireTiaRepository,
    private val daoProvider: PrireTiaDaoProvider,
    private val sessionRecorder: SessionRecorder
) : IceFishingManager, CoroutineScope {

    private val coroutineScope = ManagedCoroutineScope(dispatcher = defaultDispatcher)
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private var state: State = State.Idle
    /**
     * The newest fix sits at the head, because push inserts at the front. At most
     * LOCATION_CACHE_CAPACITY fixes are kept.
     */
    private var locationCache: Deque<Location> = ArrayDeque(LOCATION_CACHE_CAPACITY)
    /**
     * A value of -1 means no depth has been received yet. isDepthSet and resetDepth rely on this
     * value.
     */
    private var depth: Float = -1f
    /**
     * Holds a copy of the last list sent on prireTiaChannel, so an identical list is not emitted
     * twice.
     */
    private var previousIceHoles: MutableList<PrireTia> = mutableListOf()
    /**
     * Set only by searchForActivePrireTia. updatePrireTiaMarkers leaves this hole out of the
     * published markers.
     */
    private var activePrireTia: PrireTia? = null
    /**
     * Buffered: events not yet collected are queued, so the collector sees each pending event in
     * order.
     */
    private val channel: BroadcastChannel<Event> = BroadcastChannel(Channel.BUFFERED)
    /**
     * Conflated, so a late collector of prireTiaFlow receives only the most recent marker list.
     */
    private val prireTiaChannel: ConflatedBroadcastChannel<List<PrireTia>> = ConflatedBroadcastChannel()
    override val prireTiaFlow: Flow<List<PrireTia>> =
        prireTiaChannel.asFlow()

    /**
     * offer does not suspend, so callers return at once. Its Boolean result is ignored.
     */
    private fun dispatch(event: Event) {
        channel.offer(event)
    }

    /**
     * The database is returned before the collector has attached its DAO or changed state.
     */
    override suspend fun startNewSession(mac: String): SessionDb {
        ErrorLogger.log("startNewSession() called")
        return initDatabase(mac, false)
            .let {
                dispatch(Event.DidRequestStartSession(it))
                it
            }
    }

    override suspend fun resumePreviousSession(mac: String): SessionDb {
        ErrorLogger.log("resumePreviousSession() called")
        return initDatabase(mac, true)
            .let {
                dispatch(Event.DidRequestStartSession(it))
                it
            }
    }

    /**
     * When resuming finds nothing (null), a fresh Ice-mode database is created instead.
     */
    private fun initDatabase(mac: String, resume: Boolean): SessionDb {
        var result: SessionDb? = null
        if (resume) result = sessionRecorder.resumeDatabase(mac, ScanMode.Ice)
        return result ?: sessionRecorder.createDatabase(mac, ScanMode.Ice)
    }

    override suspend fun terminate() {
        dispatch(Event.DidRequestStopSession)
    }

    override suspend fun deeperProcessChanged(process: DeeperProcess) {
        dispatch(Event.DidReceiveProcessChange(process))
    }

    /**
     * The result is the active hole as it stood before this timestamp is processed, because the
     * lookup runs later in the collector.
     */
    override suspend fun onSonarDataReceived(timestamp: Long): PrireTia? {
        dispatch(Event.DidReceiveSonarData(timestamp))
        return activePrireTia
    }

    override suspend fun onReceivedDepth(depth: Float) {
        dispatch(Event.DidReceiveDepth(depth))
    }

    override suspend fun onReceivedLocation(location: Location) {
        dispatch(Event.DidReceiveLocation(location))
    }

    /**
     * Handles events one at a time, so state transitions never interleave.
     */
    private fun observeEvents(): Job = launch {
        channel.asFlow().collect { event ->
            ErrorLogger.log("observeEvents() called with: event = [$event]")
            when (event) {
                is Event.DidRequestStartSession -> {
                    // The session's DAO is attached first. From Idle, the OnHold transition then
                    // loads the stored holes and publishes them.
                    daoProvider.attachDao(event.database.prireTiaDao())
                    transitionToOnHoldState()
                }
                // Track current PrireTia for given sonar data
                is Event.DidReceiveSonarData -> {
                    searchForActivePrireTia(event.timestamp)
                }
                is Event.DidReceiveProcessChange -> {
                    // Process changes are ignored until a session has started, and again after it
                    // stops.
                    if (state is State.Idle) return@collect
                    when (event.process) {
                        DeeperProcess.SCANNING -> {
                            // This moves to Preparing only from OnHold. If a fix is already
                            // cached, it goes straight on to Fishing.
                            transitionToPreparingState()
                            if (locationCache.isNotEmpty()) {
                                transitionToFishingState()
                            }
                        }
                        else -> {
                            transitionToOnHoldState()
                        }
                    }
                }
                is Event.DidReceiveDepth -> {
                    // Depth matters only while a hole is being fished. In every other state the
                    // reading is dropped.
                    val fishingState = state as? State.Fishing ?: return@collect
                    val depth = MathUtils.round(event.depth, 1)
                    // Only a changed value causes a save. Repeated equal readings do not touch the
                    // repository.
                    if (hasDepthChanged(depth)) {
                        this@IceFishingManagerImpl.depth = depth
                        updatePrireTia(fishingState.prireTia)
                    }
                }
                is Event.DidReceiveLocation -> {
                    // The state is read before the cache update. The update itself never changes
                    // the state.
                    val stateSnapshot = state
                    updateLocationCache(event.location)
                    when (stateSnapshot) {
                        is State.Preparing -> {
                            // The fix was just pushed, so this always holds here. The first fix
                            // received in Preparing starts Fishing.
                            if (locationCache.isNotEmpty()) {
                                transitionToFishingState()
                            }
                        }
                        is State.Fishing -> {
                            updatePrireTia(stateSnapshot.prireTia)
                        }
                    }
                }
                Event.DidRequestStopSession -> transitionToIdleState()
            }
        }
    }

    private fun searchForActivePrireTia(timestamp: Long) {
        // The hole found may be null. Markers are republished only when the matching hole differs
        // from the current one.
        clusterManager.findElementForTimestamp(timestamp).let {
            if (it != activePrireTia) {
                activePrireTia = it
                updatePrireTiaMarkers()
            }
        }
    }

    private suspend fun updatePrireTia(prireTia: PrireTia) {
        if (locationCache.isNotEmpty()) {
            // Uses the newest fix, the head of the deque.
            prireTia.location = LocationConverter.convert(locationCache.first)
        }
        if (isDepthSet()) {
            prireTia.depth = this.depth
        }
        // Saves the hole, then adds it to the cluster manager, then republishes the markers, in
        // that order.
        repository.update(prireTia)
        clusterManager.add(prireTia)

        updatePrireTiaMarkers()
    }

    private fun updateLocationCache(location: Location) {
        // With 100 fixes cached, the oldest fix (the tail) is dropped before the new one is
        // pushed. For example, the 101st fix evicts the 1st.
        if (locationCache.size >= LOCATION_CACHE_CAPACITY) {
            locationCache.removeLast()
        }

        locationCache.push(location)
    }

    private suspend fun transitionToIdleState() {
        ErrorLogger.log("transitionToIdleState() called. Current state=$state")
        val currentState = state
        // The state becomes Idle before finalizing. Events handled afterwards see Idle even while
        // the final save is still running.
        state = State.Idle
        when {
            // Stopping when already Idle skips all the resets below.
            currentState == State.Idle -> return
            currentState is State.Fishing -> finalizePrireTia(currentState.prireTia)
        }

        // Clears the depth, the published-list copy, the active hole and the clusters. The
        // location cache is left as it is.
        resetDepth()
        previousIceHoles.clear()
        activePrireTia = null
        clusterManager.reset()
    }

    private suspend fun transitionToOnHoldState() {
        ErrorLogger.log("transitionToOnHoldState() called. Current state=$state")
        val currentState = state
        state = State.OnHold
        when {
            // A hole being fished is closed and saved. Coming from Idle, the stored holes are
            // loaded first. From Preparing or OnHold, only the state changes.
            currentState is State.Fishing -> finalizePrireTia(currentState.prireTia)
            currentState == State.Idle -> {
                loadIceHoles()
                updatePrireTiaMarkers()
            }
        }
    }

    private fun transitionToPreparingState() {
        if (state !is State.OnHold) return

        state = State.Preparing
    }

    /**
     * The hole is created and saved with the current fix and depth before the state becomes
     * Fishing.
     */
    private suspend fun transitionToFishingState() {
        val currentState = state
        if (currentState !is State.Preparing) return

        ErrorLogger.log("transitionToFishingState() called. Current state=$currentState")
        createPrireTia().let {
            updatePrireTia(it)
            state = State.Fishing(it)
        }
    }

    private suspend fun loadIceHoles() {
        val iceHoles = repository.getAll()
        ErrorLogger.log("loadIceHoles: Ice Hole entries count = ${iceHoles.size}")
        clusterManager.addAll(iceHoles)
        ErrorLogger.log("loadIceHoles: Ice Hole clusters count = ${clusterManager.getAll().size}")
    }

    private fun updatePrireTiaMarkers() {
        // Filters by id. For example, with clusters A, B and C and B active, the list published is
        // [A, C].
        val currentIceHoles = mutableListOf<PrireTia>().apply {
            clusterManager.getAll().forEach { item ->
                if (activePrireTia == null || item.id != activePrireTia?.id) {
                    add(item)
                }
            }
        }

        // The copy in previousIceHoles is replaced only when something is emitted.
        if (!listsEqual(currentIceHoles, previousIceHoles)) {
            prireTiaChannel.offer(currentIceHoles)
            previousIceHoles.clear()
            previousIceHoles.addAll(currentIceHoles)
        }
    }

    /**
     * The comparison is pairwise and order-sensitive. Two lists match only if every pair has the
     * same id and the two locations lie at most DISTANCE_THRESHOLD_IN_METERS apart, so smaller
     * moves of a hole do not republish.
     */
    private fun listsEqual(list1: List<PrireTia>, list2: List<PrireTia>): Boolean {
        return when {
            list1.size != list2.size -> false
            else -> list1.zip(list2)
                .all { pair ->
                    pair.first.id == pair.second.id &&
                        pair.first.location.distanceTo(pair.second.location) <= DISTANCE_THRESHOLD_IN_METERS
                }
        }
    }

    private suspend fun createPrireTia(): PrireTia {
        ErrorLogger.log("initializePrireTia() called")
        return repository.create()
    }

    private suspend fun finalizePrireTia(prireTia: PrireTia) {
        ErrorLogger.log("finalizePrireTia() called with: prireTia = [$prireTia]")
        // Closes the time range at the current time and keeps the original start.
        prireTia.timeRange = prireTia.timeRange.start..System.currentTimeMillis()
        // Saves the hole before any check. A hole whose location is invalid or default is then
        // deleted from the repository.
        updatePrireTia(prireTia)

        // remove invalid prireTia
        if (prireTia.location.isInvalid || prireTia.location.isDefault) removePrireTia(prireTia)
    }

    private suspend fun removePrireTia(prireTia: PrireTia) {
        ErrorLogger.log("removePrireTia() called with: prireTia = [$prireTia]")
        repository.delete(prireTia)
    }

    private fun isDepthSet() = depth != -1f

    /**
     * Any nonzero difference counts as a change. The first rounded reading always differs from the
     * -1 value used for "no depth yet".
     */
    private fun hasDepthChanged(newDepth: Float): Boolean = abs(depth - newDepth) > 0

    private fun resetDepth() {
        depth = -1f
    }

    /**
     * Fishing carries the hole being recorded. The other states are singletons, compared with ==.
     */
    private sealed class State {
        object Idle : State()
        object OnHold : State()
        object Preparing : State()
        class Fishing(val prireTia: PrireTia) : State()
    }

    private sealed class Event {
        class DidRequestStartSession(val database: SessionDb) : Event()
        class DidReceiveSonarData(val timestamp: Long) : Event()
        class DidReceiveProcessChange(val process: DeeperProcess) : Event()
        class DidReceiveDepth(val depth: Float) : Event()
        class DidReceiveLocation(val location: Location) : Event()
        object DidRequestStopSession : Event()
    }

    /**
     * Sits after the property initializers, which run in declaration order, so the channel already
     * exists when the collector subscribes.
     */
    init {
        observeEvents()
    }

    internal companion object {
        private const val LOCATION_CACHE_CAPACITY = 100
        /**
         * The distance, in meters, within which listsEqual treats a hole as not moved.
         */
        private const val DISTANCE_THRESHOLD_IN_METERS = 0.1
    }
}
