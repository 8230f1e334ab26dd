/*
 * Loads a palette by Id, and if that lookup fails, loads the palette at
 * MapStyleIds.defaultGlobalStyle instead, with repository failures wrapped in CauseWrapper.
 */
package app.feature

import app.error2.CauseWrapper
import app.mapstyle.ColorPalette
import app.mapstyle.MapStyleIds
import app.repository.ColorPaletteRepository
import arrow.core.flatten
import eu.eldenia.core.utils.Id

class GetGlobalBathymetryPaletteUseCase(
    private val repository: ColorPaletteRepository
) : GetGlobalBathymetryPalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<CauseWrapper, ColorPalette> {
        val result = repository.getPalette(id.value).mapLeft(::CauseWrapper)
        // A palette that can't be had falls back to the default global palette.
        val nested: arrow.core.Either<CauseWrapper, arrow.core.Either<CauseWrapper, ColorPalette>> = if (result is arrow.core.Either.Left<CauseWrapper>) {
            val defaultResult = repository.getPalette(MapStyleIds.defaultGlobalStyle).mapLeft(::CauseWrapper)
            arrow.core.Either.Right(defaultResult)
        } else {
            arrow.core.Either.Right(result)
        }
        // Both branches wrap in Right, so flatten just yields the inner result. The first lookup's
        // error is dropped, and only a failed fallback comes back as Left.
        return nested.flatten()
    }
}
