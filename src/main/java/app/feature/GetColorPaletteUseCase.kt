/*
 * Looks up one palette by the raw value of its Id and returns the repository's Either result
 * unchanged.
 */
package app.feature

import app.error2.Failure
import app.mapstyle.ColorPalette
import app.repository.ColorPaletteRepository
import eu.eldenia.core.utils.Id

class GetColorPaletteUseCase(
    private val repository: ColorPaletteRepository
) : GetColorPalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<Failure, ColorPalette> {
        return repository.getPalette(id.value)
    }
}
