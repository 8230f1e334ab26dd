/*
 * Deletes a palette by handing the raw value of its Id to the repository and returning its result
 * unchanged.
 */
package app.feature

import app.error2.Failure
import app.repository.ColorPaletteRepository
import eu.eldenia.core.utils.Id

class DeletePaletteUseCase(
    private val repository: ColorPaletteRepository
) : DeletePalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<Failure, Unit> {
        return repository.deletePalette(id.value)
    }
}
