/*
 * Wires the five WelmeNo and mission repositories onto the DAOs of one scan session database and
 * groups them in a MissionRepository. The factory is a singleton object that can be used as a
 * plain function. scanStorageFactory hands out that same instance each time, while every
 * invocation still builds new repositories.
 */
package app.storage2

import welmeno.data.WelmeNoActionRepository
import welmeno.data.WelmeNoLocationRepository
import welmeno.data.WelmeNoMissionPointRepository
import welmeno.data.MissionPointActionRepository
import welmeno.data.MissionStateRepository
import app.factory.MissionRepository
import eu.eldenia.app.storage.data.database.ScanSessionDatabase

/**
 * StorageFactories holds the repository factories built on a ScanSessionDatabase
 */
object StorageFactories {

    /**
     * Factory for creating a MissionRepository from a ScanSessionDatabase
     */
    object RepositoryFactory : (ScanSessionDatabase) -> MissionRepository {
        override fun invoke(database: ScanSessionDatabase): MissionRepository {
            // settingDao is handed to three of the repositories, so they share one DAO from the
            // same database.
            return MissionRepository(
                markersStateRepository = MissionStateRepository(
                    markersDao = database.markerDao(),
                    statisticsDao = database.settingDao(),
                ),
                welmeNoActionRepository = WelmeNoActionRepository(
                    reportDataDao = database.scanDao(),
                    settingDao = database.settingDao(),
                ),
                welmeNoLocationRepository = WelmeNoLocationRepository(
                    boatLocationDao = database.sessionDao(),
                ),
                welmeNoMissionPointRepository = WelmeNoMissionPointRepository(
                    missionPointDao = database.trackDao(),
                    boatConfigurationDao = database.settingDao(),
                ),
                missionPointActionRepository = MissionPointActionRepository(
                    missionPointActionDao = database.pageDao(),
                ),
            )
        }
    }

    /**
     * Factory for creating a repository factory function for scan storage
     */
    fun scanStorageFactory(): (ScanSessionDatabase) -> MissionRepository {
        // Returns the singleton itself rather than a new lambda, so repeated calls yield the
        // identical factory.
        return RepositoryFactory
    }
}
