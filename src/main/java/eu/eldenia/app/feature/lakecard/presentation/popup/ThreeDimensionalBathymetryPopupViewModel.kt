/*
 * Holds the popup state and handles its actions on viewModelScope. On init it runs the interactor
 * that records the popup's app version. It then asks for the premium state and sets the flag that
 * decides whether the button offers premium.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.SubscriptionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.factory.subscriptions.GetPremiumState
import app.result.Result
import eu.eldenia.app.feature.lakecard.domain.interactor.Set3DBathymetryMapsPopupAppVersionInteractor

class ThreeDimensionalBathymetryPopupViewModel(
    private val set3DBathymetryPopupVersion: Set3DBathymetryMapsPopupAppVersionInteractor,
    private val getPremiumState: GetPremiumState,
) : ViewModel() {

    private val _stateFlow: MutableStateFlow<ThreeDimensionalScreenPopupState> =
        MutableStateFlow(ThreeDimensionalScreenPopupState(false))
    internal val stateFlow = _stateFlow.asStateFlow()

    /**
     * Each call launches a separate coroutine. Within it the interactor finishes before the
     * premium lookup starts, so the flag changes only after both steps complete.
     */
    internal fun dispatch(action: PopupAction) {
        viewModelScope.launch {
            when (action) {
                PopupAction.OnInit -> {
                    set3DBathymetryPopupVersion()
                    // A failed premium lookup falls back to showing the premium button
                    val premiumState = when (val result = getPremiumState()) {
                        is Result.Failure -> true
                        is Result.Success -> result.value !is SubscriptionStatus.Active
                    }

                    // For example, an Active subscription gives false and the button reads as an
                    // acknowledgement, while any other status gives true.
                    _stateFlow.update {
                        it.copy(isGetPremiumButton = premiumState)
                    }
                }
            }
        }
    }
}
