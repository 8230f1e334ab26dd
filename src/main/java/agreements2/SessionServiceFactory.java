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

import qp.a_2;

import w7.d_2;

import w7.g_2;

public final class SessionServiceFactory implements d_2 {
    public final a_2 agreementUseCaseProvider;
    public final a_2 agreementsUseCaseProvider;
    public final a_2 actionListenerProvider;
    public final a_2 syncListenerProvider;
    public final a_2 authDispatcherProvider;
    public final a_2 authBindingProvider;
    public final a_2 broadcasterProvider;
    public final a_2 termsBindingProvider;
    public final a_2 authPortProvider;

    /**
     * Nine providers, in this order: actionListener, authBinding, authPort, syncListener,
     * agreementsUseCase, termsBinding, broadcaster, agreementUseCase, authDispatcher. This differs
     * from the field order, and create and newInstance must match it.
     */
    public SessionServiceFactory(a_2 actionListenerProvider, a_2 authBindingProvider, a_2 authPortProvider, a_2 syncListenerProvider, a_2 agreementsUseCaseProvider, a_2 termsBindingProvider, a_2 broadcasterProvider, a_2 agreementUseCaseProvider, a_2 authDispatcherProvider) {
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

    public static SessionServiceFactory create(a_2 actionListenerProvider, a_2 authBindingProvider, a_2 authPortProvider, a_2 syncListenerProvider, a_2 agreementsUseCaseProvider, a_2 termsBindingProvider, a_2 broadcasterProvider, a_2 agreementUseCaseProvider, a_2 authDispatcherProvider) {
        return new SessionServiceFactory(actionListenerProvider, authBindingProvider, authPortProvider, syncListenerProvider, agreementsUseCaseProvider, termsBindingProvider, broadcasterProvider, agreementUseCaseProvider, authDispatcherProvider);
    }

    /**
     * AgreementsUseCase and AgreementUseCase are distinct types. Swapping their providers compiles
     * but throws ClassCastException in get.
     */
    public static RegistryProvider newInstance(ActionListener actionListener, AuthBinding authBinding, AuthPort authPort, SyncListener syncListener, AgreementsUseCase agreementsUseCase, TermsBinding termsBinding, Broadcaster broadcaster, AgreementUseCase agreementUseCase, AuthDispatcher authDispatcher) {
        // The module result passes through g_2.d before the cast to RegistryProvider.
        return (RegistryProvider) g_2.d(AgreementsModule.Companion.provideRegistry(actionListener, authBinding, authPort, syncListener, agreementsUseCase, termsBinding, broadcaster, agreementUseCase, authDispatcher));
    }

    @Override
    public RegistryProvider get() {
        // All nine providers are read on every get, so each call builds a new registry from the
        // current provider values.
        return newInstance((ActionListener) this.actionListenerProvider.get(), (AuthBinding) this.authBindingProvider.get(), (AuthPort) this.authPortProvider.get(), (SyncListener) this.syncListenerProvider.get(), (AgreementsUseCase) this.agreementsUseCaseProvider.get(), (TermsBinding) this.termsBindingProvider.get(), (Broadcaster) this.broadcasterProvider.get(), (AgreementUseCase) this.agreementUseCaseProvider.get(), (AuthDispatcher) this.authDispatcherProvider.get());
    }
}
