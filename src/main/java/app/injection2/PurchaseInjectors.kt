package app.injection2

import analytics.events.ProductsRepository
import analytics.events.SubscriptionRepository
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.factory.subscriptions.CountrySupportCheck
import app.factory.subscriptions.InAppProductsCheck
import app.factory.subscriptions.OfferPurchaseUseCase
import app.injection3.ProductListAutoDisplayPolicy
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import app.network2.BaseUrlSetting
import app.points.PurchaseRepository
import app.serialization.createJson
import app.subscriptions.store.SharedPreferencesSubscriptionStore
import billing.client.BillingManager
import config.ConfigApi
import core.injection.BaseActivityInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainer
import eu.eldenia.app.splash.SplashActivity
import eu.eldenia.features.subscriptions.data.api.volturnus.VolturnusApi
import featureinfo.FeaturesInfoRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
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

/**
 * The store's products and purchases (PurchaseRepository over the subscription service, the
 * store's billing client and what the phone keeps) and the launcher's promotions built on them.
 * The component keeps one of each per application.
 */
object PurchaseInjectors {
    /** The subscription service, as the subscriptions' own clients address it. */
    private const val SUBSCRIPTION_SERVICE = "https://webapps.example:8443/service/"

    private class Graph(val billingManager: BillingManager, val inAppProducts: InAppProductsRepository, val offers: SubscriptionRepository)

    private var application: SonarApplication? = null
    private var graph: Graph? = null

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(SplashActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            activity.viewModelFactory = SplashInjectors.viewModelFactory(
                component.application,
                component.mapPackagesManager,
                component.application.userRepository as AuthenticationRepository,
            )
            activity.featurePromotionPredicatesContainer = featurePromotionPredicatesContainer(component)
        }
    }

    /** Which promotion the launcher shows a signed-in user before the main screen. */
    @JvmStatic
    fun featurePromotionPredicatesContainer(component: SubcomponentFactories): FeaturePromotionPredicatesContainer {
        val application = component.application
        val graph = graph(application)
        val shouldDisplayProductList = ProductListAutoDisplayPolicy(
            CountrySupportCheck(application.userRepository),
            PromotionPreferences(application),
            component.userSettings,
        )
        return SplashInjectors.featurePromotionPredicatesContainer(
            application, shouldDisplayProductList, component.premiumState, graph.offers, graph.inAppProducts,
        )
    }

    /** The store's billing client; under no store it stays unconnected, so nothing reads as bought. */
    @JvmStatic
    fun billingManager(application: SonarApplication): BillingManager = graph(application).billingManager

    @JvmStatic
    fun inAppProductsRepository(application: SonarApplication): InAppProductsRepository = graph(application).inAppProducts

    /** The store's offers with their details, for the user's country. */
    @JvmStatic
    fun productOffersManager(application: SonarApplication): SubscriptionRepository = graph(application).offers

    @Synchronized
    private fun graph(application: SonarApplication): Graph {
        graph?.takeIf { this.application === application }?.let { return it }
        val client = application.okHttpClient
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(BaseUrlSetting.resolve(SUBSCRIPTION_SERVICE))
            .addConverterFactory(ConverterFactories.create())
            .build()
        val ktor = HttpClient(OkHttp) {
            engine { preconfigured = client }
            install(ContentNegotiation) { json(createJson()) }
        }
        val billingManager = BillingManager(application)
        val repository = PurchaseRepository(
            Dispatchers.IO,
            SubscriptionCheckRepository(retrofit.create(VolturnusApi::class.java), ApplicationInfo2(application)),
            BillingRepository(billingManager),
            AppSettingsRepository(SharedPreferencesSubscriptionStore(application)),
            ApiForwardingRepository(retrofit.create(ConfigApi::class.java)),
            LatestFeaturesRepository(FeaturesInfoRepository(ktor)),
        )
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        val userRepository = application.userRepository
        val offers = ProductsRepository(
            InAppProductsCheck(repository, CountrySupportCheck(userRepository), network),
            OfferPurchaseUseCase(repository, network),
        )
        return Graph(billingManager, repository, offers).also {
            this.application = application
            graph = it
        }
    }
}
