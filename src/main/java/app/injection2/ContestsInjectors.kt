package app.injection2

import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import app.agreement2.AgreementStatus
import app.async.ActionFactory
import app.labels.AgreementMapper
import app.auth2.GetStoredAgreement
import app.async.SuspendAction
import app.contests.AssetProvider
import app.contests.ContestApiFactory
import app.contests.ContestApiProvider
import app.contests.ContestCacheProvider
import app.contests.ContestListProvider
import app.contests.ContestLocalProvider
import app.contests.ContestPageProvider
import app.contests.ContestProvider
import app.contests.ContestRemoteProvider
import app.contests.ContestStatsProvider
import app.contests.PreferencesProvider
import app.contests.SummaryProvider
import app.contests.popup.CynoLioViewModel as WhatsNewViewModel
import app.contests.popup.FragmentInjector
import app.contests.popup.LocalizedVideoUrlProvider
import app.contests.popup.RouteFactory
import app.contests.popup.WhatsNewFragment
import app.contests.di.ContestsModule
import app.contests.domain.ContestsRepository
import app.contests.repository.FourArgBindFactory
import app.contests.repository.TwelveArgFactory
import app.contests2.AgreementCheckerFactory
import app.contests2.ComponentProvider
import app.contests2.ContestIdLookupFactory
import app.contests2.EncoderProvider
import app.contests2.FactoryProvider
import app.contests2.ContestNamesFactory
import app.contests2.ContestsInteractors
import app.contests2.GetContestPeriodsImplFactory
import app.contests2.GetContests
import app.contests2.GetUnreadFeedCount
import app.contests2.GetUserContests
import app.contests2.GetTrophy
import app.contests2.GetMarkContestsImpl
import app.contests2.MapperProvider
import app.contests2.ObserveContestsConfig
import app.contests2.SessionProvider
import app.contests2.UpdateAppInfoInteractorImplFactory
import app.country3.PreferencesStore
import app.country3.PreferencesStoreFactory
import app.di.factories.CynoLioFragment
import contests.selection.ui.SimpleSelectionFragment
import app.effect.TrophyCytaNiaFragment
import app.geocoding.AddressGeocoder
import app.geocoding.DistanceFormatter
import app.location.ValroVanItemMapper
import app.location2.LanguageManager
import app.location2.LocationDistanceProvider
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.location5.LocationSource
import app.network2.ApplicationInfo2
import app.network2.ClearAgreements
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import app.settings2.UserSettings
import app.trophy.TrophyViewModelProvider
import app.units.LengthUnit
import coil.disk.DiskCache
import contests.selection.CountrySelectionItemFactory
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment_MembersInjector
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListViewModel
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListViewModel_Factory
import eu.eldenia.features.contests.data.database.ContestsDatabase
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.contests.presentation.LeaderboardActivity
import formatting.DateTimeMapper
import formatting.LocalizedDateTimeFormatter
import formatting.MapModel
import formatting.TrophyFormatter
import android.location.Geocoder
import java.util.WeakHashMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import network.http.ClientFactory
import okhttp3.OkHttpClient
import sonar.repository.DepthSampleRepository
import valrovan.repository.TrackerProvider
import viewmodel.ViewModelFactory
import waterinfo.WaterInfoRepository
import waterinfo.WaterSearchRepository

/**
 * The contests: one contests repository for the app (the contest service on the app's client, the
 * contests database and the bundled contests), the contest interactors over it, and the contest
 * screens. StartInjectors.register calls `ContestsInjectors.register(component)`;
 * the board and the trophy sneak peek come in through [registerBoards], over the user's settings,
 * the country preferences, the phone's location, the waters service and the date format setting.
 */
