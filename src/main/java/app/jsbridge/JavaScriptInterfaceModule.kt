package app.jsbridge

import app.datasource.PropertiesDataSource
import app.onboarding.JavaScriptInterface
import app.onboarding.JavaScriptInterfaceImpl
import app.onboarding.OnboardingHandler
import app.packages.PackageManager2
import app.packages2.EvaluateJavaScript
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.settings.PropertiesPersistence
import app.settings.PropertiesRepository
import app.settings.PropertiesStore
import kotlinx.coroutines.Dispatchers
import dagger.Module
import dagger.Provides

/**
 * Unscoped bindings: every injection builds fresh instances.
 */
@Module
abstract class JavaScriptInterfaceModule {

    companion object {
        /**
         * Arguments are positional, so their order must match the JavaScriptInterfaceImpl
         * constructor. y0_2.b() is evaluated again on every injection.
         */
        @Provides
        fun createJavaScriptInterface(
            packageManager: PackageManager2,
            propertiesRepository: PropertiesRepository,
            propertiesPersistence: PropertiesPersistence,
            errorReporter: ErrorListener,
            errorTagFormatter: MessageFormatter,
            evaluateJavaScript: EvaluateJavaScript,
            deeperAppEvents: OnboardingHandler
        ): JavaScriptInterface = JavaScriptInterfaceImpl(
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
         * A new PropertiesStore is built per injection around the given data source.
         */
        @Provides
        fun createPropertiesStore(
            dataSource: PropertiesDataSource
        ): PropertiesStore = PropertiesStore(dataSource)
    }
}
