/*
 * A fun interface, so a lambda can implement it, and success carries only Unit.
 */
package app.factory.main

import app.marks.mapping.MarkFilterModel
import app.result.Result

/** Saves the marks filter. */
fun interface SetMarkFilter {
    suspend operator fun invoke(filter: MarkFilterModel): Result<Unit>
}
