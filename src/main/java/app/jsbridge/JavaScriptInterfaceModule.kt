/*
 * Provides the onboarding script runner as the OnboardingRepository, plus a DeviceSettings built
 * over a KeyValueStore. The runner gets seven injected collaborators after its dispatcher,
 * including ModelSettings as its properties persistence and PackageInstaller as its JavaScript
 * evaluator.
 */
package app.jsbridge

import app.onboarding.OnboardingHandler
import app.onboarding.OnboardingRepository
import app.onboarding.OnboardingScriptRunner
import app.packages.PackageManager2
import app.packages2.PackageInstaller
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.preferences.KeyValueStore
import app.settings.DeviceSettings
import app.settings.ModelSettings
import app.settings.PropertiesRepository
import kotlinx.coroutines.Dispatchers
import dagger.Module
import dagger.Provides

@Module
abstract class JavaScriptInterfaceModule {

    /**
     * Neither provider is scoped, so each injection builds a new runner or a new DeviceSettings.
     */
    companion object {
        /**
         * Arguments are positional, so their order must match the OnboardingScriptRunner
         * constructor. Dispatchers.IO is read again on every injection.
         */
        @Provides
        fun createJavaScriptInterface(
            packageManager: PackageManager2,
            propertiesRepository: PropertiesRepository,
            propertiesPersistence: ModelSettings,
            errorReporter: ErrorListener,
            errorTagFormatter: MessageFormatter,
            evaluateJavaScript: PackageInstaller,
            deeperAppEvents: OnboardingHandler
        ): OnboardingRepository = OnboardingScriptRunner(
            Dispatchers.IO,
            packageManager,
            propertiesRepository,
            propertiesPersistence,
            errorReporter,
            errorTagFormatter,
            evaluateJavaScript,
            deeperAppEvents
        )

        /**
         * Wraps the injected KeyValueStore directly; each consumer gets its own DeviceSettings
         * instance over whatever store Dagger supplies.
         */
        @Provides
        fun createPropertiesStore(
            dataSource: KeyValueStore
        ): DeviceSettings = DeviceSettings(dataSource)
    }
}
