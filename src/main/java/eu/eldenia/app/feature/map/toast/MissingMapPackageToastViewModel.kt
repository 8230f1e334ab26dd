/*
 * Decides whether to warn that the map or its add-ons are missing where map interaction stopped.
 * Stopping triggers checks through the model, while close, shown and hidden actions adjust the
 * state directly. A null result leaves the current state untouched.
 */
package eu.eldenia.app.feature.map.toast

import com.rallevia.core.MapPos
import eu.eldenia.app.main.toast.MainTexts
import eu.eldenia.app.main.toast.MainTexts.State
import eu.eldenia.app.main.toast.MainTexts.TextProvider
import eu.eldenia.app.modules.datasession.location.LocationValidator
import io.uniflow.androidx.flow.AndroidDataFlow

class MissingMapPackageToastViewModel(
    private val model: MissingMapPackageToastModel,
    private val textProvider: TextProvider
) : AndroidDataFlow(State()) {

    private val state: State
        get() = getCurrentState() as State

    /**
     * Both warning states copy the current state on each read, so fields such as visible carry
     * over.
     */
    private val mapNotDownloadedState: State
        get() = state.copy(
            missingPackage = true,
            title = textProvider.mapNotDownloadedTitle(),
            message = textProvider.mapNotDownloadedMessage()
        )
    private val addonsNotDownloadedState: State
        get() = state.copy(
            missingPackage = true,
            title = textProvider.addonsNotDownloadedTitle(),
            message = textProvider.addonsNotDownloadedMessage()
        )

    internal fun dispatch(event: MainTexts.Action) = action {
        val newState: State? = when (event) {
            is MainTexts.Action.MapInteractionsStopped -> onMapInteractionsStopped(event.pos)
            MainTexts.Action.CloseButtonClicked -> {
                // Closing records today's dismissal and resets everything to a default state.
                model.toastWasDisplayedToday = true
                State()
            }
            MainTexts.Action.Shown -> {
                state.copy(visible = true)
            }
            MainTexts.Action.Hidden -> {
                state.copy(visible = false)
            }
        }
        newState?.let { setState(it) }
    }

    private suspend fun onMapInteractionsStopped(pos: MapPos): State? {
        val location = model.convertMapPosToLocation(pos)
        // Checks run in order and stop at the first match. Unknown positions, a visible toast or
        // being online skip the warning, and a dismissal today clears missingPackage. A missing
        // map wins over missing add-ons, and add-ons are checked only when global bathymetry is
        // enabled.
        return when {
            LocationValidator.isUnknownLocation(location) -> null
            model.toastWasDisplayedToday -> state.copy(missingPackage = false)
            state.visible -> null
            model.isOnline() -> null
            !model.isMapDownloadedForPosition(location) -> mapNotDownloadedState
            // This check runs through runBlocking in the model, so it blocks the current thread
            // while it runs.
            !model.isGlobalBathymetryEnabled() -> null
            model.isMapAddonDownloadedForPosition(location) -> null
            else -> addonsNotDownloadedState
        }
    }
}
