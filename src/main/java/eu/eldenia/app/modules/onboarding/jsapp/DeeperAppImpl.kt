/*
 * Bridges page JavaScript to a properties repository and an onboarding event handler: get and set
 * go to the repository's value and cached accessors, read and write to its stored accessors, and
 * showPage and hidePage just post page events. Repository errors become ErrorEvents on the handler
 * rather than reaching the page, and the two getters then return null.
 */
package eu.eldenia.app.modules.onboarding.jsapp

import android.webkit.JavascriptInterface

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import app.settings.KeyedError
import app.settings.KeyedFailure
import app.settings.PropertiesRepository
import app.onboarding.OnboardingHandler

@Keep
@StabilityInferred(parameters = 1)
class DeeperAppImpl(
    private val propertiesRepository: PropertiesRepository,
    private val events: OnboardingHandler
) : DeeperApp {
    @JavascriptInterface
    override fun get(key: String): String? = try {
        propertiesRepository.getValue(key)
    } catch (storageError: KeyedError) {
        events.attach(DeeperApp.AppEvent.ErrorEvent("Attempt to use 'get' for property with name ${storageError.key}"))
        null
    }

    @JavascriptInterface
    override fun set(key: String, value: String?) {
        try {
            propertiesRepository.setCached(key, value)
        } catch (storageError: KeyedFailure) {
            events.attach(
                DeeperApp.AppEvent.ErrorEvent(
                    "Attempt to use 'set' for property with name ${storageError.key} and value $value"
                )
            )
        }
    }

    @JavascriptInterface
    override fun read(key: String): String? = try {
        propertiesRepository.getStored(key)
    } catch (storageError: KeyedError) {
        events.attach(DeeperApp.AppEvent.ErrorEvent("Attempt to use 'read' for property with name ${storageError.key}"))
        null
    }

    @JavascriptInterface
    override fun write(key: String, value: String?) {
        try {
            propertiesRepository.setStored(key, value)
        } catch (storageError: KeyedFailure) {
            events.attach(
                DeeperApp.AppEvent.ErrorEvent(
                    "Attempt to use 'write' for property with name ${storageError.key} and value $value"
                )
            )
        }
    }

    @JavascriptInterface
    override fun showPage(page: String) {
        events.attach(DeeperApp.AppEvent.ShowPageEvent(page))
    }

    @JavascriptInterface
    override fun hidePage() {
        events.attach(DeeperApp.AppEvent.HidePageEvent)
    }
}
