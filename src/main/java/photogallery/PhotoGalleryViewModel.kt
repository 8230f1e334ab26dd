/*
 * Updates the gallery state from dispatched actions and hides the toolbar five seconds after it
 * appears. The hide timer dispatches a tap itself, so every toolbar toggle goes through one path.
 */
package photogallery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import photogallery2.PhotoPagerState

class PhotoGalleryViewModel : ViewModel() {

    private var job: Job? = null

    private val state = mutableStateOf(PhotoGalleryUiState())
    val uiState: State<PhotoGalleryUiState> = state

    private val actions = MutableSharedFlow<PhotoGalleryAction>()
    private val actionsFlow: SharedFlow<PhotoGalleryAction> = actions

    fun dispatch(action: PhotoGalleryAction) {
        Logger.instance.log("dispatch() called with: action = [${action}]")
        viewModelScope.launch {
            when (action) {
                is PhotoGalleryOnInit -> {
                    // Replacing the whole state resets toolbarVisible to its default of true
                    // before the timer starts.
                    state.value = PhotoGalleryUiState(
                        title = action.title,
                        pagerState = PhotoPagerState(
                            photos = action.photos,
                            selectedIndex = action.selectedIndex
                        )
                    )
                    scheduleToolbarHide()
                }

                PhotoGalleryOnTapScreen -> {
                    val isVisible = !state.value.toolbarVisible
                    state.value = state.value.copy(toolbarVisible = isVisible)
                    // Example: init at 0 s schedules a hide at 5 s; a tap at 3 s hides and
                    // cancels; a tap at 4 s shows and schedules a hide at 9 s.
                    if (isVisible) scheduleToolbarHide() else job?.cancel()
                }
            }
        }
    }

    private fun scheduleToolbarHide() {
        // Cancelling first keeps at most one timer, so each show restarts the full five seconds.
        job?.cancel()
        val delayJob = viewModelScope.launch {
            delay(5000)
            dispatch(PhotoGalleryOnTapScreen)
        }
        job = delayJob
        // The identity check stops an older timer's completion from clearing a newer one.
        delayJob.invokeOnCompletion { if (job === delayJob) job = null }
    }

}
