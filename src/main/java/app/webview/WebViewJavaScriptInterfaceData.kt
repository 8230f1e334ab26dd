/*
 * Pairs a DeeperApp instance with a name string.
 */
package app.webview

import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp

data class WebViewJavaScriptInterfaceData(
    val `interface`: DeeperApp,
    val name: String
)
