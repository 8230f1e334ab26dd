package app.injection2

import androidx.work.DelegatingWorkerFactory
import core.injection.BaseActivityInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.app.splash.SplashActivity
import network.client.HttpClientFactory

/**
 * The start's injectors (issue 29): the application's fields, the launcher and the
 * authentication screen that it routes to. Other parts keep theirs in their own files.
 */
object StartInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(SplashActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(AuthenticationActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
    }

    @JvmStatic
    fun injectApplication(component: SubcomponentFactories, application: SonarApplication) {
        application.okHttpClient = HttpClientFactory.newClientBuilder(listOf()).build()
        // Workers with no factory of their own are built by WorkManager's default fallback.
        application.delegatingWorkerFactory = DelegatingWorkerFactory()
    }
}
