/*
 * Builds one set of purchase objects for an application and binds the screens that use them. The
 * private graph() creates the billing manager, the purchase repository, the offers repository, the
 * network tracker and the activation tracker together under a lock. It caches them against the
 * application instance, so every accessor and both view model builders return the same objects.
 * register only installs bindings: each one sets the component's Android injector and then a view
 * model factory whose provider builds the view model when the screen asks for it, so the first
 * call that needs the graph builds it. analytics is not cached and builds a new handler on each
 * call.
 */
package app.injection2

import app.style.PremiumInfoFragment
import activationsuccess.PremiumActivationTracker
import analytics.AnalyticsEventHandler
import analytics.AnalyticsService
import analytics.FirebaseAnalyticsAdapter
import analytics.events.ProductsRepository
import analytics.events.SubscriptionRepository
import android.net.ConnectivityManager
import app.auth2.ZeroSupplier
import app.factory.subscriptions.CountrySupportCheck
import app.factory.subscriptions.InAppProductsCheck
import app.factory.subscriptions.OffersUseCase
import app.factory.subscriptions.ProductOfferFetcher
import app.factory.subscriptions.ProductOffersManager
import app.factory.subscriptions.PurchaseEventsUseCase
import app.factory.subscriptions.SubscriptionStateUseCase
import app.factory.subscriptions.OfferPurchaseUseCase
import app.injection3.ProductListAutoDisplayPolicy
import app.location2.LanguageManager
import activationsuccess.ActivationSuccessFragment
import activationsuccess.PurchaseResetViewModel
import app.devices.PreferencesListStore
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.network2.ApplicationInfo2
import app.network2.BaseUrlSetting
import app.points.PurchaseRepository
import app.report.wiring.HardnessPopupFragment
import app.report.wiring.HardnessPopupViewModel
import app.report.wiring.ReportMembersInjector
import app.report.wiring.ReportPresenterFactory
import app.serialization.createJson
import app.session2.LegalUrlProvider
import app.subscriptions.ActiveContestsAction
import app.subscriptions.OfferTextMapper
import app.subscriptions.PremiumViewModel
import app.subscriptions.ProductListFragment
import app.subscriptions.ViewInjector
import app.subscriptions.store.SharedPreferencesSubscriptionStore
import billing.client.BillingManager
import config.ConfigApi
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.SonarApplication
import com.google.firebase.analytics.FirebaseAnalytics
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainer
import eu.eldenia.app.feature.promotions.FeaturePromotionsActivity
import eu.eldenia.app.feature.promotions.FeaturePromotionsViewModel
import eu.eldenia.app.feature.promotions.FeaturePromotionsViewModel_Factory
import eu.eldenia.app.feature.promotions.domain.SetPremiumPlusPromotionShownInteractorImpl_Factory
import eu.eldenia.features.subscriptions.data.api.volturnus.VolturnusApi
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.interactor.PurchaseVerificationInteractor
import featureinfo.FeaturesInfoRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import network.ConverterFactories
import repository.InAppProductsRepository
import retrofit2.Retrofit
import subscription.ApiForwardingRepository
import subscription.AppSettingsRepository
import subscription.BillingRepository
import subscription.LatestFeaturesRepository
import subscription.SubscriptionCheckRepository
import usecases.SetHardnessPopupAppVersion
import viewmodel.ViewModelFactory

/**
 * The store's products and purchases (PurchaseRepository over the subscription service, the
 * store's billing client and what the phone keeps) and the launcher's promotions built on them.
 * The component keeps one of each per application.
 */
object PurchaseInjectors {
    /** The subscription service, as the subscriptions' own clients address it. */
    private const val SUBSCRIPTION_SERVICE = "https://webapps.example:8443/service/"

    /**
     * Holds what graph() builds once per application; activations defaults to a new tracker made
     * with the graph, so premiumActivationTracker and the paywall share that one instance.
     */
    private class Graph(
        val billingManager: BillingManager,
        val inAppProducts: InAppProductsRepository,
        val offers: SubscriptionRepository,
        val network: NetworkAvailabilityTracker,
        val activations: PremiumActivationTracker = PremiumActivationTracker(),
    )

    /**
     * Key of the cache: the application the graph was built for, compared by identity in graph().
     */
    private var application: SonarApplication? = null
    /**
     * Written together with application, only inside the synchronized graph() and only after every
     * part was built.
     */
    private var graph: Graph? = null

