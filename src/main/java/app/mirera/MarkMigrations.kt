/*
 * Fills the typed bait and technique fields of ZaldeTro marks from their legacy values. It saves a
 * mark only when that changed something.
 */
package app.mirera

import app.marks3.Mark
import marks.MarksRepository
import arrow.core.Either
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData

/**
 * The returned function always gives back the mark, migrated or not, and drops what saveMark
 * returns.
 */
fun createMigrationSaver(repository: MarksRepository): suspend (Mark) -> Mark {
    return { originalMark ->
        originalMark.migrate().let { result ->
            when (result) {
                is Either.Right -> repository.saveMark(result.value).let { result.value }
                is Either.Left -> result.value
            }
        }
    }
}

// Left means no migration changed the mark
fun Mark.migrate(): Either<Mark, Mark> {
    // Migrations run in list order, and each gets the output of the one before. With an empty
    // list, result stays this and migrate returns Left.
    val result = markData.migrationsFor().fold(this) { currentMark, migration ->
        migration(currentMark)
    }
    return if (result == this) Either.Left(this) else Either.Right(result)
}

fun MarkData.migrationsFor(): List<(Mark) -> Mark> =
    if (this is MarkData.ZaldeTro) {
        listOf(
            ::baitMigration,
            ::techniqueMigration,
        )
    } else {
        emptyList()
    }

fun baitMigration(mark: Mark): Mark {
    val data = mark.markData
    // This runs only while bait is still empty and a legacy value exists, so a second pass changes
    // nothing.
    return if (data is MarkData.ZaldeTro && data.bait == FishingBait.getEmpty() && !data.legacyBait.isNullOrEmpty()) {
        mark.copy(markData = data.copy(bait = FishingBait.ofOther(data.legacyBait)))
    } else mark
}

fun techniqueMigration(mark: Mark): Mark {
    val data = mark.markData
    // This only fills an empty technique from a non-empty legacyTechniqueId, so running it again
    // leaves the mark unchanged.
    return if (data is MarkData.ZaldeTro && data.technique == FishingTechnique.getEmpty() && !data.legacyTechniqueId.isNullOrEmpty()) {
        mark.copy(markData = data.copy(technique = FishingTechnique(data.legacyTechniqueId)))
    } else mark
}
