/*
 * Dagger factory for AccountsAndAgreementsModel. It holds one Provider per constructor dependency,
 * and get resolves all six and hands them to newInstance, which calls the constructor. create is
 * the static entry point that wraps given providers in a new factory. No instance is cached, so
 * each get call yields a new model.
 */
package eu.eldenia.app.feature.accounts;

import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.api.login.LoginApi;
import eu.eldenia.app.api.varuna.VarunaApi;
import eu.eldenia.core.authorization.UserManager;
import eu.eldenia.core.utils.LanguagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountsAndAgreementsModel_Factory implements Factory<AccountsAndAgreementsModel> {
  /**
   * The six provider fields match the model's constructor parameters one to one and are read only
   * inside get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<VarunaApi> varunaApiProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  public AccountsAndAgreementsModel_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoginApi> loginApiProvider,
      Provider<VarunaApi> varunaApiProvider, Provider<UserManager> userManagerProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loginApiProvider = loginApiProvider;
    this.varunaApiProvider = varunaApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public AccountsAndAgreementsModel get() {
    // Providers are resolved left to right in constructor order: context, dispatcher, login API,
    // Varuna API, user manager, languages repository. Every parameter type differs, so arguments
    // given in the wrong order fail to compile instead of sending a dependency to the wrong
    // parameter.
    return newInstance(contextProvider.get(), dispatcherProvider.get(), loginApiProvider.get(), varunaApiProvider.get(), userManagerProvider.get(), languagesRepositoryProvider.get());
  }

  public static AccountsAndAgreementsModel_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoginApi> loginApiProvider,
      Provider<VarunaApi> varunaApiProvider, Provider<UserManager> userManagerProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider) {
    return new AccountsAndAgreementsModel_Factory(contextProvider, dispatcherProvider, loginApiProvider, varunaApiProvider, userManagerProvider, languagesRepositoryProvider);
  }

  /**
   * Builds the model directly from already resolved dependencies, with no Provider lookup.
   */
  public static AccountsAndAgreementsModel newInstance(Context context,
      CoroutineDispatcher dispatcher, LoginApi loginApi, VarunaApi varunaApi,
      UserManager userManager, LanguagesRepository languagesRepository) {
    return new AccountsAndAgreementsModel(context, dispatcher, loginApi, varunaApi, userManager, languagesRepository);
  }
}
