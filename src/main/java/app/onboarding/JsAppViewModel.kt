/*
 * Hosts a JavaScript app in a WebView and publishes its state through LiveData: the script
 * interface binding, the resolved page, a reset signal and outgoing intents. Pages are looked up
 * by the active package's name, and the lookup only runs when a package is active. Console errors,
 * error events and failed lookups are all handled by renderPage, which logs formatted content and
 * emits the reset signal. App events only arrive between startCollecting and stopCollecting.
 */
package app.onboarding

import android.content.Intent
import android.webkit.ConsoleMessage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webview.OpenPageViewData
import app.webview.WebViewJavaScriptInterfaceData
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JsAppViewModel(private val model: OnboardingComponent) : ViewModel() {

    private val stateData = MutableLiveData<WebViewJavaScriptInterfaceData>()
    val stateLiveData: LiveData<WebViewJavaScriptInterfaceData> = stateData

    private val pageData = MutableLiveData<OpenPageViewData>()
    val pageLiveData: LiveData<OpenPageViewData> = pageData

    private val resetSignal = MutableLiveData<Any?>()
    val resetSignalLiveData: LiveData<Any?> = resetSignal

    private val intentData = MutableLiveData<Intent?>()
    val intentLiveData: LiveData<Intent?> = intentData

    private var collectJob: Job? = null

    private fun clearLiveData(liveData: MutableLiveData<Any?>) {
        liveData.value = null
    }

    fun loadPage(startingPoint: String) = viewModelScope.launch {
        // The interface binding is published before the package check, so it is set even when no
        // package is active.
        stateData.value = WebViewJavaScriptInterfaceData(model.app, name = "deeperApp")
        model.analytics.getActivePackage()?.let {
            val page = model.settings.resolvePage(it.name, startingPoint)
            if (page != null) {
                pageData.value = page
            } else {
                // A failed lookup is logged against the requested starting point, not against the
                // page currently shown.
                renderPage("Error while read page content", startingPoint)
            }
        }
    }

    fun onConsoleMessage(consoleMessage: ConsoleMessage): Job = viewModelScope.launch {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            val line = consoleMessage.lineNumber()
            val message = consoleMessage.message()
            renderPage("line:$line:$message")
        }
    }

    private suspend fun onDeeperAppEvent(event: DeeperApp.AppEvent) {
        // Each event is handled in its own coroutine, so the collecting loop does not wait for the
        // handling to finish.
        viewModelScope.launch {
            val pkg = model.analytics.getActivePackage()
            if (pkg != null) {
                when {
                    event is DeeperApp.AppEvent.ShowPageEvent -> {
                        val page = model.settings.resolvePage(pkg.name, event.page)
                        if (page != null) {
                            pageData.value = page
                        } else {
                            renderPage("Error while read page content", event.page)
                        }
                    }
                    event == DeeperApp.AppEvent.HidePageEvent -> clearLiveData(resetSignal)
                    event is DeeperApp.AppEvent.ErrorEvent -> {
                        // The package is marked as failed before the error is rendered.
                        model.analytics.setPackageError(pkg.name, true)
                        renderPage(event.cause)
                    }
                }
            }
        }
    }

    private fun renderPage(message: String, page: String? = null) {
        val pkg = model.analytics.getActivePackage()
        // An explicit page wins; otherwise the name of the last published page is used, or null if
        // no page has been published.
        val path = page ?: pageData.value?.name
        val content = model.storage.format(pkg, path)
        model.preferences.onLog(content, message)
        // Every render ends by posting null, which tells observers to reset the view.
        clearLiveData(resetSignal)
    }

    // Returns true when the url was turned into an intent for the view
    fun handleUrl(url: String): Boolean {
        var result = false
        try {
            val intent = when {
                url.startsWith("tel:") -> model.intentFactory.createOtherIntent(url)
                Regex("http(s)?\\:\\/\\/").containsMatchIn(url) -> model.intentFactory.createIntent(url)
                url.startsWith("mailto:") -> model.intentFactory.createAltIntent(url)
                else -> null
            }
            // If a factory throws, the exception is swallowed and the method returns false.
            if (intent != null) {
                intentData.value = intent
                result = true
            }
        } catch (e: Exception) { }

        return result
    }

    fun startCollecting() {
        // Cancelling the previous job first keeps at most one collector running.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            model.handler.getFlow().collect {
                onDeeperAppEvent(it as DeeperApp.AppEvent)
            }
        }
    }

    fun stopCollecting() {
        collectJob?.cancel()
        // Clearing the reference lets a later startCollecting begin without cancelling anything.
        collectJob = null
    }

    companion object

}
