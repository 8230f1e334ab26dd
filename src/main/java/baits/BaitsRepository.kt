package baits

import app.marks3.Bait2
import app.result.Result

/** The baits of the fishing database in the user's language, by which the marks filter names a catch's bait. */
fun interface BaitsRepository {
    suspend fun getBaits(): Result<List<Bait2>>
}
