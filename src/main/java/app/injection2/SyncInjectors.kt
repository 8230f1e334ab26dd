package app.injection2

import android.preference.PreferenceManager
import analytics.FirebaseAnalyticsAdapter
import agreements2.AuthModule
import app.auth5.SharedPreferencesFactory
import app.di.factories3.PreferencesModule
import app.di.factories3.DataModule
import app.event2.RefreshSessionAction
import app.lifecycle2.ContextDependentFactory
import app.store.ApiResult
import app.sync2.CouchbaseUserManagerImpl
import com.google.firebase.analytics.FirebaseAnalytics
import eu.eldenia.app.api.injection.module.ApiModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's document replication: the component's one replication manager
 * (HistoryInjectors.replicationManager), for the user that the sync service gives the
 * signed-in account (fetched once, when none is stored yet and a user is signed in). Its
 * replications are made at the start and follow the network (register); AppLifecycleObserver, as
 * ContextDependentFactory builds it, starts and stops them with the app's process. A signed-in
 * user whose stored token has expired at the start is sent to the session refresh
 * (SessionInjectors), which gets a new token and makes the replications again.
 */
object SyncInjectors {
    /** Runs once the application's fields are injected (it needs the authorized client), on the main thread. */
    @JvmStatic
    fun start(component: SubcomponentFactories) {
        val application = component.application
        val replicationManager = HistoryInjectors.replicationManager(component)
        val users = CouchbaseUserManagerImpl(
            DataModule.provideScanCache(PreferenceManager.getDefaultSharedPreferences(application)),
            ApiModule.provideMakaraApi(application.okHttpClient),
        )
        application.registerLifecycleObserver(
            ContextDependentFactory.newInstance(
                application,
                FirebaseAnalyticsAdapter(FirebaseAnalytics.getInstance(application)),
                replicationManager,
            ),
        )
        val session = AuthModule.Companion.UserSession(
            SharedPreferencesFactory.newInstance(PreferencesModule.provideDefaultPreferences(application)),
        )
        val sessionRefresh = if (SessionInjectors.sessionExpired(component)) SessionInjectors.store(component, users) else null
        GlobalScope.launch(Dispatchers.IO) {
            if (users.getUser() == null && session.token.isNotEmpty()) {
                val user = users.syncUser()
                if (user is ApiResult.Success) users.setUser(user.t)
            }
            withContext(Dispatchers.Main) {
                replicationManager.initReplications()
                replicationManager.register()
                sessionRefresh?.dispatch(RefreshSessionAction)
            }
        }
    }
}
