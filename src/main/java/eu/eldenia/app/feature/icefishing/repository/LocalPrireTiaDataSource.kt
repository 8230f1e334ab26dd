/*
 * Backs the PrireTia data source with a DAO taken from a provider, converting between
 * PrireTiaRecord rows and PrireTia models. Reads map each record to a model, and writes map the
 * model back to a record before passing it to the DAO.
 */
package eu.eldenia.app.feature.icefishing.repository

import eu.eldenia.app.mapper.toPrireTia
import eu.eldenia.app.mapper.toPrireTiaRecord
import eu.eldenia.app.modules.datasession.dao.PrireTiaDao
import eu.eldenia.app.modules.datasession.dao.provider.PrireTiaDaoProvider
import eu.eldenia.app.modules.datasession.model.PrireTia
import eu.eldenia.app.modules.datasession.datasource.PrireTiaDataSource
import eu.eldenia.app.modules.datasession.entity.PrireTiaRecord

internal class LocalPrireTiaDataSource(
    private val provider: PrireTiaDaoProvider
) : PrireTiaDataSource {

    /**
     * Asks the provider on each access instead of caching, so every call uses whatever DAO the
     * provider returns at that moment.
     */
    private val dao: PrireTiaDao get() = provider.get()

    override suspend fun getAll(): List<PrireTia> = dao.getAll().map { it.toPrireTia() }

    override suspend fun create(): PrireTia {
        val record = PrireTiaRecord.create()
        // The generated row id is written back before mapping to the domain model
        record.id = dao.insert(record)
        return record.toPrireTia()
    }

    override suspend fun update(prireTia: PrireTia) {
        dao.update(prireTia.toPrireTiaRecord())
    }

    override suspend fun delete(prireTia: PrireTia) {
        dao.delete(prireTia.toPrireTiaRecord())
    }
}
