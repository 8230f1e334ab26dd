/*
 * Loads every mark from the data source and returns the fishing baits recorded on ZaldeTro marks.
 * The baits are ordered with the newest mark first.
 */
package persistence.marks

import app.marks.data.CouchbaseMarkMapper
import app.marks.mapping.MarkDataMapper
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import eu.eldenia.features.marks.domain.entity.FishingBait

class BaitRepository(
    private val dataSource: MarkRepository2,
) : MarkFetchQuery {

    override suspend fun execute(): List<FishingBait> {
        val marks = dataSource.getAllMarks()
        // Sorting by created happens before mapping, so the result keeps newest-first order.
        // Non-ZaldeTro data and marks mapping to FishingBait.EMPTY are dropped, so an empty list
        // is a possible result.
        return marks.asSequence()
            .sortedByDescending { it.created }
            .map { CouchbaseMarkMapper.toMarkData(it) }
            .filterIsInstance<CouchbaseMarkData.ZaldeTro>()
            .map { MarkDataMapper.toBait(it) }
            .filter { it != FishingBait.EMPTY }
            .toList()
    }
}
