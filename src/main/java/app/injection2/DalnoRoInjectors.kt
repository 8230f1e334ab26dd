/*
 * Registers an injector for DalnoRoFragment that gives it the Android injector and a view model
 * factory with one entry, RewardsViewModel. The factory's Provider calls rewardsViewModel, which
 * builds the view model's graph afresh each time. That graph takes the points repository, the
 * agreements store, the history's sync manager and the purchase objects from other injector
 * objects, and builds its own network tracker and client-id repository. The component supplies the
 * shared objects, such as the application, the premium state and the device ids.
 */
package app.injection2

import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.agreement2.StoredAgreementsRepository
import app.auth2.GetAgreementsUseCase
import app.auth2.ValidateSessionUseCase
import app.factory.subscriptions.ClientIdFeaturesRefresh
import app.factory.subscriptions.FetchUserPoints
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.OrderUsingPoints
import app.factory.subscriptions.ValidateUserAgreementsUseCase
import app.labels.AgreementMapper
import app.location2.LanguageManager
import app.location2.ResourceProvider2
import app.session2.LegalUrlProvider
import app.subscriptions.store.SharedPreferencesSubscriptionStore
import dagger.android.support.DaggerFragment_MembersInjector
import dalnoro.DalnoRoFragment
import dalnoro.RegionalStringProvider
import dalnoro.RewardsViewModel
import dalnoro.UserPointsMapper
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRepositoryImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The rewards screen (premium for scans), which the account screen, the paywall and the router
 * open: the user's points from the account screen's points store, the scans that wait for the
 * upload, the agreements and the signed-in user from the account screen's services, and the
 * device's premium features from the client-id registry that the premium state reads.
 */
object DalnoRoInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // This lambda runs for each fragment instance being injected, so each fragment gets its
        // own ViewModelFactory. The Android injector is set first because the Dagger base fragment
        // uses it for its own child injection.
        component.bind(DalnoRoFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The Provider defers the work: rewardsViewModel(component) runs only when the factory
            // calls the Provider, and runs again on each such call.
            fragment.viewModelFactory = ViewModelFactory(mapOf(RewardsViewModel::class.java to Provider { rewardsViewModel(component) }))
        }
    }

    /**
     * Every call builds a new graph. Only objects taken from the component or from other
     * injectors' functions can be the same instances that other screens hold.
     */
    private fun rewardsViewModel(component: SubcomponentFactories): RewardsViewModel {
        val application = component.application
        // The cast throws ClassCastException if the application's user repository is not an
        // AuthenticationRepository. The one object `users` is then passed to the string provider,
        // twice to ValidateSessionUseCase, to ValidateUserAgreementsUseCase and as the view
        // model's own user repository.
        val users = application.userRepository as AuthenticationRepository
        val resources = ResourceProvider2(application)
        val points = AccountsInjectors.pointsRepository(component)
        // getSystemService can return null, and the !! turns that into a NullPointerException
        // while the view model is being built.
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        // The same agreements store goes both to the remote agreements fetch and to the
        // StoredAgreementsRepository that GetAgreementsUseCase reads.
        val agreements = AccountsInjectors.agreementsStore(application)
        val io = Dispatchers.IO
        // The client ids combine a local source on the map packages database's metadata table, a
        // remote registry API over the app's OkHttpClient, and the component's device ids. Both
        // sources are given Dispatchers.IO.
        val clientIds = ClientIdRepositoryImpl(
            ClientIdLocalDataSourceImpl(io, TritonPackagesModule.provideMetadataDao(MapPackagesInjectors.packageDatabase(application))),
            ClientIdRemoteDataSourceImpl(io, ClientIdRegistryModule.provideClientIdRegistryApi(application.okHttpClient)),
            component.deviceIds,
        )
        // The arguments are positional and follow RewardsViewModel's constructor order.
        // FetchUserPoints, GetPointsForScans and OrderUsingPoints are all built on the same points
        // repository instance.
        return RewardsViewModel(
            RegionalStringProvider(resources, users),
            LegalUrlProvider(application, LanguageManager, resources),
            FetchUserPoints(points),
            GetPointsForScans(points),
            HistoryInjectors.syncManager(component),
            PurchaseInjectors.analytics(application),
            OrderUsingPoints(points),
            component.premiumState,
            PurchaseInjectors.premiumActivationTracker(application),
            ClientIdFeaturesRefresh(clientIds),
            SharedPreferencesSubscriptionStore(application),
            UserPointsMapper(resources),
            users,
            ValidateSessionUseCase(users, users, network),
            ValidateUserAgreementsUseCase(
                users,
                AccountsInjectors.fetchUserAgreements(application.okHttpClient, agreements),
                GetAgreementsUseCase(StoredAgreementsRepository(agreements, AgreementMapper())),
            ),
        )
    }
}
