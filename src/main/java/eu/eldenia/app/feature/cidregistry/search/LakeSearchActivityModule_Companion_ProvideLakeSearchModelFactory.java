/*
 * A Dagger Factory that yields a LakeSearchModel by reading its three dependencies from providers
 * and passing them to the Companion's provideLakeSearchModel. In the instance form, create stores
 * the providers and each get resolves them. The static provideLakeSearchModel lets callers that
 * already hold the values skip the providers.
 */
package eu.eldenia.app.feature.cidregistry.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.cidregistry.search.model.catche.LakesSearchHistoryPreferences;
import eu.eldenia.app.feature.triton.api.TritonLakesSearchApi;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LakeSearchActivityModule_Companion_ProvideLakeSearchModelFactory implements Factory<LakeSearchModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<TritonLakesSearchApi> apiProvider;

  private final Provider<LakesSearchHistoryPreferences> preferencesProvider;

  public LakeSearchActivityModule_Companion_ProvideLakeSearchModelFactory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<TritonLakesSearchApi> apiProvider,
      Provider<LakesSearchHistoryPreferences> preferencesProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Calls each provider once, in dispatcher, api, preferences order. Because the Companion uses
   * new, two get calls return two distinct models.
   */
  @Override
  public LakeSearchModel get() {
    return provideLakeSearchModel(dispatcherProvider.get(), apiProvider.get(), preferencesProvider.get());
  }

  public static LakeSearchActivityModule_Companion_ProvideLakeSearchModelFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<TritonLakesSearchApi> apiProvider,
      Provider<LakesSearchHistoryPreferences> preferencesProvider) {
    return new LakeSearchActivityModule_Companion_ProvideLakeSearchModelFactory(dispatcherProvider, apiProvider, preferencesProvider);
  }

  public static LakeSearchModel provideLakeSearchModel(CoroutineDispatcher dispatcher,
      TritonLakesSearchApi api, LakesSearchHistoryPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returned null,
    // so a null model is never handed out.
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.Companion.provideLakeSearchModel(dispatcher, api, preferences));
  }
}
