package app.factory.main

import app.marks.mapping.MarkFilterModel
import app.result.Result

/** The marks filter as saved. */
fun interface GetMarkFilter {
    suspend operator fun invoke(): Result<MarkFilterModel>
}
