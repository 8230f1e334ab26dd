/*
 * Dagger factory for the ComponentRoot binding: get reads six dependencies from their providers
 * and passes them through newInstance to AgreementsModule's provideComponentRoot, whose result is
 * checked for null. No instance is kept, so every get calls the module method again and asks every
 * provider anew.
 */
package agreements2;

import app.auth2.ServiceScope;
import app.auth2.AuthBinding;
import app.auth2.SyncListener;
import app.auth2.ConsentPort;
import app.auth2.AgreementUseCase;
import app.auth2.AuthDispatcher;
import app.auth2.ComponentRoot;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AgreementsUseCaseFactory implements Factory {
    public final Provider serviceScopeProvider;
    public final Provider consentPortProvider;
    public final Provider authBindingProvider;
    public final Provider authDispatcherProvider;
    public final Provider syncListenerProvider;
    public final Provider agreementUseCaseProvider;

    /**
     * Parameters come in newInstance's argument order (scope, binding, listener, consent port, use
     * case, dispatcher), not the order the fields are declared in; create must pass them the same
     * way, since a misplaced provider only shows up as a ClassCastException inside get.
     */
    public AgreementsUseCaseFactory(Provider serviceScopeProvider, Provider authBindingProvider, Provider syncListenerProvider, Provider consentPortProvider, Provider agreementUseCaseProvider, Provider authDispatcherProvider) {
        this.serviceScopeProvider = serviceScopeProvider;
        this.authBindingProvider = authBindingProvider;
        this.syncListenerProvider = syncListenerProvider;
        this.consentPortProvider = consentPortProvider;
        this.agreementUseCaseProvider = agreementUseCaseProvider;
        this.authDispatcherProvider = authDispatcherProvider;
    }

    public static AgreementsUseCaseFactory create(Provider serviceScopeProvider, Provider authBindingProvider, Provider syncListenerProvider, Provider consentPortProvider, Provider agreementUseCaseProvider, Provider authDispatcherProvider) {
        return new AgreementsUseCaseFactory(serviceScopeProvider, authBindingProvider, syncListenerProvider, consentPortProvider, agreementUseCaseProvider, authDispatcherProvider);
    }

    public static ComponentRoot newInstance(ServiceScope serviceScope, AuthBinding authBinding, SyncListener syncListener, ConsentPort consentPort, AgreementUseCase agreementUseCase, AuthDispatcher authDispatcher) {
        return (ComponentRoot) Preconditions.checkNotNullFromProvides(AgreementsModule.Companion.provideComponentRoot(serviceScope, authBinding, syncListener, consentPort, agreementUseCase, authDispatcher));
    }

    @Override
    public ComponentRoot get() {
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order; if one throws, the later ones are never asked and the module method is not
        // called.
        return newInstance((ServiceScope) this.serviceScopeProvider.get(), (AuthBinding) this.authBindingProvider.get(), (SyncListener) this.syncListenerProvider.get(), (ConsentPort) this.consentPortProvider.get(), (AgreementUseCase) this.agreementUseCaseProvider.get(), (AuthDispatcher) this.authDispatcherProvider.get());
    }
}
