/*
 * Returns the first list that observeDefaultPalettes emits, wrapped in Right, so this method
 * itself never produces a Left.
 */
package app.feature

import app.error2.Failure
import app.mapstyle.ColorPalette
import app.repository.ColorPaletteRepository
import kotlinx.coroutines.flow.first

class GetAllColorPalettesUseCase(
    private val repository: ColorPaletteRepository
) : FeatureScope {

    override suspend operator fun invoke(): arrow.core.Either<Failure, List<ColorPalette>> {
        return arrow.core.Either.Right(repository.observeDefaultPalettes().first())
    }
}
