/*
 * Supplies an OnboardingRepository built by
 * JavaScriptInterfaceModule.Companion.createJavaScriptInterface from seven injected dependencies.
 * get() resolves the seven providers, casts the values and passes them to createStep, which
 * rejects a null result from the module.
 */
package app.jsbridge;

import app.onboarding.OnboardingHandler;
import app.onboarding.OnboardingRepository;
import app.packages.PackageManager2;
import app.packages2.PackageInstaller;
import app.pagekey.ErrorListener;
import app.pagekey.MessageFormatter;
import app.settings.ModelSettings;
import app.settings.PropertiesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingStepFactory implements Factory {
    public final Provider errorListenerProvider;
    public final Provider messageFormatterProvider;
    public final Provider onboardingHandlerProvider;
    /**
     * Yields the PackageInstaller that is passed sixth to createStep.
     */
    public final Provider packageInstallerProvider;
    public final Provider packageManagerProvider;
    public final Provider modelSettingsProvider;
    public final Provider propertiesRepositoryProvider;

    /**
     * Parameter order follows the module method, package manager first and onboarding handler
     * last. The field order differs and does not matter, since every access is by name.
     */
    public OnboardingStepFactory(Provider packageManagerProvider, Provider propertiesRepositoryProvider, Provider modelSettingsProvider, Provider errorListenerProvider, Provider messageFormatterProvider, Provider packageInstallerProvider, Provider onboardingHandlerProvider) {
        this.packageManagerProvider = packageManagerProvider;
        this.propertiesRepositoryProvider = propertiesRepositoryProvider;
        this.modelSettingsProvider = modelSettingsProvider;
        this.errorListenerProvider = errorListenerProvider;
        this.messageFormatterProvider = messageFormatterProvider;
        this.packageInstallerProvider = packageInstallerProvider;
        this.onboardingHandlerProvider = onboardingHandlerProvider;
    }

    /**
     * Same parameter order as the constructor; nothing is resolved here.
     */
    public static OnboardingStepFactory create(Provider packageManagerProvider, Provider propertiesRepositoryProvider, Provider modelSettingsProvider, Provider errorListenerProvider, Provider messageFormatterProvider, Provider packageInstallerProvider, Provider onboardingHandlerProvider) {
        return new OnboardingStepFactory(packageManagerProvider, propertiesRepositoryProvider, modelSettingsProvider, errorListenerProvider, messageFormatterProvider, packageInstallerProvider, onboardingHandlerProvider);
    }

    /**
     * The resolved values go straight through to JavaScriptInterfaceModule.Companion in this order.
     */
    public static OnboardingRepository createStep(PackageManager2 packageManager2, PropertiesRepository propertiesRepository, ModelSettings modelSettings, ErrorListener errorListener, MessageFormatter messageFormatter, PackageInstaller packageInstaller, OnboardingHandler onboardingHandler) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // get() never returns null.
        return Preconditions.checkNotNullFromProvides(JavaScriptInterfaceModule.Companion.createJavaScriptInterface(packageManager2, propertiesRepository, modelSettings, errorListener, messageFormatter, packageInstaller, onboardingHandler));
    }

    @Override
    public OnboardingRepository get() {
        // Each call resolves all seven providers again, in argument order. The unchecked casts
        // against the raw Provider type throw ClassCastException if a provider supplies another
        // type. Whether two calls share one repository depends on the providers.
        return createStep((PackageManager2) this.packageManagerProvider.get(), (PropertiesRepository) this.propertiesRepositoryProvider.get(), (ModelSettings) this.modelSettingsProvider.get(), (ErrorListener) this.errorListenerProvider.get(), (MessageFormatter) this.messageFormatterProvider.get(), (PackageInstaller) this.packageInstallerProvider.get(), (OnboardingHandler) this.onboardingHandlerProvider.get());
    }
}
