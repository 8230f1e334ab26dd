/*
 * States LanguageViewModel publishes: Loading at each action's start, Ready with the fetched
 * languages.
 */
package app.di

import io.uniflow.core.flow.data.UIState

sealed class LanguageState : UIState() {
    object Loading : LanguageState()

    data class Ready( val list: List<LanguageItem> ): LanguageState()
}
