/*
 * Declares the calls a page's JavaScript may make on the host through a WebView bridge (two
 * key-value accessor pairs plus page show and hide), and the events those calls raise for the
 * host.
 */
package eu.eldenia.app.modules.onboarding.jsapp

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

@Keep
interface DeeperApp {
    @JavascriptInterface
    fun get(key: String): String?

    @JavascriptInterface
    fun set(key: String, value: String?)

    @JavascriptInterface
    fun read(key: String): String?

    @JavascriptInterface
    fun write(key: String, value: String?)

    @JavascriptInterface
    fun showPage(page: String)

    @JavascriptInterface
    fun hidePage()

    sealed class AppEvent {
        object HidePageEvent : AppEvent()
        class ShowPageEvent(val page: String) : AppEvent()
        class ErrorEvent(val cause: String) : AppEvent()
    }
}
