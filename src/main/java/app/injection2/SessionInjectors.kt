package app.injection2

import analytics.FirebaseAnalyticsAdapter
import android.location.Geocoder
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.auth.isValid
import app.auth2.EventReporter
import app.auth2.RefreshUserTokenUseCase
import app.auth2.UserAddressUpdater
import app.flow2.Store
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import app.geocoding.AddressGeocoder
import app.middleware.SonarSettingsFactory
import app.session2.TokenRefreshManager
import app.sync2.UserRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import maintenance.NetworkAvailabilityTracker

/**
 * The session refresh: SessionMiddleware, whose place is the older main screen's store (whatsnew2's
 * ScanMapViewModel, its authentication middleware; that screen stays out, and the built main screen
 * keeps no store),
 * runs in a store of its own over the signed-in user (the application's userRepository), the
 * token refresh and the component's document store and replications (TokenRefreshManager). It
 * is sent RefreshSessionAction where the code refreshes: a stored token that has expired.
 */
object SessionInjectors {
    /** The session's store: SessionMiddleware alone; no state is kept (the main screen's reducer would keep it). */
    @JvmStatic
    fun store(component: SubcomponentFactories, users: UserRepository): Store<Any?, Any> {
        val application = component.application
        val authentication = application.userRepository as AuthenticationRepository
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        val tokenRefreshManager = TokenRefreshManager(
            Dispatchers.IO,
            RefreshUserTokenUseCase(authentication),
            authentication,
            users,
            HistoryInjectors.replicationManager(component),
            component.storeGraph.database,
            network,
            FirebaseAnalyticsAdapter(FirebaseAnalytics.getInstance(application)),
        )
        // Re-authentication logs the user out as the side menu's logout does.
        val reAuthenticationLogout = object : EventReporter {
            override suspend fun invoke(): Any? = LogoutInjectors.completeLogout(component).invoke()
        }
        val middleware = SonarSettingsFactory.newInstance(
            authentication,
            authentication,
            tokenRefreshManager,
            reAuthenticationLogout,
            component.userSettings,
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            UserAddressUpdater(authentication, component.phoneLocation, AddressGeocoder(Geocoder(application))),
        )
        return applyMiddleware(createSyncStore({ state: Any?, _: Any -> state }, null, null), middleware.middleware())
    }

    /** Whether a user is signed in with a stored token that has expired. */
    @JvmStatic
    fun sessionExpired(component: SubcomponentFactories): Boolean =
        (component.application.userRepository as AuthenticationRepository).data.let { it.token.isNotBlank() && !it.isValid() }
}
