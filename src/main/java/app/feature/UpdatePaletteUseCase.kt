/*
 * Updates an existing palette by passing it to the repository's updatePalette and returning that
 * Either result unchanged.
 */
package app.feature

import app.error2.Failure
import app.mapstyle.ColorPalette
import app.repository.ColorPaletteRepository

/**
 * Use case for updating a color palette.
 */
class UpdatePaletteUseCase(
    private val repository: ColorPaletteRepository
) : UpdatePalette {

    override suspend operator fun invoke(palette: ColorPalette): arrow.core.Either<Failure, Unit> {
        return repository.updatePalette(palette)
    }
}
