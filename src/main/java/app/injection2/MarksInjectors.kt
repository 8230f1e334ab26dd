package app.injection2

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.files.FileInfo
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import app.location2.PreferenceDateTimeSource
import app.network2.Directory
import com.rallevia.ui.MapView
import core.injection.BaseActivityInjector
import eu.eldenia.app.utils.permission.PermissionManager
import dagger.android.support.DaggerFragment
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.lakecard.presentation.WebViewActivity
import eu.eldenia.app.mark.MarkSharedViewModel
import eu.eldenia.app.mark.MarksActivity
import eu.eldenia.app.mark.details.MarkReviewFragment
import eu.eldenia.app.mark.details.MarkReviewViewModel
import eu.eldenia.app.mark.details.edit.MarkEditFragment
import eu.eldenia.app.mark.details.edit.MarkEditViewModel
import eu.eldenia.app.mark.gallery.fullscreen.MarkGalleryFragment
import eu.eldenia.app.mark.gallery.fullscreen.MarkGalleryViewModel
import eu.eldenia.app.mark.zaldetro.ZaldeTroReviewFragment
import eu.eldenia.app.mark.zaldetro.ZaldeTroReviewViewModel
import eu.eldenia.app.mark.zaldetro.edit.ZaldeTroEditFragment
import eu.eldenia.app.mark.zaldetro.edit.ZaldeTroEditViewModel
import java.io.File
import java.util.WeakHashMap
import javax.inject.Provider
import kotlin.reflect.KMutableProperty1
import com.rallevia.components.Options
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapViewModel
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.app.mark.location.edit.MarkLocationEditViewModel
import eu.eldenia.map.MapView2
import eu.eldenia.app.mark.zaldetro.edit.lannelix.LanneLixFragment
import eu.eldenia.app.mark.zaldetro.edit.lannelix.LanneLixViewModel
import eu.eldenia.features.marks.data.database.FishingDatabase
import eu.eldenia.app.mark.location.view.MarkLocationReviewFragment
import eu.eldenia.app.mark.location.view.MarkLocationReviewViewModel
import app.location2.LanguageManager
import app.location2.ResourceProvider2
import app.marks2.FishMarksRepository
import app.mirera.FishingDatabaseModule
import app.repository.FishRepository
import fishes.FishSearchViewModel
import fishes.FishesFragment
import fishes.StringResourceProvider
import kotlinx.coroutines.Dispatchers
import persistence.marks.MarkSearchRepository
import persistence.marks.MarkStore
import persistence.marks.ZaldeTroFishIdSource
import marks.MarksRepository
import viewmodel.ViewModelFactory
import app.async.UnitsFetcherImpl
import app.contests.ContestApiProvider
import app.contests.PreferencesProvider
import app.contests.SummaryProvider
import app.contests.di.ContestsModule
import app.contests.repository.FourArgBindFactory
import app.geocoding.AddressGeocoder
import app.location2.PromotionPreferences
import app.marks5.FishingBaitMapper
import app.marks5.FishingBaitsFragment
import app.marks5.MarkMembersInjector
import app.marks5.MarksViewModel
import app.units2.TextLabels
import app.zaldetro.ui2.ZaldeTroEditViewModel as CatchEditViewModel
import android.location.Geocoder
import android.preference.PreferenceManager
import eu.eldenia.core.enums.Units
import imaging.ScaleImage
import app.zaldetro.ui2.MarkEditFragment as CatchEditFragment

/**
 * The marks screen: MarksActivity and the fragments of its graph (the review of a place and of a
 * catch, the edit of a place and of a catch, the full-screen gallery of its photos, the catch's
 * fish search and technique list over the fishing database, the location review and edit over
 * the map fragment), their view models over the component's marks store
 * (StoreGraph.marksRepository), one MarkSharedViewModel and one map view model for the
 * activity's fragments and the map engine's view for each gallery; and the lake card's 3D web
 * view. StartInjectors.register calls `MarksInjectors.register(component)`.
 */
object MarksInjectors {
    private val fishingDatabases = WeakHashMap<SubcomponentFactories, FishingDatabase>()

