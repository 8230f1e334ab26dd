package app.feature

import app.error2.CauseWrapper
import app.mapstyle.ColorPalette
import app.mapstyle.MapStyleIds
import app.repository.ColorPaletteRepository
import eu.eldenia.core.utils.Id

class GetPersonalBathymetryPaletteUseCase(
    private val repository: ColorPaletteRepository
) : GetPersonalBathymetryPalette {

    override suspend operator fun invoke(id: Id): h.a_2<CauseWrapper, ColorPalette> {
        val result = repository.getColorPalette(id.value).h()
        // The requested palette must exist; the default personal palette is then returned.
        val nested = if (result is h.a_2.b_2) {
            result
        } else {
            val defaultResult = repository.getColorPalette(MapStyleIds.defaultPersonalStyle).h()
            h.a_2.c(defaultResult)
        }
        return h.b_2.a(nested).h()
    }
}
