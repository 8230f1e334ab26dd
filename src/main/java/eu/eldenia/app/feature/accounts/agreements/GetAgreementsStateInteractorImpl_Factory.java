/*
 * Dagger factory for GetAgreementsStateInteractorImpl, which passes it the context, dispatcher,
 * Varuna API, languages repository and user manager. get resolves each provider and forwards the
 * values to newInstance, which calls the constructor, and create wraps given providers in a new
 * factory. No instance is kept, so every get call produces a new interactor.
 */
package eu.eldenia.app.feature.accounts.agreements;

import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.api.varuna.VarunaApi;
import eu.eldenia.core.authorization.UserManager;
import eu.eldenia.core.utils.LanguagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAgreementsStateInteractorImpl_Factory implements Factory<GetAgreementsStateInteractorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<VarunaApi> varunaApiProvider;

  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Each provider is stored as given, and none is resolved until get runs.
   */
  public GetAgreementsStateInteractorImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<VarunaApi> varunaApiProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.varunaApiProvider = varunaApiProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public GetAgreementsStateInteractorImpl get() {
    // Arguments follow this constructor, which puts the languages repository before the user
    // manager, the reverse of AccountsAndAgreementsModel_Factory. All five types differ, so
    // swapping two arguments is a compile error.
    return newInstance(contextProvider.get(), dispatcherProvider.get(), varunaApiProvider.get(), languagesRepositoryProvider.get(), userManagerProvider.get());
  }

  public static GetAgreementsStateInteractorImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<VarunaApi> varunaApiProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new GetAgreementsStateInteractorImpl_Factory(contextProvider, dispatcherProvider, varunaApiProvider, languagesRepositoryProvider, userManagerProvider);
  }

  /**
   * Builds the interactor straight from resolved dependencies, skipping the Provider lookup.
   */
  public static GetAgreementsStateInteractorImpl newInstance(Context context,
      CoroutineDispatcher dispatcher, VarunaApi varunaApi, LanguagesRepository languagesRepository,
      UserManager userManager) {
    return new GetAgreementsStateInteractorImpl(context, dispatcher, varunaApi, languagesRepository, userManager);
  }
}
