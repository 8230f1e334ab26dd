package app.baits

import app.error2.Failure
import app.marks3.Bait
import app.marks3.isOtherBait
import app.result.Result
import app.zalsadex.BaitDao
import app.zalsadex.TranslatedBait
import eu.eldenia.features.marks.domain.entity.MapMark
import marks.MarksRepository

/**
 * The baits of the fishing database ([dao]) in [language], for the bait search: the top-level
 * baits, the baits under one of them, and the user's most used baits (the baits of the catches in
 * [marks], most used first).
 */
class BaitsRepository(private val dao: BaitDao, private val language: String, private val marks: MarksRepository) {

    suspend fun fetchAllBaits(): Result<List<Bait>> = Result.resultOf { dao.getRootBaits(language).map { it.toBait() } }

    suspend fun fetchChildBaits(parentId: Int): Result<List<Bait>> =
        Result.resultOf { dao.getChildBaits(parentId, language).map { it.toBait() } }

    suspend fun fetchTopBaits(): Result<List<Bait>> = marks.getAllMarks().fold({ Result.Failure(it as Failure) }) { all ->
        val codes = all.mapNotNull { (it.markData as? MapMark.ZaldeTro)?.bait }
            .filter { it.code.isNotEmpty() && !it.isOtherBait() }
            .groupingBy { it.code }.eachCount()
            .entries.sortedByDescending { it.value }.map { it.key }
        Result.resultOf { codes.mapNotNull { dao.getBaitByCode(it, language)?.toBait() } }
    }

    private fun TranslatedBait.toBait() = Bait(id, code, name, parentId, iconPath, languageCode)
}
