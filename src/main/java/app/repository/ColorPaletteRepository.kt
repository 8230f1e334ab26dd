package app.repository

import app.error2.Failure
import app.mapstyle.ColorPalette
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

/**
 * The map's color palettes: the built-in defaults and the user's own (app.di.graph's
 * ColorPaletteRepository keeps them). Failures come back as Left.
 */
interface ColorPaletteRepository {

    /** The default palettes, then the custom ones; again after each database change. */
    suspend fun observeDefaultPalettes(): Flow<List<ColorPalette>>

    suspend fun savePalette(palette: ColorPalette): Either<Failure, Unit>

    suspend fun getPalette(id: String): Either<Failure, ColorPalette>

    suspend fun deletePalette(id: String): Either<Failure, Unit>

    suspend fun updatePalette(palette: ColorPalette): Either<Failure, Unit>
}
