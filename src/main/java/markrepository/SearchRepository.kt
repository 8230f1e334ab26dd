package markrepository

import app.error2.NotFoundFailure
import app.result.Result
import app.zalsadex.MarkDao
import app.zalsadex.TranslatedTechnique

/** A fishing technique of the fishing database by its code, named in [language]. */
class SearchRepository(private val dao: MarkDao, private val language: String) {

    suspend fun get(code: String): Result<TranslatedTechnique> {
        val techniques = dao.getTechniques(language).flatMap { top -> listOf(top) + dao.getTechniquesFrom(top.id, language) }
        return techniques.firstOrNull { it.code == code }?.let { Result.Success(it) } ?: Result.Failure(NotFoundFailure)
    }
}
