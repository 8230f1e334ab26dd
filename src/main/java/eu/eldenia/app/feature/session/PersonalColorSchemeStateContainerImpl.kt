/*
 * Holds the current personal color scheme id in a one-slot replaying shared flow and writes
 * changes to the user settings. Construction seeds the flow from the stored setting or the palette
 * default title, and setPersonalColorSchemeId stores the value before emitting it.
 */
package eu.eldenia.app.feature.session

import app.color.PersonalColorSchemeSource
import app.mapstyle.ColorPalette
import app.settings2.UserSettings
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PersonalColorSchemeStateContainerImpl(
    private val appSettings: UserSettings
) : PersonalColorSchemeSource {

    /**
     * Replay of one with DROP_OLDEST keeps only the newest id, so tryEmit never suspends or fails
     * and late collectors get the current value.
     */
    private val _colorSchemeFlow = MutableSharedFlow<Id>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        tryShareColorSchemeId(appSettings.userId?.let(Id::newRandom) ?: Id(ColorPalette.DEFAULT_TITLE))
    }

    private fun tryShareColorSchemeId(schemeId: Id) {
        _colorSchemeFlow.tryEmit(schemeId)
    }

    override fun getColorSchemeFlow(): SharedFlow<Id> = _colorSchemeFlow

    override fun getPersonalColorSchemeId(): Id =
        getColorSchemeFlow().replayCache.firstOrNull() ?: Id(ColorPalette.DEFAULT_TITLE)

    override fun setPersonalColorSchemeId(id: Id) {
        appSettings.userId = id.value
        tryShareColorSchemeId(id)
    }
}