object ContestsInjectors {
    private val repositories = WeakHashMap<SubcomponentFactories, ContestsRepository>()
    private val databases = WeakHashMap<Context, ContestsDatabase>()
    private val imageCaches = WeakHashMap<SubcomponentFactories, DiskCache>()

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(LeaderboardActivity::class.java) { activity ->
            activity.androidInjector = component.androidInjector
            activity.httpClient = component.application.okHttpClient
            // One disk cache a directory: every leaderboard shares the app's.
            activity.cache = synchronized(imageCaches) {
                imageCaches.getOrPut(component) {
                    DiskCache.Builder().directory(component.application.cacheDir.resolve("image_cache")).build()
                }
            }
        }
        component.bind(WaterTrophyListFragment::class.java) { fragment ->
            val feed = MapperProvider.wire(repository(component), networkAvailabilityTracker(component.application))
            WaterTrophyListFragment_MembersInjector.create(
                { component.androidInjector },
                {
                    ViewModelFactory(mapOf(WaterTrophyListViewModel::class.java to Provider { WaterTrophyListViewModel_Factory.newInstance(feed) }))
                },
            ).injectMembers(fragment)
        }
        // The contests' how-to popup (the board's join button, the lake card's how-to-share):
        // opening it keeps this version as the one whose popup was seen.
        component.bind(WhatsNewFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val application = component.application
            FragmentInjector.injectDependency(fragment, ViewModelFactory(mapOf(WhatsNewViewModel::class.java to Provider {
                RouteFactory.newInstance(
                    UpdateAppInfoInteractorImplFactory.newInstance(PromotionPreferences(application), ApplicationInfo2(application)),
                    LocalizedVideoUrlProvider(application, LanguageManager),
                )
            })))
        }
        val application = component.application
        registerBoards(
            component,
            ActionFactory.newInstance(component.userSettings),
            PreferencesStoreFactory.newInstance(application, LanguageManager),
            WeatherInjectors.phoneLocation(application),
            // Made when a trophy is first opened, since the app's client is set after this runs.
            lazy { waters(application, component.userSettings) }.let { waters -> Provider { waters.value } },
            LocalizedDateTimeFormatter(ResourceProvider2(application), PreferenceDateTimeSource(application)),
        )
    }

    /**
     * The water lookup over the waters service on the app's client; a search result's distance
     * is given in the user's units.
     */
    @JvmStatic
    fun waters(application: SonarApplication, settings: UserSettings): DepthSampleRepository {
        val client = ClientFactory.createHttpClient(ApplicationInfo2(application), application.okHttpClient)
        return TrackerProvider.create(
            Dispatchers.IO,
            WaterInfoRepository(client),
            WaterSearchRepository(client),
            ValroVanItemMapper(LocationDistanceProvider(DistanceFormatter(settings, LengthUnit.MetersLengthUnit()))),
            AddressGeocoder(Geocoder(application)),
        )
    }

    /**
     * The contest board (CynoLioFragment) and the trophy sneak peek, over the app's contest
     * interactors: units is the user's preferred units, countries the country preferences,
     * phoneLocation the phone's location and waters gives the water lookup.
     */
    @JvmStatic
    fun registerBoards(
        component: SubcomponentFactories,
        units: SuspendAction,
        countries: PreferencesStore,
        phoneLocation: LocationSource,
        waters: Provider<DepthSampleRepository>,
        dateTimeMapper: DateTimeMapper,
    ) {
        val application = component.application
        val interactors = Provider { interactors(application, repository(component), units) }
        val formatter = Provider<MapModel> { TrophyFormatter(ResourceProvider2(application), dateTimeMapper) }
        val user = Provider<AgreementStatus> { application.userRepository }
        component.bind(CynoLioFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val contestStore = ContestStore(ClearAgreements(application))
            TrophyInjectors.injectCynoLio(
                fragment,
                Provider { countries },
                interactors,
                Provider { CountrySelectionItemFactory(contestStore, CountryFlagEmojiMapper()) },
                user,
                Provider { contestStore },
                Provider { CountryFlagEmojiMapper() },
                Provider { TrophyViewModelProvider.provide(formatter.get()) },
                Provider { SessionProvider.wire(repository(component), networkAvailabilityTracker(application)) },
                Provider { AddressGeocoder(Geocoder(application)) },
                Provider { phoneLocation },
            )
        }
        // The board's country list (a fragment result back to the board); it injects nothing more.
        component.bind(SimpleSelectionFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        }
        component.bind(TrophyCytaNiaFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            TrophyInjectors.injectTrophyCytaNia(fragment, interactors, formatter, user, waters)
        }
    }

    /** The app's one contests repository, made when a screen first asks for it. */
    @JvmStatic
    fun repository(component: SubcomponentFactories): ContestsRepository = synchronized(repositories) {
        repositories.getOrPut(component) { contestsRepository(component.application, component.application.okHttpClient) }
    }

    /** The contests database of the application (Room wants one instance a file). */
    @JvmStatic
    fun database(context: Context): ContestsDatabase = synchronized(databases) {
        databases.getOrPut(context.applicationContext) { ContestsModule.provideDatabase(context.applicationContext) }
    }

    /** The contests, their countries, periods and trophy feeds, from the contest service on [client]. */
    @JvmStatic
    fun contestsRepository(context: Context, client: OkHttpClient): ContestsRepository {
        val database = database(context)
        return TwelveArgFactory.newInstance(
            Dispatchers.IO,
            ContestsModule.provideRepository(database),
            AssetProvider.createAssetReader(context.assets),
            PreferencesProvider.createPreferences(PreferenceManager.getDefaultSharedPreferences(context)),
            ContestApiFactory.createApi(ContestsModule.provideContestApi(client)),
            ContestProvider.createContest(ContestsModule.provideContestFeedDao(database)),
            ContestLocalProvider.createLocal(ContestsModule.provideContestCountryDao(database)),
            ContestListProvider.createList(ContestsModule.provideContestCategoryDao(database)),
            ContestCacheProvider.createCache(ContestsModule.provideCategoryAttributeDao(database)),
            ContestPageProvider.createPage(ContestsModule.provideAttributeValueDao(database)),
            ContestRemoteProvider.createRemote(ContestsModule.provideContestPeriodBaseDao(database)),
            ContestStatsProvider.createStats(ContestsModule.provideContestCountryUnreadFeedDao(database)),
        )
    }

    /**
     * The contest interactors over [repository], with the user's preferred [units]; whether a mark
     * is shared and a mark's contests are read from [markContests]. The sources of
     * ComponentProvider that nothing in the build implements yet stay empty (null).
     */
    @JvmStatic
    fun interactors(application: SonarApplication, repository: ContestsRepository, units: SuspendAction): ContestsInteractors {
        val summaries = SummaryProvider.createSummary(ContestsModule.provideContestPeriodDao(database(application)))
        val markContests = markContests(application)
        return ComponentProvider.wire(
            null, null, null, null, null,
            FactoryProvider.wire(repository), ContestIdLookupFactory.newInstance(repository), null, null, null,
            GetContestPeriodsImplFactory.newInstance(repository), null, summaries, null, null,
            null, null, null, null, null,
            null, null, null, units, AgreementCheckerFactory.newInstance(markContests),
            null, null, null, null, null,
            markContests, null, null, null, ContestNamesFactory.newInstance(repository),
            null, EncoderProvider.wire(repository),
            ObserveContestsConfig(repository), GetUnreadFeedCount(repository), GetContests(repository),
            GetUserContests(repository, application.userRepository), GetTrophy(repository),
            GetStoredAgreement(AccountsInjectors.agreementsStore(application), AgreementMapper()),
        )
    }

    /**
     * The contests that a mark (by its document id) is entered in: the user's contest entries from
     * the contest service on the app's client, kept in the contests database.
     */
    @JvmStatic
    fun markContests(application: SonarApplication): GetMarkContestsImpl = GetMarkContestsImpl(contestMarks(application))

    /** The user's contest entries: from the contest service on the app's client, kept in the contests database. */
    @JvmStatic
    fun contestMarks(application: SonarApplication) = FourArgBindFactory.newInstance(
        Dispatchers.IO,
        ContestApiProvider.createContestRepository(ContestsModule.provideContestApi(application.okHttpClient)),
        SummaryProvider.createSummary(ContestsModule.provideContestPeriodDao(database(application))),
        PreferencesProvider.createPreferences(PreferenceManager.getDefaultSharedPreferences(application)),
    )

    private fun networkAvailabilityTracker(context: Context) =
        NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!)
}
