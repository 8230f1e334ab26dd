package app.factory.main

import app.marks3.Mark
import app.result.Result

/** The user's catches (marks whose data is a catch), as the catches list and its filter read them. */
fun interface GetAllCatches {
    suspend operator fun invoke(): Result<List<Mark>>
}
