package agreements2;

import app.auth2.ServiceScope;
import app.auth2.AuthBinding;
import app.auth2.SyncListener;
import app.auth2.ConsentPort;
import app.auth2.AgreementUseCase;
import app.auth2.AuthDispatcher;
import app.auth2.ComponentRoot;

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class AgreementsUseCaseFactory implements d_2 {
    public final a_2 serviceScopeProvider;
    public final a_2 consentPortProvider;
    public final a_2 authBindingProvider;
    public final a_2 authDispatcherProvider;
    public final a_2 syncListenerProvider;
    public final a_2 agreementUseCaseProvider;

    /**
     * Argument order is serviceScope, authBinding, syncListener, consentPort, agreementUseCase,
     * authDispatcher. This is not the field declaration order. create and newInstance use the same
     * order, so reordering one means reordering all three.
     */
    public AgreementsUseCaseFactory(a_2 serviceScopeProvider, a_2 authBindingProvider, a_2 syncListenerProvider, a_2 consentPortProvider, a_2 agreementUseCaseProvider, a_2 authDispatcherProvider) {
        this.serviceScopeProvider = serviceScopeProvider;
        this.authBindingProvider = authBindingProvider;
        this.syncListenerProvider = syncListenerProvider;
        this.consentPortProvider = consentPortProvider;
        this.agreementUseCaseProvider = agreementUseCaseProvider;
        this.authDispatcherProvider = authDispatcherProvider;
    }

    public static AgreementsUseCaseFactory create(a_2 serviceScopeProvider, a_2 authBindingProvider, a_2 syncListenerProvider, a_2 consentPortProvider, a_2 agreementUseCaseProvider, a_2 authDispatcherProvider) {
        return new AgreementsUseCaseFactory(serviceScopeProvider, authBindingProvider, syncListenerProvider, consentPortProvider, agreementUseCaseProvider, authDispatcherProvider);
    }

    public static ComponentRoot newInstance(ServiceScope serviceScope, AuthBinding authBinding, SyncListener syncListener, ConsentPort consentPort, AgreementUseCase agreementUseCase, AuthDispatcher authDispatcher) {
        // The module result passes through g_2.d before the cast to ComponentRoot.
        return (ComponentRoot) g_2.d(AgreementsModule.Companion.provideComponentRoot(serviceScope, authBinding, syncListener, consentPort, agreementUseCase, authDispatcher));
    }

    @Override
    public ComponentRoot get() {
        // Each provider is read once per get, in constructor order. A provider yielding the wrong
        // type fails its cast here.
        return newInstance((ServiceScope) this.serviceScopeProvider.get(), (AuthBinding) this.authBindingProvider.get(), (SyncListener) this.syncListenerProvider.get(), (ConsentPort) this.consentPortProvider.get(), (AgreementUseCase) this.agreementUseCaseProvider.get(), (AuthDispatcher) this.authDispatcherProvider.get());
    }
}
