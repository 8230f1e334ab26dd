/*
 * Dagger factory for the EPO refresh interactor. It stores providers for the repository, an EPO
 * file manager, the user manager and a coroutine dispatcher. create only wraps the four providers.
 * get resolves them and passes the results to newInstance.
 */
package eu.eldenia.app.feature.agps.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.managers.EPOFileManager;
import eu.eldenia.app.feature.agps.domain.repositories.AGPSRepository;
import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RefreshEPOFileInteractorImpl_Factory implements Factory<RefreshEPOFileInteractorImpl> {
  private final Provider<AGPSRepository> agpsRepositoryProvider;

  private final Provider<EPOFileManager> epoFileManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RefreshEPOFileInteractorImpl_Factory(Provider<AGPSRepository> agpsRepositoryProvider,
      Provider<EPOFileManager> epoFileManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.agpsRepositoryProvider = agpsRepositoryProvider;
    this.epoFileManagerProvider = epoFileManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RefreshEPOFileInteractorImpl get() {
    // Resolves all four providers and builds a new instance on every call. The arguments follow
    // the constructor order: repository, file manager, user manager, dispatcher.
    return newInstance(agpsRepositoryProvider.get(), epoFileManagerProvider.get(), userManagerProvider.get(), dispatcherProvider.get());
  }

  public static RefreshEPOFileInteractorImpl_Factory create(
      Provider<AGPSRepository> agpsRepositoryProvider,
      Provider<EPOFileManager> epoFileManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Nothing is resolved here; the providers are only read later, when get runs.
    return new RefreshEPOFileInteractorImpl_Factory(agpsRepositoryProvider, epoFileManagerProvider, userManagerProvider, dispatcherProvider);
  }

  /**
   * Builds the interactor directly from ready dependencies, without going through a factory
   * instance.
   */
  public static RefreshEPOFileInteractorImpl newInstance(AGPSRepository agpsRepository,
      EPOFileManager epoFileManager, UserManager userManager, CoroutineDispatcher dispatcher) {
    return new RefreshEPOFileInteractorImpl(agpsRepository, epoFileManager, userManager, dispatcher);
  }
}
