package app.feature

import app.error2.CauseWrapper
import app.error2.Failure
import app.mapstyle.ColorPalette
import arrow.core.Either
import eu.eldenia.core.utils.Id

/** The color palette use cases, as ColorPaletteInteractorsImpl holds them. */
fun interface CreatePalette {
    suspend operator fun invoke(palette: ColorPalette): Either<Failure, Unit>
}

/** All palettes: the defaults, then the custom ones. */
fun interface FeatureScope {
    suspend operator fun invoke(): Either<Failure, List<ColorPalette>>
}

fun interface GetColorPalette {
    suspend operator fun invoke(id: Id): Either<Failure, ColorPalette>
}

fun interface UpdatePalette {
    suspend operator fun invoke(palette: ColorPalette): Either<Failure, Unit>
}

fun interface DeletePalette {
    suspend operator fun invoke(id: Id): Either<Failure, Unit>
}

/** Stores a custom copy of a palette; gives the copy's id. */
fun interface DuplicatePalette {
    suspend operator fun invoke(id: Id): Either<Failure, Id>
}

/** The palette that the global bathymetry layer draws with. */
fun interface GetGlobalBathymetryPalette {
    suspend operator fun invoke(id: Id): Either<CauseWrapper, ColorPalette>
}

/** The palette that the personal bathymetry layer draws with. */
fun interface GetPersonalBathymetryPalette {
    suspend operator fun invoke(id: Id): Either<CauseWrapper, ColorPalette>
}
