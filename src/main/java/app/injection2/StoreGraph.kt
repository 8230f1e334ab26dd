package app.injection2

import android.content.Context
import android.location.Geocoder
import app.data.LocalRepository
import app.database4.CouchbaseDatabase
import app.database4.DatabaseListener
import app.devices.ScanRepository
import app.di.factories3.DataModule
import app.geocoding.AddressGeocoder
import app.marks2.StateProvider
import app.scan.delete.GetAllScans
import eu.eldenia.app.feature.weather.repository.datasource.places.PlacesDataSource
import eu.eldenia.app.feature.weather.repository.datasource.places.couchbase.CouchbasePlaceMapperImpl_Factory
import eu.eldenia.app.feature.weather.repository.datasource.places.couchbase.CouchbasePlacesDataSource_Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import marks.MarksRepository
import persistence.marks.ArchiveStore
import persistence.marks.MarkStore
import persistence.marks.SettingsStore

/**
 * The document store's part of the component: the app's one database, its change
 * tracker, and the repositories of scans, marks and saved weather places over them, each made
 * once, by DataModule and the factories beside it. The component holds one.
 */
class StoreGraph(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    val database: CouchbaseDatabase by lazy { DataModule.provideDeeperCouchbase(context) }

    val databaseListener: DatabaseListener by lazy { DataModule.provideDatabaseListener(database) }

    val localRepository: LocalRepository by lazy {
        DataModule.provideLocalRepository(dispatcher, database, databaseListener)
    }

    val scanRepository: ScanRepository by lazy {
        DataModule.provideScanRepository(context, GetAllScans(localRepository))
    }

    val marksRepository: MarksRepository by lazy {
        StateProvider.create(dispatcher, MarkStore(database), ArchiveStore(database), SettingsStore(database), databaseListener)
    }

    val placesDataSource: PlacesDataSource by lazy {
        CouchbasePlacesDataSource_Factory.newInstance(
            MarkStore(database),
            CouchbasePlaceMapperImpl_Factory.newInstance(AddressGeocoder(Geocoder(context))),
        )
    }
}
