/*
 * Turns map-package manager data into screen state for the offline maps list. Callers pass
 * OfflineMapsAction values to dispatch. LoadData either asks the manager to fetch the package list
 * or goes straight to FinishedLoading, and FinishedLoading rebuilds the list from local and
 * available packages. The manager's event stream, collected from construction onward, also
 * triggers FinishedLoading. All results land in one MutableStateFlow, which the UI reads through
 * stateFlow.
 */
package eu.eldenia.app.feature.offlinemaps.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device2.NetworkState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.offlinemaps.data.mapper.AvailableListItemMapper
import eu.eldenia.app.feature.offlinemaps.data.mapper.LocalPackageMapper
import eu.eldenia.app.feature.offlinemaps.list.item.Header
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import kotlinx.coroutines.launch

class OfflineMapsRootViewModel(
			
			private val localPackageMapper: LocalPackageMapper,
			
			private val remotePackageMapper : AvailableListItemMapper,
			
			private val headerProvider : OfflineMapsHeaderProvider,
			
			internal val mapPackagesManager: MapPackagesManager,
			
			internal val connectionUtils: NetworkState,
): ViewModel()
{
			
			private val _stateFlow = MutableStateFlow(OfflineMapsViewState())
			internal val stateFlow = _stateFlow.asStateFlow()
			
			private val _eventFlow = MutableSharedFlow<Any>()
			internal val eventFlow = _eventFlow.asSharedFlow()
			
			init
			{
						this.initMapPackagesManagerEventsObserver()
			}
			
			/**
			 * Runs for the whole life of viewModelScope. Both list outcomes end in
			 * FinishedLoading, so a failed fetch still clears the loading flag and shows whatever
			 * the manager already holds.
			 */
			private fun initMapPackagesManagerEventsObserver() = viewModelScope.launch {
						Logger.d("initMapPackagesManagerEventsObserver() called")
						mapPackagesManager.event.collect { event ->
									Logger.d("initMapPackagesManagerEventsObserver() called with: event = [$event]")
									when (event) {
												MapPackagesManager.Event.ListUpdated -> this@OfflineMapsRootViewModel.dispatch(OfflineMapsAction.FinishedLoading)
												MapPackagesManager.Event.ListFailed -> this@OfflineMapsRootViewModel.dispatch(OfflineMapsAction.FinishedLoading)
												is MapPackagesManager.Event.PackageStatusChanged -> this@OfflineMapsRootViewModel.checkForDataReload(event.packageId)
									}
						}
			}
			
			/**
			 * Reloads only when the changed package is Available or Ready. An id the manager does
			 * not return, or any other status, is ignored.
			 */
			private suspend fun checkForDataReload(packageId: String)
			{
						mapPackagesManager.getPackage(packageId)?.let {
									if ((it.status == MapPackagesManager.MapPackage.Status.Available) || (it.status == MapPackagesManager.MapPackage.Status.Ready))
									{
												this.dispatch(OfflineMapsAction.FinishedLoading)
									}
						}
			}
			
			/**
			 * Sections come in this order: the downloaded header with local items, then the
			 * available header with remote items sorted by name.
			 */
			private suspend fun loadPackages(): List<ListItem>
			{
						Logger.d("reloadPackages() called")
						val localPackagesItems = this.mapPackagesManager
									.getLocalPackages()
									.map {
												this.localPackageMapper.createListItem(it)
									}
						val availablePackagesItems = this.mapPackagesManager
									.getPackagesNamed("")
									.sortedBy { it.name }
									.map {
												this.remotePackageMapper.createListItem(it)
									}
						
						val list = arrayListOf<ListItem>()
						if(localPackagesItems.isNotEmpty())
						{
									list.add(Header(headerProvider.downloadedMapsHeader,false))
									list.addAll(localPackagesItems)
						}
						// The header flag is true only when the available section follows a
						// downloaded one. With 2 local and 3 remote packages the list has 7
						// entries; with 0 local and 3 remote it has 4 and the flag is false. If
						// both are empty the list is empty.
						if(availablePackagesItems.isNotEmpty() && localPackagesItems.isNotEmpty())
						{
									list.add(Header(headerProvider.availableMapsHeader,true))
									list.addAll(availablePackagesItems)
						}
						if(availablePackagesItems.isNotEmpty() && localPackagesItems.isEmpty())
						{
									list.add(Header(headerProvider.availableMapsHeader,false))
									list.addAll(availablePackagesItems)
						}
						
						return list.toList()
			}
			
			internal fun dispatch(action: OfflineMapsAction)
			{
						// Each call starts a new coroutine, so several actions can be in flight at
						// once and their state updates may interleave.
						this.viewModelScope.launch {
									when (action) {
												OfflineMapsAction.LoadData ->
												{
															_stateFlow.update {
																		it.copy(loading = true)
															}
															// Without a fetch, the list is rebuilt only from
															// what the manager already has. When a fetch starts,
															// loading stays true until a ListUpdated or
															// ListFailed event arrives.
															if (connectionUtils.isConnectedOutsideTrustedWifi)
															{
																		mapPackagesManager.fetchPackageList()
															} else
															{
																		this@OfflineMapsRootViewModel.viewModelScope.launch {
																					this@OfflineMapsRootViewModel.dispatch(OfflineMapsAction.FinishedLoading)
																		}
															}
												
												}
												
												OfflineMapsAction.FinishedLoading ->
												{
															val list = this@OfflineMapsRootViewModel.loadPackages()
															_stateFlow.update {
																		it.copy(loading = false,list = list)
															}
												}
												
												is OfflineMapsAction.Delete ->
												{
															// Loading is not cleared here. It stays true until a
															// later FinishedLoading, such as one triggered by a
															// package status event.
															_stateFlow.update {
																		it.copy(loading = true)
															}
															this@OfflineMapsRootViewModel.mapPackagesManager.removePackage(action.packageId)
												}
									}
						}
			}
}
