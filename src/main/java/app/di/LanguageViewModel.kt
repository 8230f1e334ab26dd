/*
 * Turns each LanguageAction into uniflow state and event updates. Every call first publishes
 * Loading; NoSelection ends in Ready with the list, while LanguageSelected ends with a
 * LanguageChanged event and leaves the state at Loading.
 */
package app.di

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.data.UIState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class LanguageViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val model: LanguageListProvider
) : AndroidDataFlow(UIState.Empty) {

    fun handleAction(action: LanguageAction) {
        this.action {
            setState(LanguageState.Loading)
            when (action) {
                LanguageAction.NoSelection -> {
                    // Reads the provider on the injected dispatcher rather than in the action's
                    // own context.
                    val list = withContext(dispatcher) { model.languages }
                    setState(LanguageState.Ready(list))
                }

                is LanguageAction.LanguageSelected -> {
                    // Only the tag is stored, not the whole item.
                    withContext(dispatcher) { model.saveLanguage(action.item.tag) }
                    // wait a second before announcing the changed language
                    delay(TimeUnit.SECONDS.toMillis(1))
                    sendEvent(LanguageEvent.LanguageChanged)
                }

            }
        }
    }
}
