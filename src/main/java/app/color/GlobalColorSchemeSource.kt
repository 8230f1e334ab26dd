package app.color

import eu.eldenia.core.utils.Id
import kotlinx.coroutines.flow.SharedFlow

/**
 * getColorSchemeFlow replays the current id, so readers always see a current value.
 */
interface GlobalColorSchemeSource {

    fun getGlobalColorSchemeId(): Id

    fun setGlobalColorSchemeId(id: Id)

    fun getColorSchemeFlow(): SharedFlow<Id>
}
