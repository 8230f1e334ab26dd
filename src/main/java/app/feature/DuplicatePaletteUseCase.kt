/*
 * Duplicates a stored palette under a fresh random Id, saves the copy and returns the new Id.
 * Inside the either block, a Left from reading or saving ends the call with that Failure, and no
 * later step runs.
 */
package app.feature

import app.color.snapDepth
import app.error2.Failure
import app.repository.ColorPaletteRepository
import eu.eldenia.core.utils.Id
import java.time.LocalDateTime

class DuplicatePaletteUseCase(
    private val repository: ColorPaletteRepository
) : DuplicatePalette {

    override suspend operator fun invoke(id: Id): arrow.core.Either<Failure, Id> {
        return arrow.core.computations.either {
            val baseline = repository.getPalette(id.value).bind()

            val newId = Id.newRandom()
            // A source titled Reef yields Reef Copy.
            val newName = "${baseline.title} Copy"
            val newModificationTime = LocalDateTime.now()
            val newColors = baseline.draleNia.map { colorAtDepth ->
                colorAtDepth.copy(
                    position = colorAtDepth.position.snapDepth()
                )
            }
            // Fields not named here are carried over from the source, and editable becomes true
            // either way.
            val newPalette = baseline.copy(
                id = newId,
                title = newName,
                created = newModificationTime,
                draleNia = newColors,
                editable = true
            )

            repository.savePalette(newPalette).bind()

            newPalette.id
        }
    }
}
