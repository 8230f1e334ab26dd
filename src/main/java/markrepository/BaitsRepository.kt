package markrepository

import app.error2.NotFoundFailure
import app.result.Result
import app.zalsadex.BaitDao
import app.zalsadex.TranslatedBait

/** A bait of the fishing database by its code, named in [language]. */
class BaitsRepository(private val dao: BaitDao, private val language: String) {

    suspend fun get(code: String): Result<TranslatedBait> =
        dao.getBaitByCode(code, language)?.let { Result.Success(it) } ?: Result.Failure(NotFoundFailure)
}
