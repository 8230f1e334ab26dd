/*
 * Keeps a filtered, live list of map marks, rebuilding it whenever map settings change, the
 * repository reports a change, or replication stops. Each rebuild goes through open(), which
 * cancels the previous load, checks the current marks settings, saves copies of legacy marks that
 * have no counterpart yet, runs the migration saver, filters by settings and emits the result on a
 * shared flow. currentSettings is written by the settings collector and read by every rebuild, so
 * open() must run after it changes. addMark and saveMarks write marks and fill in their geocoded
 * addresses.
 */
package app.mirera

import android.location.Location
import app.coroutines2.JobScope
import app.database4.ReplicationListener
import app.database4.ReplicationManager
import app.device4.IdProvider
import app.files.FileInfo
import app.location2.LocationFormatter
import app.location2.DateFormatBase
import logging.Logger
import app.mapsettings3.ObserveMapSettings
import app.marks3.Mark
import eu.eldenia.features.map.domain.util.PlaceFilter
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maintenance.NetworkAvailabilityTracker
import map.settings.MapSettings
import map.settings.MapSettingsDefaults
import map.settings.MarksSettings
import map.settings.toMarksSettings

class MarkSyncManager(
    private val dispatcher: CoroutineDispatcher,
    private val marksRepository: marks.MarksRepository,
    private val addressProvider: LocationFormatter,
    private val replicationManager: ReplicationManager,
    private val millisUtils: DateFormatBase.MillisFormat,
    private val observeMapSettings: ObserveMapSettings,
    private val idProvider: IdProvider,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : MarksRepository, ReplicationListener {

    private var job: Job? = null
    private val scope = JobScope(dispatcher = dispatcher)
    /**
     * With replay 0, a list emitted while nobody collects is lost, and a new collector waits for
     * the next rebuild; tryEmit returns false rather than suspending once 64 lists are buffered
     * for a slow collector.
     */
    private val requests = MutableSharedFlow<List<Mark>>(replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)
    /**
     * Rebuilds that run before the first settings value arrives filter with these defaults.
     */
    private var currentSettings = MapSettingsDefaults.DEFAULT.toMarksSettings()
    private val migration = createMigrationSaver(marksRepository)
    private val marks: Flow<List<Mark>> = requests.asSharedFlow()

    init {
        scope.launch { fetchMarks() }
        scope.launch {
            // collectLatest cancels a pending delay when a newer change arrives, so a burst of
            // changes within 250 ms ends in a single open().
            marksRepository.observeMarks(javaClass.name).collectLatest {
                // Short debounce before reloading after repository changes
                delay(250)
                open()
            }
        }
    }

    override fun getMarks(): Flow<List<Mark>> = marks

    override suspend fun findMark(markId: String): Mark? {
        return marksRepository.getMark(markId).getOrNull()
    }

    /**
     * Replication has stopped, so the listener is dropped and the list is rebuilt from what the
     * repository now holds.
     */
    override fun onStopped() {
        replicationManager.removeListener(this)
        Logger.log("ReplicationStatus onNotActive() called")
        open()
    }

    override fun onActive() {
        replicationManager.addListener(this)
    }

    override fun open() {
        // Cancelling first means only the latest rebuild can emit, even when settings and
        // repository changes arrive together.
        job?.cancel()
        job = scope.launch {
            if (!currentSettings.isMarksOn) {
                requests.tryEmit(emptyList())
                return@launch
            }

            if (!currentSettings.isPlacesOn && !currentSettings.isCatchesOn) {
                requests.tryEmit(emptyList())
                return@launch
            }

            // Example: marks on, places on, catches off and an empty place filter would match no
            // mark, so an empty list is emitted without loading.
            if (!currentSettings.isCatchesOn && currentSettings.placeFilter.isEmpty()) {
                requests.tryEmit(emptyList())
                return@launch
            }

            val marks = marksRepository.getShareableMarks().getOrNull() ?: emptyList()
            val legacyData = marksRepository.getAllMarks().getOrNull() ?: listOf()
            // Legacy marks without a migrated counterpart are stored again under a new id
            val newlyUploadedLegacyMarks = legacyData.filterNot { legacyMark ->
                marks.any { mark -> mark.legacyMarkId == legacyMark.id }
            }.map { legacyMark ->
                val id = idProvider.generateId()
                val migrated = legacyMark.copy(id = id, legacyMarkId = legacyMark.id)
                val result = marksRepository.saveMark(migrated)
                result.getOrNull()
            }.filter {
                it?.markData is MapMark.ZaldeTro
                        || it?.markData is MapMark.PlaceType
            }.filterNotNull()

            // The migration saver is applied to both the loaded and the newly saved marks.
            val finalMarks = (marks + newlyUploadedLegacyMarks).map { migration(it) }

            val filtered = filterMarks(finalMarks, currentSettings)
            requests.tryEmit(filtered)
        }
    }

    /**
     * Only the current load is cancelled; the coroutines started in init keep running, so later
     * changes call open() again.
     */
    override fun close() {
        job?.cancel()
        job = null
    }

    /**
     * Runs on the injected dispatcher and returns the saved mark, or null when saving fails.
     */
    override suspend fun addMark(lat: Double, lng: Double, markData: MapMark, photo: FileInfo?): Mark? = withContext(dispatcher) {

        val photos = if (photo == null) emptyList() else listOf(photo)
        val location = createLocation(lat, lng)

        // Start writing the database entry
        val newMark = Mark(
            id = idProvider.generateId(),
            latitude = lat,
            longitude = lng,
            geocodedLocation = addressProvider.formatLongitude(location),
            markPhotos = photos,
            userDefinedTime = millisUtils.formatMillis(System.currentTimeMillis()),
            markData = markData,
        )

        marksRepository.saveMark(newMark).getOrNull()
    }

    override suspend fun saveMarks() {
        // Does nothing while the network tracker reports no connection.
        if (!networkAvailabilityTracker.availability.isAvailable) {
            return
        }

        val marks = marksRepository.getShareableMarks().getOrNull() ?: emptyList()
        // Only marks with a null or empty address are geocoded; a mark stays unchanged when the
        // formatter returns a blank or null address.
        val marksToSync = marks.filter {
            it.geocodedLocation.isNullOrEmpty()
        }

        marksToSync.forEach { mark ->
            val latitude = mark.latitude
            val longitude = mark.longitude
            val location = createLocation(latitude, longitude)
            val address = addressProvider.formatLongitude(location)
            if (!address.isNullOrBlank()) {
                val updatedMark = mark.copy(geocodedLocation = address)
                marksRepository.updateMark(updatedMark)
            }
        }
    }

    private suspend fun fetchMarks() {
        // If the settings cannot be observed, a single default value is used, so exactly one
        // rebuild follows.
        val settingsFlow = observeMapSettings.invoke().getOrNull() ?: flowOf(MapSettingsDefaults.DEFAULT)
        settingsFlow.map {
            it.toMarksSettings()
        }.distinctUntilChanged().collectLatest {
            currentSettings = it
            open()
        }
    }

    private fun createLocation(lat: Double, lng: Double): Location {
        // The Location carries only the coordinates the formatter needs.
        return Location("").apply {
            latitude = lat
            longitude = lng
        }
    }

    private fun filterMarks(marks: List<Mark>, settings: MarksSettings): List<Mark> {
        return if (settings.isMarksOn) {
            marks.filter {
                matchesFilter(settings, it)
            }
        } else {
            emptyList()
        }
    }

    private fun matchesFilter(settings: MarksSettings, mark: Mark): Boolean {
        if (!settings.isMarksOn) {
            return false
        }

        // Example: a Shop place passes only when places are on and the filter holds Shop; a
        // ZaldeTro mark passes whenever catches are on; any other mark type is always rejected.
        return when (val markData = mark.markData) {
            is MapMark.PlaceType -> {
                settings.isPlacesOn && settings.placeFilter.contains(markData.toPlaceFilter())
            }

            is MapMark.ZaldeTro -> {
                settings.isCatchesOn
            }

            else -> {
                false
            }
        }
    }

    /**
     * Each listed PlaceType maps to the PlaceFilter of the same name; any other value, including
     * null, gives null.
     */
    private fun MapMark?.toPlaceFilter(): PlaceFilter? {
        return when (this) {
            MapMark.PlaceType.Camping -> PlaceFilter.Camping
            MapMark.PlaceType.Dock -> PlaceFilter.Dock
            MapMark.PlaceType.FishingSpot -> PlaceFilter.FishingSpot
            MapMark.PlaceType.Parking -> PlaceFilter.Parking
            MapMark.PlaceType.Place -> PlaceFilter.Place
            MapMark.PlaceType.Shop -> PlaceFilter.Shop
            MapMark.PlaceType.Warning -> PlaceFilter.Warning
            else -> null
        }
    }
}
