/*
 * One-shot event LanguageViewModel sends once a selected language is saved.
 */
package app.di

import io.uniflow.core.flow.data.UIEvent

sealed class LanguageEvent: UIEvent() {
    object LanguageChanged: LanguageEvent()
}
