package app.factory.main

import app.result.Result

/** A fish species' name in the user's language, by its id. */
fun interface GetFishName {
    suspend operator fun invoke(id: String): Result<String>
}
