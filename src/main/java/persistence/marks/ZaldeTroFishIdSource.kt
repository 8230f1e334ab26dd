/*
 * Collects distinct ids from ZaldeTro marks held by a MarkRepository2, newest mark first.
 */
package persistence.marks

import app.marks.mapper.MarkDataMapper
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import eu.eldenia.core.utils.Id

class ZaldeTroFishIdSource(
    private val dataSource: MarkRepository2,
) : MarkDeleteQuery {

    /**
     * Sorting by created comes first, so the output runs newest-first; mapNotNull drops marks
     * without a fishId, and distinct removes equal ids.
     */
    override suspend fun execute(): Sequence<Id> {
        return dataSource.getAllMarks()
            .asSequence()
            .sortedByDescending { it.created }
            .map(MarkDataMapper.toMarkData)
            .filterIsInstance<CouchbaseMarkData.ZaldeTro>()
            .mapNotNull(FishIdMapper)
            .filter(IdPredicate)
            .distinct()
    }
}
