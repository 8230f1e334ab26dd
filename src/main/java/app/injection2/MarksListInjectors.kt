/*
 * Wires the catches list screen by hand. register binds member injectors for the activity and its
 * two fragments, and each fragment gets a ViewModelFactory from viewModelFactory. Per-component
 * state sits in two WeakHashMaps keyed by the component, each read and filled under a lock on the
 * map itself. Every viewModelFactory call builds new use cases, but the filter store they read and
 * write comes from the one shared entry for that component. This is why a filter saved on the
 * filter screen is what the list reads back.
 */
package app.injection2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.factory.main.DistanceToLocationUseCaseImpl
import app.factory.main.FishLookupUseCaseImpl
import app.factory.main.MarkFilterStateUseCase
import app.factory.main.MarkSummaryLoader
import app.factory.main.MarksLoader
import app.factory.main.PlacesLoader
import app.factory.main.SavePlaceUseCaseImpl
import app.fishing.filter.FieldInjector
import app.fishing.filter.FilterViewModel
import app.fishing.filter.MarksFilterFragment
import app.fishing.filter.ServiceFactory
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.location2.ResourceProvider2
import app.location5.ModelSelector
import app.location5.SelectorProvider
import app.marks.MarksInjector
import app.marks.MarksListFragment
import app.marks.MarksPresenterFactory
import app.marks.MarksViewModel
import app.marks2.FishMarksRepository
import app.mirera.FishingDatabaseModule
import app.mirera.MarksListActivityMembersInjector
import app.result.Result
import app.settings.source.AppSettingsSource
import app.ui.format.MeasureFormatter
import app.ui.format.ResourceProvider as LengthWeightMapper
import baits.BaitsRepository
import coil.disk.DiskCache
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.features.marks.presentation.MarksListActivity
import java.util.WeakHashMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import persistence.marks.FilterRepository
import persistence.marks.MarkQueryRepository
import persistence.marks.MarkSearchRepository
import persistence.marks.MarkStore
import persistence.marks.ZaldeTroFishIdSource
import viewmodel.ViewModelFactory

/**
 * The catches/places list: MarksListActivity, its list fragment and the filter over it,
 * both view models (kept by the activity) over the component's marks store, the marks filter kept
 * in the user's settings, the fishes and baits of the fishing database, and the phone's distance
 * to a place. The side menu starts the list; StartInjectors.register calls
 * `MarksListInjectors.register(component)`.
 */
object MarksListInjectors {
    /**
     * Holds one disk cache per component. getOrPut makes it on the first activity injection, and
     * later activities injected by the same component get that same instance.
     */
    private val imageCaches = WeakHashMap<SubcomponentFactories, DiskCache>()

    /** The filter that the list and the filter screen share, and the fishing database: one a component. */
    private class Shared(component: SubcomponentFactories) {
        // Built eagerly when the Shared entry is created. Every factory built from the same
        // component then reads and writes this one FilterRepository.
        val filterStore = FilterRepository(AppSettingsSource(component.userSettings))
        // By lazy defers opening the database until first read, and its default synchronized mode
        // gives every reader one instance. viewModelFactory reads it straight away while building
        // the fish lookup, so in practice it opens on the first fragment injection.
        val fishingDatabase by lazy { MarksInjectors.fishingDatabase(component) }
    }

    /**
     * Guarded by synchronized(shared) in viewModelFactory, so two fragments injected at once for
     * one component cannot each build their own Shared and split the filter.
     */
    private val shared = WeakHashMap<SubcomponentFactories, Shared>()

