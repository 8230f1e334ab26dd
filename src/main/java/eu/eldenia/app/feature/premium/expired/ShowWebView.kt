/*
 * Carries the premium URL that the expired screen's event asks to open.
 */
package eu.eldenia.app.feature.premium.expired

import io.uniflow.core.flow.data.UIEvent

data class ShowWebView(val url: String) : UIEvent()
