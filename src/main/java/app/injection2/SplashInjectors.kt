package app.injection2

import android.app.Application
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.agreement.data.PresenterFactory
import analytics.events.SubscriptionRepository
import app.factory.subscriptions.GetPremiumState
import app.injection3.WriteTask
import app.auth2.TwoFactory
import app.auth5.SharedPreferencesFactory
import app.auth5.UserApiFactory
import app.calllog.sync.StoreFactory
import app.di.factories3.PreferencesModule
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import app.network3.ServerApiImpl
import app.serialization.createJson
import app.startup.StartupViewModel
import app.startup.UpdateFactory
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainer
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainerImpl_Factory
import eu.eldenia.app.feature.promotions.predicate.HardnessPromotionPredicate_Factory
import eu.eldenia.app.feature.promotions.predicate.PremiumPlusPromotionPredicate_Factory
import eu.eldenia.app.feature.promotions.predicate.ProductListPredicate_Factory
import eu.eldenia.features.authentication.data.api.UserApiImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import network.client.HttpClientFactory
import okhttp3.OkHttpClient
import repository.InAppProductsRepository
import viewmodel.ViewModelFactory

/**
 * The launcher's injectors: SplashActivity's view model factory, whose one view model
 * is the start sequence (StartupViewModel), and the promotions it checks before the main screen.
 */
object SplashInjectors {
    /**
     * The map packages manager and the signed-in user are the app's own, shared with the other
     * screens; the start refreshes that user and reads who is signed in from it.
     */
    @JvmStatic
    fun viewModelFactory(
        application: Application,
        mapPackagesManager: MapPackagesManager,
        userRepository: AuthenticationRepository = userRepository(application),
    ): ViewModelFactory {
        val io = Dispatchers.IO
        val networkAvailabilityTracker = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        val client = httpClient(HttpClientFactory.newClientBuilder(listOf()).build())
        return ViewModelFactory(
            mapOf(
                StartupViewModel::class.java to javax.inject.Provider {
                    StartupViewModel(
                        io,
                        UpdateFactory.createUpdatePreferences(PromotionPreferences(application)),
                        ApplicationInfo2(application),
                        userRepository,
                        mapPackagesManager,
                        StoreFactory.provideInstance(io, ServerApiImpl(client), networkAvailabilityTracker),
                        TwoFactory.newInstance(userRepository, userRepository, networkAvailabilityTracker),
                        UpdateFactory.createAppUpdateManager(application),
                        networkAvailabilityTracker,
                    )
                },
            ),
        )
    }

    /**
     * Which promotion, if any, the launcher shows before the main screen. The premium state, the
     * offers and the store's products are the app's own, shared with the premium screens; the
     * product list's display policy is the one its screen uses.
     */
    @JvmStatic
    fun featurePromotionPredicatesContainer(
        application: Application,
        shouldDisplayProductList: WriteTask,
        getPremiumState: GetPremiumState,
        productOffersManager: SubscriptionRepository,
        inAppProductsRepository: InAppProductsRepository,
    ): FeaturePromotionPredicatesContainer {
        val applicationInfo = ApplicationInfo2(application)
        val preferences = PromotionPreferences(application)
        return FeaturePromotionPredicatesContainerImpl_Factory.newInstance(
            ProductListPredicate_Factory.newInstance(shouldDisplayProductList, productOffersManager, getPremiumState),
            HardnessPromotionPredicate_Factory.newInstance(applicationInfo, preferences),
            PremiumPlusPromotionPredicate_Factory.newInstance(
                applicationInfo, preferences, getPremiumState, inAppProductsRepository, productOffersManager,
            ),
        )
    }

    /**
     * Who is signed in: the user that UserCache keeps in the default preferences. The user
     * service's calls carry the signed-in user's token (the account changes need it).
     */
    @JvmStatic
    fun userRepository(application: Application): AuthenticationRepository =
        PresenterFactory.newInstance(
            Dispatchers.IO,
            SharedPreferencesFactory.newInstance(PreferencesModule.provideDefaultPreferences(application)),
            UserApiFactory.newInstance(UserApiImpl(httpClient(AccountsInjectors.authorizedClient(application)))),
        )

    private fun httpClient(okHttpClient: OkHttpClient): HttpClient = HttpClient(OkHttp) {
        engine { preconfigured = okHttpClient }
        install(ContentNegotiation) { json(createJson()) }
    }
}
