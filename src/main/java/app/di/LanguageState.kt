package app.di

import app.base.ViewStateBase

sealed class LanguageState : ViewStateBase() {
    object Loading : LanguageState()

    /**
     * Set only for NoSelection, holding the provider's current language list.
     */
    data class Ready( val list: List<LanguageItem> ): LanguageState()
}