    /**
     * Builds nothing itself: the lambdas run when each screen is injected, so a screen that never
     * opens never builds the graph.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(FeaturePromotionsActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            // The provider runs when the activity asks for the view model;
            // featurePromotionPredicatesContainer then builds a new container, but over the cached
            // graph.
            activity.viewModelFactory = ViewModelFactory(mapOf(FeaturePromotionsViewModel::class.java to Provider {
                FeaturePromotionsViewModel_Factory.newInstance(
                    featurePromotionPredicatesContainer(component),
                    analytics(component.application),
                    SetPremiumPlusPromotionShownInteractorImpl_Factory.newInstance(PromotionPreferences(component.application)),
                )
            }))
        }
        component.bind(HardnessPopupFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val application = component.application
            // The factory's only key is HardnessPopupViewModel, and its provider returns what
            // ReportPresenterFactory.newInstance builds from these two inputs; the purchase graph
            // is not touched.
            ReportMembersInjector.injectViewModelFactory(fragment, ViewModelFactory(mapOf(HardnessPopupViewModel::class.java to Provider {
                ReportPresenterFactory.newInstance(
                    SetHardnessPopupAppVersion(ApplicationInfo2(application), PromotionPreferences(application)),
                    component.premiumState,
                )
            })))
        }
        // The gateway is the graph's billing manager, the same instance that PurchaseRepository's
        // BillingRepository wraps, so injecting this fragment first is enough to build the graph.
        component.bind(ProductListFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            ViewInjector.injectGateway(fragment, billingManager(component.application))
            // Each view model request calls premiumViewModel again, which builds a new
            // PremiumViewModel over the cached graph.
            ViewInjector.injectFormatter(fragment, ViewModelFactory(mapOf(PremiumViewModel::class.java to Provider { premiumViewModel(component) })))
        }
        // Premium activated, over the paywall or the rewards screen: it clears the purchase's state.
        component.bind(ActivationSuccessFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // Resets through the promotion preferences list and the shared preferences
            // subscription store; neither comes from the graph, so this screen never builds it.
            fragment.viewModelFactory = ViewModelFactory(mapOf(PurchaseResetViewModel::class.java to Provider {
                PurchaseResetViewModel(
                    PreferencesListStore(PromotionPreferences(component.application)),
                    SharedPreferencesSubscriptionStore(component.application),
                )
            }))
        }
        // The router's auto activation offer over the sign-in screen: its legal links.
        component.bind(PremiumInfoFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // Built fresh on each injection; this fragment gets no view model factory.
            fragment.urlProvider = LegalUrlProvider(component.application, LanguageManager, ResourceProvider2(component.application))
        }
    }

    /**
     * The paywall: the store's offers, the purchase verification over PurchaseRepository, the
     * legal pages and the signed-in user. Of its inputs the view model reads none of the marker
     * interfaces, the offer fetcher, the agreement update or the session supplier;
     * those that the build has no class for are handed objects that refuse any call.
     */
    @JvmStatic
    fun premiumViewModel(component: SubcomponentFactories): PremiumViewModel {
        val application = component.application
        // On the first call for an application this builds the whole purchase graph; later calls
        // reuse it.
        val graph = graph(application)
        val resources = ResourceProvider2(application)
        // Arguments are positional and must keep the constructor's order; the graph's offers,
        // inAppProducts, network and activations are the same objects that the promotions
        // container and the auto activation middleware receive.
        return PremiumViewModel(
            graph.offers,
            PurchaseVerificationInteractor(graph.inAppProducts, graph.network),
            object : ProductOffersManager {},
            OfferTextMapper(resources),
            LegalUrlProvider(application, LanguageManager, resources),
            ActiveContestsAction(resources),
            object : SubscriptionStateUseCase {},
            component.premiumState,
            application.userRepository,
            analytics(application),
            object : PurchaseEventsUseCase {},
            object : ProductOfferFetcher {
                // Any call fails at once with UnsupportedOperationException instead of returning a
                // value.
                override suspend fun fetchOffer(p0: ProductOffer?): Any? = throw UnsupportedOperationException("the paywall fetches no single offer")
                override suspend fun invoke(data: Any?): Any? = throw UnsupportedOperationException("the paywall fetches no single offer")
            },
            object : OffersUseCase {},
            PromotionPreferences(application),
            AgreementInjectors.interactors(application).settings,
            object : ZeroSupplier {
                // Throws on any call, like the offer fetcher above.
                override suspend fun invoke(): Any? = throw UnsupportedOperationException("the paywall asks no session")
            },
            graph.activations,
        )
    }

