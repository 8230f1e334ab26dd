/*
 * Serves marks and techniques for search. Each override runs on the given dispatcher, reads with
 * the current language code, and catches every Throwable, so errors come back as a failed Result
 * mapped by ErrorMapper. Technique lists join custom entries from the MarkQuery with localized
 * records from the MarkRemoteSync source. fetchMarksOfType depends on fetchValidMarks, which
 * depends on fetchTechniqueMarks.
 */
package app.marks2

import app.error2.CauseWrapper
import app.location2.LocaleHelper
import app.marks.mapping.withTechnique
import app.marks3.Mark
import app.marks3.Technique
import app.marks3.isOther
import app.marks3.isOtherTechnique
import app.result.ErrorMapper
import app.result.Result
import app.search.SearchRepository
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import persistence.marks.MarkQuery
import persistence.marks.MarkRemoteSync

class MarkRepository(
    private val dispatcher: CoroutineDispatcher,
    private val localDataSource: MarkRemoteSync,
    private val customDataSource: MarkQuery,
    private val languagesRepository: LocaleHelper,
) : SearchRepository {

    override suspend fun fetchMarks(): Result<List<Mark>> {
        return withContext(dispatcher) {
            val result = try {
                Result.success(localDataSource.fetchTechniques(language = languageCode()))
            } catch (e: Throwable) {
                Result.failure(CauseWrapper(ErrorMapper.map(e)))
            }
            result
        }
    }

    override suspend fun fetchTechniqueMarks(): Result<List<Technique>> {
        return withContext(dispatcher) {
            val result = try {
                // This is loaded once, before the loop, so every "other" custom entry reuses it.
                // If this lookup throws, the whole call fails, even when no entry needs it.
                val otherTechnique = localDataSource.fetchTechnique(
                    perspectiveKey = "other", language = languageCode()
                )
                val techniques: List<FishingTechnique> = customDataSource.execute()
                    .filter { embeddedValues -> embeddedValues.customValue.isNotEmpty() }
                    .toList()
                val marks = techniques.map { technique: FishingTechnique ->
                    if (technique.isOtherTechnique) {
                        technique.withTechnique(otherTechnique)
                    } else {
                        // Every remaining entry costs one lookup by id, and a single failing
                        // lookup fails the whole list.
                        localDataSource.fetchTechnique(technique.id, languageCode())
                    }
                }
                Result.success(marks)
            } catch (e: Throwable) {
                Result.failure(CauseWrapper(ErrorMapper.map(e)))
            }
            result
        }
    }

    override suspend fun fetchMarksOfType(technique: Int): Result<List<Technique>> {
        return withContext(dispatcher) {
            val result = try {
                val fish = localDataSource.fetchTechniquesFrom(
                    fishingTechniqueType = technique,
                    language = languageCode()
                )
                // An "other" entry first gets all valid marks put before it; none if they can't be loaded.
                val marks = when (fish.isNotEmpty() && fish.first().isOther) {
                    // Only the first element is checked. When it is "other", the result is the
                    // valid marks followed by that element alone, so the rest of fish is dropped.
                    // For example, fish [other, A] with valid marks [X, Y] gives [X, Y, other].
                    true -> {
                        val validMarks = when (val valid = fetchValidMarks()) {
                            is Result.Success -> valid.value
                            is Result.Failure -> emptyList()
                        }
                        validMarks + fish.first()
                    }
                    else -> fish
                }
                Result.success(marks)
            } catch (e: Throwable) {
                Result.failure(CauseWrapper(ErrorMapper.map(e)))
            }
            result
        }
    }

    /**
     * The name is used directly as the perspective key.
     */
    override suspend fun fetchMarkByName(name: String): Result<Technique> = withContext(dispatcher) {
        val result = try {
            Result.success(localDataSource.fetchTechnique(perspectiveKey = name, language = languageCode()))
        } catch (e: Throwable) {
            Result.failure(CauseWrapper(ErrorMapper.map(e)))
        }
        result
    }

    /**
     * Runs fetchTechniqueMarks and keeps only the entries whose isOther holds. A failure is passed
     * back unchanged.
     */
    suspend fun fetchValidMarks(): Result<List<Technique>> {
        return when (val result = fetchTechniqueMarks()) {
            is Result.Success -> Result.success(result.value.filter { it.isOther })
            else -> result
        }
    }

    // Chinese is requested as "zh-cn".
    private fun languageCode(): String {
        // Any other code, such as "de", passes through unchanged. The language is read anew on
        // every call, including once per technique in fetchTechniqueMarks.
        return languagesRepository.getLanguage().let {
            if (it == "zh") "zh-cn" else it
        }
    }
}
