/*
 * Holds the current global color scheme id in a one-slot replaying shared flow and writes changes
 * to the user settings. Construction seeds the flow from the stored setting or the palette
 * default, and setGlobalColorSchemeId stores the value before emitting it.
 */
package eu.eldenia.app.feature.session

import app.color.GlobalColorSchemeSource
import app.mapstyle.ColorPalette
import app.settings2.UserSettings
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class GlobalColorSchemeStateContainerImpl(
    private val appSettings: UserSettings
) : GlobalColorSchemeSource {

    /**
     * Replay of one with DROP_OLDEST keeps only the newest id, so tryEmit never suspends or fails
     * and late collectors get the current value.
     */
    private val _colorSchemeFlow = MutableSharedFlow<Id>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        tryShareColorSchemeId(appSettings.email?.let(Id::newRandom) ?: Id(ColorPalette.DEFAULT_ID))
    }

    private fun tryShareColorSchemeId(schemeId: Id) {
        _colorSchemeFlow.tryEmit(schemeId)
    }

    override fun getColorSchemeFlow(): SharedFlow<Id> = _colorSchemeFlow

    override fun getGlobalColorSchemeId(): Id =
        getColorSchemeFlow().replayCache.firstOrNull() ?: Id(ColorPalette.DEFAULT_ID)

    override fun setGlobalColorSchemeId(id: Id) {
        appSettings.email = id.value
        tryShareColorSchemeId(id)
    }
}