    /** Which promotion the launcher shows a signed-in user before the main screen. */
    @JvmStatic
    fun featurePromotionPredicatesContainer(component: SubcomponentFactories): FeaturePromotionPredicatesContainer {
        val application = component.application
        // Uses the paywall's cached graph, so both read the same offers and purchase repository.
        val graph = graph(application)
        // Combines the user's country support, the promotion preferences and the component's user
        // settings into the product list's display policy.
        val shouldDisplayProductList = ProductListAutoDisplayPolicy(
            CountrySupportCheck(application.userRepository),
            PromotionPreferences(application),
            component.userSettings,
        )
        // SplashInjectors assembles the container; this call only supplies the policy, the
        // component's premium state and the graph's offers and purchase repository.
        return SplashInjectors.featurePromotionPredicatesContainer(
            application, shouldDisplayProductList, component.premiumState, graph.offers, graph.inAppProducts,
        )
    }

    /** The store's billing client; under no store it stays unconnected, so nothing reads as bought. */
    @JvmStatic
    fun billingManager(application: SonarApplication): BillingManager = graph(application).billingManager

    /** The app's analytics events, logged to Firebase Analytics. */
    @JvmStatic
    fun analytics(application: SonarApplication): AnalyticsService =
        AnalyticsEventHandler(FirebaseAnalyticsAdapter(FirebaseAnalytics.getInstance(application)))

    /** Tells who follows the premium state that premium has just been activated. */
    @JvmStatic
    fun premiumActivationTracker(application: SonarApplication): PremiumActivationTracker = graph(application).activations

    /**
     * Returns the graph's PurchaseRepository, typed as InAppProductsRepository;
     * PremiumInjectors.userFeatures hands it to the auto activation middleware.
     */
    @JvmStatic
    fun inAppProductsRepository(application: SonarApplication): InAppProductsRepository = graph(application).inAppProducts

    /** The store's offers with their details, for the user's country. */
    @JvmStatic
    fun productOffersManager(application: SonarApplication): SubscriptionRepository = graph(application).offers

    /**
     * The lock on PurchaseInjectors keeps two threads from both finding the cache empty and
     * building two billing managers and two repositories.
     */
    @Synchronized
    private fun graph(application: SonarApplication): Graph {
        // Reuses the cache only for the same application instance. A call with application A
        // builds and stores a graph, and a later call with A returns it; a call with another
        // instance B builds a new graph and replaces both fields.
        graph?.takeIf { this.application === application }?.let { return it }
        // Retrofit and the Ktor client both run on the application's one OkHttpClient, so they
        // share its configuration.
        val client = application.okHttpClient
        // Serves both VolturnusApi and ConfigApi below; the base URL is what
        // BaseUrlSetting.resolve makes of the subscription service constant.
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(BaseUrlSetting.resolve(SUBSCRIPTION_SERVICE))
            .addConverterFactory(ConverterFactories.create())
            .build()
        // Used only by FeaturesInfoRepository; responses are decoded as JSON with the settings
        // from createJson.
        val ktor = HttpClient(OkHttp) {
            // Makes the OkHttp engine reuse the app's client instead of building its own.
            engine { preconfigured = client }
            install(ContentNegotiation) { json(createJson()) }
        }
        // The only BillingManager this graph makes; billingManager() returns it and
        // BillingRepository wraps it.
        val billingManager = BillingManager(application)
        // The purchase repository takes its sources together with Dispatchers.IO; both Retrofit
        // services come from the one Retrofit instance above.
        val repository = PurchaseRepository(
            Dispatchers.IO,
            SubscriptionCheckRepository(retrofit.create(VolturnusApi::class.java), ApplicationInfo2(application)),
            BillingRepository(billingManager),
            AppSettingsRepository(SharedPreferencesSubscriptionStore(application)),
            ApiForwardingRepository(retrofit.create(ConfigApi::class.java)),
            LatestFeaturesRepository(FeaturesInfoRepository(ktor)),
        )
        // The non-null assertion throws if the system has no ConnectivityManager, which aborts the
        // build and leaves the cache as it was.
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        val userRepository = application.userRepository
        // Both parts share the repository and the network tracker above; the product check also
        // takes the user's country support.
        val offers = ProductsRepository(
            InAppProductsCheck(repository, CountrySupportCheck(userRepository), network),
            OfferPurchaseUseCase(repository, network),
        )
        // also runs only once the Graph exists, so the fields change only when every step
        // succeeded; if anything above throws, the next call starts again from scratch.
        return Graph(billingManager, repository, offers, network).also {
            this.application = application
            graph = it
        }
    }
}