    /**
     * Each fragment binding calls viewModelFactory anew, so the list and the filter fragments get
     * separate use-case objects over the same per-component filter store and database.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(MarksListActivity::class.java) { activity ->
            activity.androidInjector = component.androidInjector
            MarksListActivityMembersInjector.injectHttpClient(activity, component.application.okHttpClient)
            // Locks the map because WeakHashMap is not synchronized and the check-then-put in
            // getOrPut must not interleave with another injection.
            MarksListActivityMembersInjector.injectFactory(activity, synchronized(imageCaches) {
                imageCaches.getOrPut(component) {
                    DiskCache.Builder().directory(component.application.cacheDir.resolve("marks_image_cache")).build()
                }
            })
        }
        component.bind(MarksListFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            MarksInjector.injectDelegate(fragment, viewModelFactory(component))
        }
        component.bind(MarksFilterFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            FieldInjector.injectField(fragment, viewModelFactory(component))
        }
    }

    /** The list's and the filter's view models, over one set of use cases. */
    @JvmStatic
    fun viewModelFactory(component: SubcomponentFactories): ViewModelFactory {
        val application = component.application
        val marks = component.storeGraph.marksRepository
        val settings = AppSettingsSource(component.userSettings)
        val resources = ResourceProvider2(application)
        val getAllCatches = MarksLoader(marks)
        val getAllPlaces = MarkSummaryLoader(marks)
        val getDistance = DistanceToLocationUseCaseImpl(component.phoneLocation, component.userSettings)
        // Only the filter store and the fishing database come from the shared entry. Everything
        // else in this method is new on every call.
        val graph = synchronized(shared) { shared.getOrPut(component) { Shared(component) } }
        val filterStore = graph.filterStore
        val getMarkFilter = PlacesLoader(filterStore)
        val setMarkFilter = SavePlaceUseCaseImpl(filterStore)
        val getFishName = FishLookupUseCaseImpl(
            FishMarksRepository(
                Dispatchers.IO,
                MarkSearchRepository(FishingDatabaseModule.provideAttributeDao(graph.fishingDatabase)),
                ZaldeTroFishIdSource(MarkStore(component.storeGraph.database)),
                LanguageManager,
            )
        )
        // The query repository and its DAO are rebuilt, and the language is read, on each bait
        // fetch. A language change after the factory was built therefore shows in later fetches.
        val baits = BaitsRepository {
            Result.resultOf {
                MarkQueryRepository(FishingDatabaseModule.provideCatchDao(graph.fishingDatabase)).fetchBaits(LanguageManager.getLanguage())
            }
        }
        // The distance filter is offered while the app may read the phone's location.
        val locationStatus = SelectorProvider {
            // The permission is checked on each call of the selector, not once, so a grant given
            // after the factory is built takes effect without rebuilding it. A
            // coarse-location-only grant falls to Fallback.
            when (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PackageManager.PERMISSION_GRANTED -> ModelSelector.Alternative.INSTANCE
                else -> ModelSelector.Fallback.INSTANCE
            }
        }
        val getMarkFilterSettings = MarkFilterStateUseCase(
            locationStatus, getMarkFilter, getAllCatches, getAllPlaces, getFishName, getDistance,
            resources, settings, baits, DateFormatBase.ParsingFormat,
        )
        // MarksViewModel hands the catch's length in metres; MeasureFormatter reads millimetres.
        val measureFormatter = MeasureFormatter(settings)
        // Every LengthWeightMapper member is delegated to measureFormatter except formatLength,
        // which scales first. For example, 0.45 metres becomes 450f before formatting.
        val lengthWeightMapper = object : LengthWeightMapper by measureFormatter {
            override fun formatLength(value: Float) = measureFormatter.formatLength(value * 1000f)
        }
        // Each Provider builds a new view model whenever the factory is asked. Both view models
        // receive the same getMarkFilterSettings, getMarkFilter and setMarkFilter instances from
        // this call.
        return ViewModelFactory(mapOf(
            MarksViewModel::class.java to Provider {
                MarksPresenterFactory.provideMarksPresenter(
                    getAllCatches, getAllPlaces, getDistance, settings, getMarkFilterSettings, getMarkFilter,
                    setMarkFilter, resources, DateFormatter2(PreferenceDateTimeSource(application)),
                    lengthWeightMapper, marks,
                )
            },
            FilterViewModel::class.java to Provider {
                ServiceFactory.newInstance(getMarkFilterSettings, getMarkFilter, setMarkFilter, settings)
            },
        ))
    }
}
