package app.feature

import app.error2.CauseWrapper
import app.mapstyle.ColorPalette
import app.repository.ColorPaletteRepository

class GetAllColorPalettesUseCase(
    private val repository: ColorPaletteRepository
) : FeatureScope {

    override suspend operator fun invoke(): arrow.core.Either<CauseWrapper, List<ColorPalette>> {
        // The repository returns the list directly, so it is wrapped here.
        return arrow.core.Either.Right(repository.getAllColorPalettes())
    }
}
