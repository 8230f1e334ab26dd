/*
 * Resets stored purchase state: one coroutine on viewModelScope clears the purchase failure
 * handler, then sets the stored purchase timestamp to zero, and is cancelled if the ViewModel is
 * cleared.
 */
package activationsuccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseFailureHandler
import kotlinx.coroutines.launch
import app.subscriptions.store.AppSettingsStore

class PurchaseResetViewModel(
    private val purchaseFailureHandler: PurchaseFailureHandler,
    private val appSettingsWrapper: AppSettingsStore,
) : ViewModel() {

    fun resetPurchaseState() {
        viewModelScope.launch {
            purchaseFailureHandler.clear()
            appSettingsWrapper.setPurchaseTimestamp(0)
        }
    }
}
