/*
 * Loads every mark from the data source and returns the fishing techniques recorded on ZaldeTro
 * marks, newest mark first.
 */
package persistence.marks

import app.marks.data.CouchbaseMarkMapper
import app.marks.mapping.MarkDataMapper
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import eu.eldenia.features.marks.domain.entity.FishingTechnique

class TechniqueRepository(
    private val dataSource: MarkRepository2,
) : MarkCountQuery {

    override suspend fun execute(): List<FishingTechnique> {
        val marks = dataSource.getAllMarks()
        // Marks are sorted by created before mapping so order is preserved. Other mark data types
        // and results equal to FishingTechnique.EMPTY are filtered out.
        return marks.asSequence()
            .sortedByDescending { it.created }
            .map { CouchbaseMarkMapper.toMarkData(it) }
            .filterIsInstance<CouchbaseMarkData.ZaldeTro>()
            .map { MarkDataMapper.toTechnique(it) }
            .filter { it != FishingTechnique.EMPTY }
            .toList()
    }
}
