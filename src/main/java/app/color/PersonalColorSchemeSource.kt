package app.color

import eu.eldenia.core.utils.Id
import kotlinx.coroutines.flow.SharedFlow

/**
 * getColorSchemeFlow replays the current id, so collectors always get a current value.
 */
interface PersonalColorSchemeSource {

    fun getPersonalColorSchemeId(): Id

    fun setPersonalColorSchemeId(id: Id)

    fun getColorSchemeFlow(): SharedFlow<Id>
}
