/*
 * Builds LakeCardRepositoryImpl from three providers: a CoroutineDispatcher and the Triton and
 * Ebisu water-area API clients. get() pulls one value from each provider on every call and passes
 * them to newInstance, so each call constructs a new repository. create only stores the providers,
 * and newInstance can be called directly with ready objects.
 */
package eu.eldenia.app.feature.lakecard.data.repository;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu;
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton;

import javax.inject.Provider;

public final class LakeCardRepositoryImpl_Factory implements Factory {
  /**
   * Raw Provider: the type it must supply is fixed only by the cast in get, so a wrong binding
   * throws ClassCastException when get runs, not when the factory is created.
   */
  private final Provider dispatcherProvider;

  private final Provider apiTritonProvider;

  private final Provider apiEbisuProvider;

  public LakeCardRepositoryImpl_Factory(Provider dispatcherProvider,
      Provider apiTritonProvider,
      Provider apiEbisuProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiTritonProvider = apiTritonProvider;
    this.apiEbisuProvider = apiEbisuProvider;
  }

  @Override
  public LakeCardRepositoryImpl get() {
    // Providers are read left to right, dispatcher then Triton then Ebisu, matching the
    // constructor's parameter order.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (WaterAreaApiTriton) apiTritonProvider.get(), (WaterAreaApiEbisu) apiEbisuProvider.get());
  }

  public static LakeCardRepositoryImpl_Factory create(Provider dispatcherProvider,
      Provider apiTritonProvider,
      Provider apiEbisuProvider) {
    return new LakeCardRepositoryImpl_Factory(dispatcherProvider, apiTritonProvider, apiEbisuProvider);
  }

  public static LakeCardRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      WaterAreaApiTriton apiTriton, WaterAreaApiEbisu apiEbisu) {
    return new LakeCardRepositoryImpl(dispatcher, apiTriton, apiEbisu);
  }
}
