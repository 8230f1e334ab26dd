/*
 * Builds RefreshEPOFileInteractorImpl objects from four providers: an AGPSRepository, an
 * EPOFileManager, an AgreementStatus and a CoroutineDispatcher. get resolves all four on each call
 * and passes them to newInstance in constructor order. The constructor and create accept the
 * providers in that same order.
 */
package eu.eldenia.app.feature.agps.domain.interactor;

import app.agreement2.AgreementStatus;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.manager.EPOFileManager;
import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RefreshEPOFileInteractorImpl_Factory implements Factory {
    private final Provider agpsRepositoryProvider;
    /**
     * The dispatcher provider is declared second, but it is the last argument everywhere else.
     */
    private final Provider dispatcherProvider;
    private final Provider epoFileManagerProvider;
    /**
     * Despite its name, this yields an AgreementStatus. It is the third constructor argument.
     */
    private final Provider userRepositoryProvider;

    @Override // javax.inject.Provider
    public RefreshEPOFileInteractorImpl get() {
        // Arguments are resolved as repository, file manager, agreement status, dispatcher. A
        // provider bound to the wrong type fails at its cast here and not at construction, because
        // the providers are raw.
        return newInstance((AGPSRepository) this.agpsRepositoryProvider.get(), (EPOFileManager) this.epoFileManagerProvider.get(), (AgreementStatus) this.userRepositoryProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get());
    }

    /**
     * Parameter order is repository, file manager, agreement status, dispatcher. The raw Provider
     * types mean that swapped arguments would still compile.
     */
    public RefreshEPOFileInteractorImpl_Factory(Provider agpsRepositoryProvider, Provider epoFileManagerProvider, Provider userRepositoryProvider, Provider dispatcherProvider) {
        this.agpsRepositoryProvider = agpsRepositoryProvider;
        this.epoFileManagerProvider = epoFileManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static RefreshEPOFileInteractorImpl_Factory create(Provider agpsRepositoryProvider, Provider epoFileManagerProvider, Provider userRepositoryProvider, Provider dispatcherProvider) {
        return new RefreshEPOFileInteractorImpl_Factory(agpsRepositoryProvider, epoFileManagerProvider, userRepositoryProvider, dispatcherProvider);
    }

    /**
     * Builds an interactor directly from the four values, in the same order that get uses.
     */
    public static RefreshEPOFileInteractorImpl newInstance(AGPSRepository agpsRepository, EPOFileManager epoFileManager, AgreementStatus userRepository, CoroutineDispatcher dispatcher) {
        return new RefreshEPOFileInteractorImpl(agpsRepository, epoFileManager, userRepository, dispatcher);
    }
}
