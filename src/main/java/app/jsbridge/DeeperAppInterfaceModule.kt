/*
 * Exposes the onboarding web app's dependencies as a single OnboardingComponent. Dagger injects
 * eight objects into the companion provider, which packs them into DeeperAppDependencies. That
 * class returns each object through a getter keyed by its return type.
 */
package app.jsbridge

import app.onboarding.DeepLinkIntentFactory
import app.onboarding.OnboardingComponent
import app.onboarding.OnboardingHandler
import app.packages.PackageManager2
import app.packages2.PageResolver
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.settings.PropertiesRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp

/**
 * Abstract, with the provider in the companion, so the module itself is never instantiated.
 */
@Module
abstract class DeeperAppInterfaceModule {

    companion object {
        @Reusable
        @Provides
        fun createDeeperAppBridge(
            deeperApp: DeeperApp,
            deeperAppEvents: OnboardingHandler,
            packageManager: PackageManager2,
            errorReporter: ErrorListener,
            errorTagFormatter: MessageFormatter,
            propertiesRepository: PropertiesRepository,
            loadPageViewData: PageResolver,
            intentActionProvider: DeepLinkIntentFactory
        ): OnboardingComponent = DeeperAppDependencies(
            app = deeperApp,
            deeperAppEvents = deeperAppEvents,
            packageManager = packageManager,
            errorReporter = errorReporter,
            errorTagFormatter = errorTagFormatter,
            propertiesRepository = propertiesRepository,
            loadPageViewData = loadPageViewData,
            intentActionProvider = intentActionProvider
        )
    }

    /**
     * Holds the injected objects as private vals and hands them out unchanged, with no copying or
     * lazy creation.
     */
    class DeeperAppDependencies(
        private val app: DeeperApp,
        private val deeperAppEvents: OnboardingHandler,
        private val packageManager: PackageManager2,
        private val errorReporter: ErrorListener,
        private val errorTagFormatter: MessageFormatter,
        private val propertiesRepository: PropertiesRepository,
        private val loadPageViewData: PageResolver,
        private val intentActionProvider: DeepLinkIntentFactory,
    ) : OnboardingComponent {
        override fun getApp(): DeeperApp = app
        override fun getHandler(): OnboardingHandler = deeperAppEvents
        /**
         * The getter names do not follow the types: getAnalytics returns the PackageManager2, and
         * the next two return the MessageFormatter and the ErrorListener.
         */
        override fun getAnalytics(): PackageManager2 = packageManager
        override fun getStorage(): MessageFormatter = errorTagFormatter
        override fun getPreferences(): ErrorListener = errorReporter
        /**
         * getSettings hands out the PageResolver that was injected as loadPageViewData.
         */
        override fun getSettings(): PageResolver = loadPageViewData
        override fun getIntentFactory(): DeepLinkIntentFactory = intentActionProvider
    }
}
