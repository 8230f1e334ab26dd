package app.mirera

import app.marks3.Mark
import app.repository.MarksRepository
import app.result.Result
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData

/**
 * Saves only when a migration changed the mark; an unchanged mark is returned without a repository
 * write.
 */
fun createMigrationSaver(repository: MarksRepository): suspend (Mark) -> Mark {
    return { originalMark ->
        originalMark.migrate().let { result ->
            when (result) {
                is Result.Success -> repository.save(result.value).let { result.value }
                is Result.Failure -> result.value
            }
        }
    }
}

// Failure means no migration changed the mark
fun Mark.migrate(): Result<Mark> {
    // Migrations run in list order, each getting the previous one's output.
    val result = markData.migrationsFor().fold(this) { currentMark, migration ->
        migration(currentMark)
    }
    // Compared with ==, so migrations that return an equal mark count as no change.
    return if (result == this) Result.Failure(this) else Result.Success(result)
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
    // Fills bait only when it is still empty and legacy text exists, so rerunning this never
    // overwrites a set bait.
    return if (data is MarkData.ZaldeTro && data.bait == FishingBait.empty && !data.legacyBait.isNullOrEmpty()) {
        mark.copy(markData = data.copy(bait = FishingBait.ofOther(data.legacyBait)))
    } else mark
}

fun techniqueMigration(mark: Mark): Mark {
    val data = mark.markData
    return if (data is MarkData.ZaldeTro && data.technique == FishingTechnique.empty && !data.legacyTechnique.isNullOrEmpty()) {
        mark.copy(markData = data.copy(technique = FishingTechnique(data.legacyTechnique)))
    } else mark
}
