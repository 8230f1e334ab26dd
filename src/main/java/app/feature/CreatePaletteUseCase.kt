/*
 * Creates a palette by passing it unchanged to the repository's savePalette and returning that
 * call's Either result as is.
 */
package app.feature

import app.error2.Failure
import app.mapstyle.ColorPalette
import app.repository.ColorPaletteRepository

/**
 * Use case for creating a color palette.
 */
class CreatePaletteUseCase(
    private val repository: ColorPaletteRepository
) : CreatePalette {

    override suspend operator fun invoke(palette: ColorPalette): arrow.core.Either<Failure, Unit> {
        return repository.savePalette(palette)
    }
}
