package app.feature

import app.error2.CauseWrapper
import app.mapstyle.ColorPalette
import app.mapstyle.MapStyleIds
import app.repository.ColorPaletteRepository
import eu.eldenia.core.utils.Id

class GetPersonalBathymetryPaletteUseCase(
    private val repository: ColorPaletteRepository
) : GetPersonalBathymetryPalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<CauseWrapper, ColorPalette> {
        val result = repository.getPalette(id.value).h()
        // The requested palette must exist; the default personal palette is then returned.
        val nested = if (result is arrow.core.Either.Left) {
            result
        } else {
            val defaultResult = repository.getPalette(MapStyleIds.defaultPersonalStyle).h()
            arrow.core.Either.Right(defaultResult)
        }
        return h.b_2.a(nested).h()
    }
}
