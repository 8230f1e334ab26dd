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
     * Starts as personal, so currentId uses the personal id until setGlobal(true).
     */
    private var isGlobal = false

    var currentId: Id
        get() {
            return if (isGlobal) {
                globalColorSchemeStateContainer.globalColorSchemeId
            } else {
                personalColorSchemeStateContainer.personalColorSchemeId
            }
        }
        set(value) {
            if (isGlobal) {
                globalColorSchemeStateContainer.globalColorSchemeId = value
            } else {
                personalColorSchemeStateContainer.personalColorSchemeId = value
            }
        }

    fun setGlobal(isGlobal: Boolean) {
        this.isGlobal = isGlobal
    }

    /**
     * Checks both stored ids, whatever isGlobal is, and resets any that point at this palette.
     */
    fun clearSelectionFor(colorPaletteId: Id) {
        if (globalColorSchemeStateContainer.globalColorSchemeId == colorPaletteId) {
            globalColorSchemeStateContainer.globalColorSchemeId = ColorPalette.defaultId
        }
        if (personalColorSchemeStateContainer.personalColorSchemeId == colorPaletteId) {
            personalColorSchemeStateContainer.personalColorSchemeId = ColorPalette.defaultTitle
        }
    }
}
