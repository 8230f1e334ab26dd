/*
 * Handles the popup's single action by first calling setHardnessPopupAppVersion and then reading
 * the premium state. The result is published as isPremiumActive through a read-only StateFlow.
 * Both calls run in order inside one viewModelScope coroutine, so the version call finishes before
 * the premium lookup starts.
 */
package app.report.wiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.SubscriptionStatus
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.factory.subscriptions.GetPremiumState
import usecases.SetHardnessPopupAppVersion

class HardnessPopupViewModel(
    private val setHardnessPopupAppVersion: SetHardnessPopupAppVersion,
    private val getPremiumState: GetPremiumState,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HardnessPopupState())
    val uiState = _uiState.asStateFlow()

    fun dispatchAction(action: AgreementAction) {
        viewModelScope.launch {
            when (action) {
                AgreementAction.ToggleEvent -> {
                    setHardnessPopupAppVersion()
                    // A failed premium lookup is treated as no active premium
                    val hasPremium = when (val result = getPremiumState()) {
                        is Result.Success -> result.value is SubscriptionStatus.Active
                        is Result.Failure -> false
                    }
                    // Only isPremiumActive changes here, and isLoading keeps its current value.
                    _uiState.update { it.copy(isPremiumActive = hasPremium) }
                }
            }
        }
    }
}
