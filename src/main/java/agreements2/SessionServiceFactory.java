/*
 * Dagger factory for the RegistryProvider binding built by AgreementsModule's provideRegistry from
 * nine dependencies. get reads every provider once per call and passes the values through
 * newInstance, which rejects a null result from the module. The factory holds only the providers
 * and caches no result, so each get asks the module again.
 */
package agreements2;

import app.auth2.ActionListener;
import app.auth2.AuthBinding;
import app.auth2.AuthPort;
import app.auth2.SyncListener;
import app.auth2.AgreementsUseCase;
import app.auth2.TermsBinding;
import app.auth2.Broadcaster;
import app.auth2.AgreementUseCase;
import app.auth2.AuthDispatcher;
import app.auth2.RegistryProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SessionServiceFactory implements Factory {
    public final Provider agreementUseCaseProvider;
    public final Provider agreementsUseCaseProvider;
    public final Provider actionListenerProvider;
    public final Provider syncListenerProvider;
    public final Provider authDispatcherProvider;
    public final Provider authBindingProvider;
    public final Provider broadcasterProvider;
    public final Provider termsBindingProvider;
    public final Provider authPortProvider;

    /**
     * Providers arrive in the same order as newInstance's parameters: action listener, auth
     * binding, auth port, sync listener, agreements use case, terms binding, broadcaster,
     * agreement use case, dispatcher. The field declaration order differs and plays no part.
     * AgreementsUseCase and AgreementUseCase differ only by the plural, so swapping those two
     * providers in create fails only at run time with a ClassCastException.
     */
    public SessionServiceFactory(Provider actionListenerProvider, Provider authBindingProvider, Provider authPortProvider, Provider syncListenerProvider, Provider agreementsUseCaseProvider, Provider termsBindingProvider, Provider broadcasterProvider, Provider agreementUseCaseProvider, Provider authDispatcherProvider) {
        this.actionListenerProvider = actionListenerProvider;
        this.authBindingProvider = authBindingProvider;
        this.authPortProvider = authPortProvider;
        this.syncListenerProvider = syncListenerProvider;
        this.agreementsUseCaseProvider = agreementsUseCaseProvider;
        this.termsBindingProvider = termsBindingProvider;
        this.broadcasterProvider = broadcasterProvider;
        this.agreementUseCaseProvider = agreementUseCaseProvider;
        this.authDispatcherProvider = authDispatcherProvider;
    }

    public static SessionServiceFactory create(Provider actionListenerProvider, Provider authBindingProvider, Provider authPortProvider, Provider syncListenerProvider, Provider agreementsUseCaseProvider, Provider termsBindingProvider, Provider broadcasterProvider, Provider agreementUseCaseProvider, Provider authDispatcherProvider) {
        return new SessionServiceFactory(actionListenerProvider, authBindingProvider, authPortProvider, syncListenerProvider, agreementsUseCaseProvider, termsBindingProvider, broadcasterProvider, agreementUseCaseProvider, authDispatcherProvider);
    }

    public static RegistryProvider newInstance(ActionListener actionListener, AuthBinding authBinding, AuthPort authPort, SyncListener syncListener, AgreementsUseCase agreementsUseCase, TermsBinding termsBinding, Broadcaster broadcaster, AgreementUseCase agreementUseCase, AuthDispatcher authDispatcher) {
        // checkNotNullFromProvides throws NullPointerException when provideRegistry returns null.
        return (RegistryProvider) Preconditions.checkNotNullFromProvides(AgreementsModule.Companion.provideRegistry(actionListener, authBinding, authPort, syncListener, agreementsUseCase, termsBinding, broadcaster, agreementUseCase, authDispatcher));
    }

    @Override
    public RegistryProvider get() {
        // The nine get calls run left to right in argument order; if one throws, the remaining
        // providers are not queried and the module method is never reached.
        return newInstance((ActionListener) this.actionListenerProvider.get(), (AuthBinding) this.authBindingProvider.get(), (AuthPort) this.authPortProvider.get(), (SyncListener) this.syncListenerProvider.get(), (AgreementsUseCase) this.agreementsUseCaseProvider.get(), (TermsBinding) this.termsBindingProvider.get(), (Broadcaster) this.broadcasterProvider.get(), (AgreementUseCase) this.agreementUseCaseProvider.get(), (AuthDispatcher) this.authDispatcherProvider.get());
    }
}
