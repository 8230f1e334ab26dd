/*
 * Binds the package manager, download, file, region and repository implementations to their
 * interfaces, and supplies the package database and its DAOs. Two database factories are bound
 * under the @Secure and @Default qualifiers. The database itself is built from the @Default
 * factory, and each DAO is taken from a database obtained through that provider.
 */
package eu.eldenia.app.feature.triton.injection

import dagger.Binds
import dagger.Module
import dagger.Provides
import eu.eldenia.app.feature.triton.packages.CartoRegionsProvider
import eu.eldenia.app.feature.triton.packages.DownloadManager
import eu.eldenia.app.feature.triton.packages.DownloadManagerImpl
import eu.eldenia.app.feature.triton.packages.ExternalRegionsProvider
import eu.eldenia.app.feature.triton.packages.PackageFileManager
import eu.eldenia.app.feature.triton.packages.PackageFileManagerImpl
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.app.feature.triton.packages.PackagesRepository
import eu.eldenia.app.feature.triton.packages.PackagesRepositoryImpl
import eu.eldenia.app.feature.triton.packages.TritonPackageManager
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabaseFactory
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao
import eu.eldenia.app.feature.triton.packages.database.room.SecurePackageManagerDatabaseFactory
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory

@Module
internal abstract class TritonPackagesModule private constructor() {
    @Binds
    internal abstract fun bindPackageManager(packageManager: TritonPackageManager): PackageManager

    @Binds
    internal abstract fun bindDownloadManager(manager: DownloadManagerImpl): DownloadManager

    @Binds
    internal abstract fun bindPackageFileProvider(manager: PackageFileManagerImpl): PackageFileManager

    /**
     * Requests for ExternalRegionsProvider are served by CartoRegionsProvider.
     */
    @Binds
    internal abstract fun bindCartoRegionsProvider(provider: CartoRegionsProvider): ExternalRegionsProvider

    @Binds
    internal abstract fun bindPackageRepository(repository: PackagesRepositoryImpl): PackagesRepository

    @Binds
    @Secure
    internal abstract fun bindSecurePackageManagerDatabaseFactory(factory: SecurePackageManagerDatabaseFactory): PackageManagerDatabaseFactory

    @Binds
    @Default
    internal abstract fun bindSimplePackageManagerDatabaseFactory(factory: SimplePackageManagerDatabaseFactory): PackageManagerDatabaseFactory

    companion object {
        /**
         * providePackageInfoDatabase carries no scope here, so each DAO injection calls it, and
         * therefore factory.create(), again.
         */
        @Provides
        internal fun providePackagesDao(database: PackageManagerDatabase): PackagesDao {
            return database.packagesDao()
        }

        @Provides
        internal fun provideRegionsDao(database: PackageManagerDatabase): RegionsDao {
            return database.regionsDao()
        }

        @Provides
        internal fun provideMetadataDao(database: PackageManagerDatabase): MetadataDao {
            return database.metadataDao()
        }

        @Provides
        internal fun providePackageInfoDatabase(@Default factory: PackageManagerDatabaseFactory): PackageManagerDatabase {
            return factory.create()
        }
    }
}
