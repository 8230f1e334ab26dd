/*
 * Keeps one current palette id that reads and writes either the global or the personal scheme
 * source, chosen by a flag set through setGlobal.
 */
package colorpalette

import app.color.GlobalColorSchemeSource
import app.color.PersonalColorSchemeSource
import eu.eldenia.core.utils.Id
import app.mapstyle.ColorPalette

class ColorSchemeHolder(
    private val globalColorSchemeStateContainer: GlobalColorSchemeSource,
    private val personalColorSchemeStateContainer: PersonalColorSchemeSource,
) {
    /**
     * Starts false, so currentId uses the personal source until setGlobal(true) is called.
     */
    private var isGlobal = false

    var currentId: Id
        get() {
            return if (isGlobal) {
                globalColorSchemeStateContainer.getGlobalColorSchemeId()
            } else {
                personalColorSchemeStateContainer.getPersonalColorSchemeId()
            }
        }
        set(value) {
            if (isGlobal) {
                globalColorSchemeStateContainer.setGlobalColorSchemeId(value)
            } else {
                personalColorSchemeStateContainer.setPersonalColorSchemeId(value)
            }
        }

    fun setGlobal(isGlobal: Boolean) {
        this.isGlobal = isGlobal
    }

    /**
     * Checks both sources regardless of the flag and resets each one that points at the given
     * palette to its default id constant.
     */
    fun clearSelectionFor(colorPaletteId: Id) {
        if (globalColorSchemeStateContainer.getGlobalColorSchemeId() == colorPaletteId) {
            globalColorSchemeStateContainer.setGlobalColorSchemeId(Id(ColorPalette.DEFAULT_ID))
        }
        if (personalColorSchemeStateContainer.getPersonalColorSchemeId() == colorPaletteId) {
            personalColorSchemeStateContainer.setPersonalColorSchemeId(Id(ColorPalette.DEFAULT_TITLE))
        }
    }
}
