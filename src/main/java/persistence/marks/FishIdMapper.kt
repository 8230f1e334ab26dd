/*
 * Maps a ZaldeTro mark to Id.newRandom of its fishId, giving null when fishId is null so callers
 * can drop it.
 */
package persistence.marks

import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import eu.eldenia.core.utils.Id

object FishIdMapper : (CouchbaseMarkData.ZaldeTro) -> Id? {
    override operator fun invoke(mark: CouchbaseMarkData.ZaldeTro): Id? = fishIdOf(mark)

    private fun fishIdOf(zaldeTro: CouchbaseMarkData.ZaldeTro) = zaldeTro.fishId?.let { Id.newRandom(it) }
}
