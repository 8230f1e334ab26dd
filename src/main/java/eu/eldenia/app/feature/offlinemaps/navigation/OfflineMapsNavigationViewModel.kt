/*
 * Drives an offline-map screen for the packages that match one name. Actions enter through
 * dispatch and each one runs in its own coroutine on viewModelScope. Results reach the UI through
 * stateFlow, which holds a loading flag and the list, and through one-off messages on eventFlow.
 * Every event from mapPackagesManager triggers a reload, so the download, cancel and delete
 * handlers only set loading, and the list refreshes when the manager next emits. OnInit must
 * arrive before any load, because loading reads packageName.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device2.NetworkState
import app.export.StorageSpace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.Logger
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage.Status
import eu.eldenia.app.feature.offlinemaps.OfflineMapsMessagesProvider
import eu.eldenia.app.feature.offlinemaps.data.mapper.AvailableListItemMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadablePackageMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.DownloadingPackageMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.LocalPackageMapper
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.Cancel
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.Delete
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.Download
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.OnDownloadAnyway
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.OnDownloadLater
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.OnInit
import eu.eldenia.app.feature.offlinemaps.navigation.OfflineMapsAction.OnLoadData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

@SuppressLint("DefaultLocale")
class OfflineMapsNavigationViewModel(
    private val localPackageMapper: LocalPackageMapper,
    private val availablePackageMapper: AvailableListItemMapper,
    private val downloadablePackageMapper: DownloadablePackageMapper,
    private val downloadingPackageMapper: DownloadingPackageMapper,
    private val messagesProvider: OfflineMapsMessagesProvider,
    private val deviceStorageManager: StorageSpace,
    private val cartoPackagesDownloadDir: File,
    private val connectionUtils: NetworkState,
    private val mapPackagesManager: MapPackagesManager,
) : ViewModel() {

    private val _stateFlow = MutableStateFlow(OfflineMapsViewState())
    internal val stateFlow = _stateFlow.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing is collecting never reaches the UI.
     */
    private val _eventFlow = MutableSharedFlow<OfflineMapsViewEvent>()
    internal val eventFlow = _eventFlow.asSharedFlow()

    /**
     * OnInit is the only place that sets this. A load that runs earlier throws inside
     * loadPackages, and that failure is caught there and turned into an empty list.
     */
    private lateinit var packageName: String

    init {
        initMapPackagesManagerEventsObserver()
    }

    /**
     * The checks run in order: storage first, then cellular, then connectivity. Only the first
     * failing check emits an event. An unknown id returns with nothing emitted.
     */
    private suspend fun downloadPackage(packageId: String, mobileDataUsageAllowed: Boolean) {
        val nativePackage = mapPackagesManager.getPackage(packageId) ?: return
        // The space check covers everything still pending. For example, a 200-byte package with
        // 300 bytes already downloading or queued needs room for 500.
        val downloadSize = nativePackage.size + getCurrentDownloadingPackagesSize()

        if (deviceStorageManager.hasSpaceFor(downloadSize, cartoPackagesDownloadDir).not()) {
            val message = messagesProvider.provideNotEnoughStorageMessage(nativePackage.name)
            _eventFlow.emit(OfflineMapsViewEvent.ShowNoSpace(message))
            return
        }

        if (connectionUtils.isCellularConnected && !mobileDataUsageAllowed) {
            // The event carries the id so that OnDownloadAnyway can retry with
            // mobileDataUsageAllowed set to true.
            _eventFlow.emit(OfflineMapsViewEvent.ShowMobileDataWarning(packageId))
            return
        }

        if (connectionUtils.isConnectedOutsideTrustedWifi.not()) {
            _eventFlow.emit(OfflineMapsViewEvent.ShowNoInternet)
            return
        }

        // This flag stays true until the next onLoadData clears it.
        _stateFlow.update { it.copy(loading = true) }
        mapPackagesManager.downloadPackage(packageId)
    }

    /**
     * This is the sum of the sizes of Downloading and Queued packages, and 0 when there are none.
     */
    private suspend fun getCurrentDownloadingPackagesSize(): Long {
        return mapPackagesManager.getAllPackages()
            .filter { it.status is Status.Downloading || it.status is Status.Queued }
            .sumOf { it.size }
    }

    /**
     * Every manager event dispatches OnLoadData, whatever its content. Collection lasts as long as
     * viewModelScope.
     */
    private fun initMapPackagesManagerEventsObserver() {
        Logger.debug("initMapPackagesManagerEventsObserver() called")
        mapPackagesManager.event
            .onEach {
                Logger.debug("initMapPackagesManagerEventsObserver() called with event = [$it]")
                dispatch(OnLoadData)
            }.launchIn(viewModelScope)
    }

    /**
     * Packages are sorted by name before mapping.
     */
    private suspend fun loadPackages(): List<ListItem> {
        return try {
            mapPackagesManager.getPackagesNamed(packageName)
                .sortedBy { it.name }
                .map { mapPackage -> mapPackage.toListItem() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the scope still stops this coroutine.
            throw e
        } catch (t: Throwable) {
            // Any other failure is logged and returns an empty list, which replaces the list
            // currently shown.
            Logger.debug("loadPackages() failed with: $t")
            emptyList()
        }
    }

    private suspend fun onCancelPackageDownloadEvent(event: Cancel) {
        _stateFlow.update { it.copy(loading = true) }
        // Cancelling and deleting make the same removePackage call.
        mapPackagesManager.removePackage(event.packageId)
    }

    private suspend fun onDeletePackageEvent(event: Delete) {
        _stateFlow.update { it.copy(loading = true) }
        mapPackagesManager.removePackage(event.packageId)
    }

    private suspend fun onDownloadAnywayEvent(event: OnDownloadAnyway) {
        downloadPackage(event.packageId, true)
    }

    private suspend fun onDownloadEvent(event: Download) {
        downloadPackage(event.packageId, false)
    }

    private suspend fun onLoadData() {
        _stateFlow.update { it.copy(loading = true) }
        val packages = loadPackages()
        _stateFlow.update { it.copy(loading = false, list = packages) }
    }

    /**
     * Each package maps to exactly one of the four mappers.
     */
    private fun MapPackage.toListItem(): ListItem {
        return when {
            // A package whose id equals its name and whose size is 0 goes to the available mapper
            // whatever its status. With id "x", name "x" and size 10, the status decides instead.
            id == name && size == 0L -> availablePackageMapper.createListItem(this)
            else -> when (status) {
                Status.None,
                Status.Available,
                -> downloadablePackageMapper.createListItem(this)

                is Status.Downloading,
                Status.Queued,
                -> downloadingPackageMapper.createListItem(this)

                Status.Ready -> localPackageMapper.createListItem(this)
            }
        }
    }

    /**
     * Each action gets its own coroutine, so suspending handlers can interleave, and a later
     * action is not held back by an earlier one.
     */
    internal fun dispatch(action: OfflineMapsAction) {
        Logger.debug("dispatch() called with: action = [$action]")
        viewModelScope.launch {
            when (action) {
                is OnInit -> {
                    packageName = action.packageName
                    // This runs after packageName is set, so the load it launches sees the new
                    // name.
                    dispatch(OnLoadData)
                }

                is Download -> onDownloadEvent(action)
                is Cancel -> onCancelPackageDownloadEvent(action)
                is Delete -> onDeletePackageEvent(action)
                is OnDownloadAnyway -> onDownloadAnywayEvent(action)
                // Declining the mobile-data warning needs no work.
                OnDownloadLater -> Unit
                is OnLoadData -> onLoadData()
            }
        }
    }
}
