/*
 * Builds curried factories that turn an open scan session database into a ready
 * ScanSessionRepositoryImpl. The dispatcher is bound first. Each later call with a database
 * creates new wrappers, so nothing but the dispatcher is shared between databases.
 */
package app.storage2

import app.data.database.DaoEntityRepository
import app.data.database.DatabaseFacade
import app.database3.IceFishingHoleDao
import app.priretia.repo.PrireTiaRepository
import app.priretia.repo.ScanSessionRepositoryImpl
import eu.eldenia.app.storage.data.database.ScanSessionDatabase
import kotlinx.coroutines.CoroutineDispatcher

object DaoRepositoryFactories {
    internal fun daoRepositoryFactory(bgDispatcher: CoroutineDispatcher) = { dao: IceFishingHoleDao ->
        val prireTiaDao = DaoEntityRepository(dao)
        PrireTiaRepository(
            dispatcher = bgDispatcher,
            dataSource = prireTiaDao,
        )
    }

    internal fun scanSessionRepositoryFactory(dispatcher: CoroutineDispatcher): (ScanSessionDatabase) -> ScanSessionRepositoryImpl {
        // Built once per dispatcher and reused for every database passed to the returned function.
        val daoRepository = daoRepositoryFactory(dispatcher)
        return { database: ScanSessionDatabase ->
            val databaseFacade =
                DatabaseFacade(
                    database.tagDao(),
                    database.noteDao(),
                    database.syncDao(),
                    database.layerDao(),
                    database.uploadDao(),
                    database.settingDao(),
                )
            // The photo DAO goes through the PrireTia path, wrapped in DaoEntityRepository, while
            // the six other DAOs go into the facade.
            ScanSessionRepositoryImpl(
                dispatcher = dispatcher,
                localScanSessionDataSource = databaseFacade,
                prireTiaRepository =
                    daoRepository(
                        database.photoDao(),
                    ),
            )
        }
    }
}