    /** The fishing database, one a component: each opening replaces its file from the asset. */
    @JvmStatic
    fun fishingDatabase(component: SubcomponentFactories): FishingDatabase = synchronized(fishingDatabases) {
        fishingDatabases.getOrPut(component) { FishingDatabaseModule.provideFishingDatabase(component.application) }
    }

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        val fishingDatabase by lazy { fishingDatabase(component) }
        val fishes: FishRepository by lazy { fishRepository(component, fishingDatabase) }
        component.bind(MarksActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(WebViewActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(MarkReviewFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext()
            fragment.viewModel = viewModel(fragment) {
                MarkReviewViewModel(context.applicationContext, component.storeGraph.marksRepository, photoSource(context))
            }
            fragment.mapView = MapView(context, null)
            fragment.sharedViewModel = sharedViewModel(fragment)
        }
        component.bind(ZaldeTroReviewFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext()
            fragment.viewModel = viewModel(fragment) {
                ZaldeTroReviewViewModel(context.applicationContext, component.storeGraph.marksRepository, photoSource(context))
            }
            fragment.mapView = MapView(context, null)
            fragment.sharedViewModel = sharedViewModel(fragment)
        }
        bindEdit(component, MarkEditFragment::viewModel, MarkEditFragment::mapView, MarkEditFragment::sharedViewModel,
            MarkEditFragment::permissionManager, ::MarkEditViewModel)
        bindEdit(component, ZaldeTroEditFragment::viewModel, ZaldeTroEditFragment::mapView, ZaldeTroEditFragment::sharedViewModel,
            ZaldeTroEditFragment::permissionManager) { context, marks, formatter, photos, source ->
            ZaldeTroEditViewModel(context, marks, formatter, photos, source, fishes)
        }
        // The catch edit of the scan review and of the catch review (app/zaldetro/ui2), and its
        // bait search.
        component.bind(CatchEditFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            fragment.viewModelFactory = ViewModelFactory(mapOf(CatchEditViewModel::class.java to Provider { catchEditViewModel(component, context, fishes, fishingDatabase) }))
            fragment.permissionManager = app.permissions.PermissionManager(context, PromotionPreferences(context))
        }
        component.bind(FishingBaitsFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            val baits = app.baits.BaitsRepository(FishingDatabaseModule.provideCatchDao(fishingDatabase), LanguageManager.getLanguage(), component.storeGraph.marksRepository)
            MarkMembersInjector.injectField(fragment, ViewModelFactory(mapOf(MarksViewModel::class.java to Provider { MarksViewModel(FishingBaitMapper(ResourceProvider2(context)), baits) })))
        }
        component.bind(FishesFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val titles = StringResourceProvider(ResourceProvider2(fragment.requireContext().applicationContext))
            fragment.viewModelFactory = ViewModelFactory(mapOf(FishSearchViewModel::class.java to Provider { FishSearchViewModel(fishes, titles) }))
        }
        component.bind(MarkLocationEditFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.mapViewModel = mapViewModel(fragment)
            fragment.sharedViewModel = sharedViewModel(fragment)
            fragment.viewModel = viewModel(fragment) { MarkLocationEditViewModel() }
        }
        component.bind(MarkLocationReviewFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.mapViewModel = mapViewModel(fragment)
            fragment.viewModel = viewModel(fragment) { MarkLocationReviewViewModel(component.storeGraph.marksRepository) }
        }
        component.bind(LanneLixFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.sharedViewModel = sharedViewModel(fragment)
            fragment.viewModel = viewModel(fragment) {
                LanneLixViewModel(FishingDatabaseModule.provideMarkDao(fishingDatabase), LanguageManager.getLanguage())
            }
        }
        component.bind(DeeperMapFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.factory = mapViewModelFactory
            fragment.mapView = MapView2(fragment.requireContext())
        }
        component.bind(MarkGalleryFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val formatter = DateFormatter2(PreferenceDateTimeSource(fragment.requireContext().applicationContext))
            fragment.viewModel = viewModel(fragment) { MarkGalleryViewModel(formatter, DateFormatBase.ParsingFormat) }
        }
    }

    /**
     * The fish species of the fishing database (made anew from its asset, once a component: see
     * register) in the
     * app's language, and the fishes of the user's own catches in the marks store.
     */
    internal fun fishRepository(component: SubcomponentFactories, database: FishingDatabase): FishRepository {
        return FishMarksRepository(
            Dispatchers.IO,
            MarkSearchRepository(FishingDatabaseModule.provideAttributeDao(database)),
            ZaldeTroFishIdSource(MarkStore(component.storeGraph.database)),
            LanguageManager,
        )
    }

    /** The catch edit's view model for a screen outside the marks screen (the scan review's sheet). */
    @JvmStatic
    fun catchEditViewModel(component: SubcomponentFactories, context: Context): CatchEditViewModel {
        val database = fishingDatabase(component)
        return catchEditViewModel(component, context, fishRepository(component, database), database)
    }

    /**
     * The catch edit's view model: the marks store, the fishing database's fishes, baits and
     * techniques in the app's language, the user's units, the photos folder, the contest entries
     * (ContestsInjectors.markContests' repository; a contest catch is sent again through the
     * contests' ContestMarkUseCase, which the contests' component does not wire yet).
     */
    private fun catchEditViewModel(component: SubcomponentFactories, context: Context, fishes: FishRepository, database: FishingDatabase): CatchEditViewModel {
        val application = component.application
        val language = LanguageManager.getLanguage()
        val contestEntries = FourArgBindFactory.newInstance(
            Dispatchers.IO,
            ContestApiProvider.createContestRepository(ContestsModule.provideContestApi(application.okHttpClient)),
            SummaryProvider.createSummary(ContestsModule.provideContestPeriodDao(ContestsInjectors.database(application))),
            PreferencesProvider.createPreferences(PreferenceManager.getDefaultSharedPreferences(application)),
        )
        val units = UnitsFetcherImpl(component.userSettings)
        val contests = contests.ContestsInteractors(contestEntries) {
            ContestsInjectors.interactors(application, ContestsInjectors.repository(component), units).contestMarkUseCase
        }
        // UnitLabelProvider's labels (it stays out): the weight's unit as title, the length's as subtitle.
        val labels = unitLabels(component)
        return CatchEditViewModel(
            DateFormatter2(PreferenceDateTimeSource(context)),
            ScaleImage(context, Directory(context).getImagesDirectory()),
            units,
            markrepository.MarksRepository(component.storeGraph.marksRepository),
            markrepository.FishRepository(fishes),
            markrepository.BaitsRepository(FishingDatabaseModule.provideCatchDao(database), language),
            markrepository.SearchRepository(FishingDatabaseModule.provideMarkDao(database), language),
            WorkInjectors.photoFileManager(context),
            AddressGeocoder(Geocoder(context)),
            ResourceProvider2(context),
            contests,
            labels,
        )
    }

    /** A mark's photo as the galleries load it: its file in the app's photos folder. */
    @JvmStatic
    fun photoSource(context: Context): (FileInfo) -> String {
        val directory = Directory(context.applicationContext)
        return { file -> Uri.fromFile(File(directory.path, file.fileId)).toString() }
    }

    /**
     * Binds a mark's edit screen (a place's or a catch's), which both take the same inputs: the
     * fragment's own injector, its view model (made by [create] from the same parts), the map
     * engine's view, the marks screen's shared view model and a permission manager.
     */
    private inline fun <reified F : DaggerFragment, reified T : ViewModel> bindEdit(
        component: SubcomponentFactories,
        viewModelField: KMutableProperty1<F, T>,
        mapViewField: KMutableProperty1<F, MapView>,
        sharedViewModelField: KMutableProperty1<F, MarkSharedViewModel>,
        permissionManagerField: KMutableProperty1<F, PermissionManager>,
        crossinline create: (Context, MarksRepository, DateFormatter2, File, (FileInfo) -> String) -> T,
    ) = component.bind(F::class.java) { fragment ->
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        val context = fragment.requireContext().applicationContext
        viewModelField.set(fragment, viewModel(fragment) {
            create(
                context,
                component.storeGraph.marksRepository,
                DateFormatter2(PreferenceDateTimeSource(context)),
                Directory(context).getImagesDirectory(),
                photoSource(context),
            )
        })
        mapViewField.set(fragment, MapView(fragment.requireContext(), null))
        sharedViewModelField.set(fragment, sharedViewModel(fragment))
        permissionManagerField.set(fragment, PermissionManager())
    }

    /**
     * The map of the marks screen's location screens, kept by the activity, shared with the map
     * fragment that they show; positions go to the map in the map engine's base projection.
     */
    private val mapViewModelFactory =
        ViewModelFactory(mapOf(DeeperMapViewModel::class.java to Provider { DeeperMapViewModel(Options().baseProjection) }))

    private fun mapViewModel(fragment: Fragment): DeeperMapViewModel =
        ViewModelProvider(fragment.requireActivity(), mapViewModelFactory)[DeeperMapViewModel::class.java]

    /** The marks screen's one shared view model, kept by the activity. */
    private fun sharedViewModel(fragment: Fragment): MarkSharedViewModel =
        ViewModelProvider(fragment.requireActivity())[MarkSharedViewModel::class.java]

    private inline fun <reified T : ViewModel> viewModel(fragment: Fragment, crossinline create: () -> T): T =
        ViewModelProvider(fragment, ViewModelFactory(mapOf(T::class.java to Provider { create() })))[T::class.java]

    /** The weight's unit (title) and the length's (subtitle) in the user's units, as the catch edit labels them. */
    internal fun unitLabels(component: SubcomponentFactories) = object : TextLabels {
        override fun getTitle() = if (component.userSettings.getUnits() == Units.METRIC) "kg" else "lb"
        override fun getSubtitle() = if (component.userSettings.getUnits() == Units.METRIC) "cm" else "in"
    }
}
