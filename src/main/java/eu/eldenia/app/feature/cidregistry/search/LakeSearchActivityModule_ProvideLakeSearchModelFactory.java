/*
 * A Dagger Factory that yields a LakeSearchModel through the outer module's static
 * provideLakeSearchModel, which forwards to the Companion. It builds the same kind of model, from
 * the same three dependencies, as the Companion-based factory.
 */
package eu.eldenia.app.feature.cidregistry.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.cidregistry.search.model.catche.LakesSearchHistoryPreferences;
import eu.eldenia.app.feature.triton.api.TritonLakesSearchApi;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LakeSearchActivityModule_ProvideLakeSearchModelFactory implements Factory<LakeSearchModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<TritonLakesSearchApi> apiProvider;

  private final Provider<LakesSearchHistoryPreferences> preferencesProvider;

  public LakeSearchActivityModule_ProvideLakeSearchModelFactory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<TritonLakesSearchApi> apiProvider,
      Provider<LakesSearchHistoryPreferences> preferencesProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call resolves dispatcher, api and preferences in that order and returns a newly
   * constructed model.
   */
  @Override
  public LakeSearchModel get() {
    return provideLakeSearchModel(dispatcherProvider.get(), apiProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; the model is not built until get runs.
   */
  public static LakeSearchActivityModule_ProvideLakeSearchModelFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<TritonLakesSearchApi> apiProvider,
      Provider<LakesSearchHistoryPreferences> preferencesProvider) {
    return new LakeSearchActivityModule_ProvideLakeSearchModelFactory(dispatcherProvider, apiProvider, preferencesProvider);
  }

  public static LakeSearchModel provideLakeSearchModel(CoroutineDispatcher dispatcher,
      TritonLakesSearchApi api, LakesSearchHistoryPreferences preferences) {
    // The call takes two hops: the module's static method calls the Companion, which calls new.
    // checkNotNullFromProvides then rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LakeSearchActivityModule.provideLakeSearchModel(dispatcher, api, preferences));
  }
}
