/*
 * Supplies an OnboardingComponent built by
 * DeeperAppInterfaceModule.Companion.createDeeperAppBridge. Eight providers are held. get()
 * resolves each one, casts it to the matching parameter type and passes the values to
 * createController, which only delegates to the module and rejects a null result. Every get() call
 * resolves all the providers again, so the providers decide whether instances are shared.
 */
package app.jsbridge;

import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp;

import app.onboarding.DeepLinkIntentFactory;
import app.onboarding.OnboardingComponent;
import app.onboarding.OnboardingHandler;
import app.packages.PackageManager2;
import app.packages2.PageResolver;
import app.pagekey.ErrorListener;
import app.pagekey.MessageFormatter;
import app.settings.PropertiesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingControllerFactory implements Factory {
    public final Provider appProvider;
    public final Provider deepLinkIntentFactoryProvider;
    public final Provider errorListenerProvider;
    public final Provider messageFormatterProvider;
    public final Provider onboardingHandlerProvider;
    public final Provider packageManagerProvider;
    public final Provider pageResolverProvider;
    public final Provider propertiesRepositoryProvider;

    /**
     * Parameters follow the argument order of the module method, app first and deep-link intent
     * factory last. The fields are declared alphabetically, which has no effect because get()
     * reads them by name.
     */
    public OnboardingControllerFactory(Provider appProvider, Provider onboardingHandlerProvider, Provider packageManagerProvider, Provider errorListenerProvider, Provider messageFormatterProvider, Provider propertiesRepositoryProvider, Provider pageResolverProvider, Provider deepLinkIntentFactoryProvider) {
        this.appProvider = appProvider;
        this.onboardingHandlerProvider = onboardingHandlerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.errorListenerProvider = errorListenerProvider;
        this.messageFormatterProvider = messageFormatterProvider;
        this.propertiesRepositoryProvider = propertiesRepositoryProvider;
        this.pageResolverProvider = pageResolverProvider;
        this.deepLinkIntentFactoryProvider = deepLinkIntentFactoryProvider;
    }

    /**
     * Only forwards to the constructor; no provider is resolved until get().
     */
    public static OnboardingControllerFactory create(Provider appProvider, Provider onboardingHandlerProvider, Provider packageManagerProvider, Provider errorListenerProvider, Provider messageFormatterProvider, Provider propertiesRepositoryProvider, Provider pageResolverProvider, Provider deepLinkIntentFactoryProvider) {
        return new OnboardingControllerFactory(appProvider, onboardingHandlerProvider, packageManagerProvider, errorListenerProvider, messageFormatterProvider, propertiesRepositoryProvider, pageResolverProvider, deepLinkIntentFactoryProvider);
    }

    public static OnboardingComponent createController(DeeperApp deeperApp, OnboardingHandler onboardingHandler, PackageManager2 packageManager2, ErrorListener errorListener, MessageFormatter messageFormatter, PropertiesRepository propertiesRepository, PageResolver pageResolver, DeepLinkIntentFactory deepLinkIntentFactory) {
        // Can be called directly with values already resolved, bypassing the providers. A null
        // returned by the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(DeeperAppInterfaceModule.Companion.createDeeperAppBridge(deeperApp, onboardingHandler, packageManager2, errorListener, messageFormatter, propertiesRepository, pageResolver, deepLinkIntentFactory));
    }

    @Override
    public OnboardingComponent get() {
        // Arguments are evaluated left to right, so appProvider is asked first and
        // deepLinkIntentFactoryProvider last. A provider that supplies the wrong type fails here
        // with ClassCastException.
        return createController((DeeperApp) this.appProvider.get(), (OnboardingHandler) this.onboardingHandlerProvider.get(), (PackageManager2) this.packageManagerProvider.get(), (ErrorListener) this.errorListenerProvider.get(), (MessageFormatter) this.messageFormatterProvider.get(), (PropertiesRepository) this.propertiesRepositoryProvider.get(), (PageResolver) this.pageResolverProvider.get(), (DeepLinkIntentFactory) this.deepLinkIntentFactoryProvider.get());
    }
}
