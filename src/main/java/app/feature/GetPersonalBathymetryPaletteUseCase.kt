package app.feature

import app.error2.CauseWrapper
import app.mapstyle.ColorPalette
import app.mapstyle.MapStyleIds
import app.repository.ColorPaletteRepository
import arrow.core.flatten
import eu.eldenia.core.utils.Id

class GetPersonalBathymetryPaletteUseCase(
    private val repository: ColorPaletteRepository
) : GetPersonalBathymetryPalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<CauseWrapper, ColorPalette> {
        val result = repository.getPalette(id.value).mapLeft(::CauseWrapper)
        // The requested palette must exist; the default personal palette is then returned.
        val nested: arrow.core.Either<CauseWrapper, arrow.core.Either<CauseWrapper, ColorPalette>> = if (result is arrow.core.Either.Left<CauseWrapper>) {
            result
        } else {
            val defaultResult = repository.getPalette(MapStyleIds.defaultPersonalStyle).mapLeft(::CauseWrapper)
            arrow.core.Either.Right(defaultResult)
        }
        return nested.flatten()
    }
}
