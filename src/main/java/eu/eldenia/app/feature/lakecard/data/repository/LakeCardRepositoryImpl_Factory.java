package eu.eldenia.app.feature.lakecard.data.repository;

import dagger.internal.Factory;

import ds.i0_2;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu;
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton;

import app.provider.a_2;

/**
 * Only the providers are held here, so each get() constructs a separate LakeCardRepositoryImpl.
 */
public final class LakeCardRepositoryImpl_Factory implements Factory {
  private final a_2 dispatcherProvider;

  private final a_2 apiTritonProvider;

  private final a_2 apiEbisuProvider;

  public LakeCardRepositoryImpl_Factory(a_2 dispatcherProvider,
      a_2 apiTritonProvider,
      a_2 apiEbisuProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiTritonProvider = apiTritonProvider;
    this.apiEbisuProvider = apiEbisuProvider;
  }

  @Override
  public LakeCardRepositoryImpl get() {
    // The providers are read left to right in constructor order. A provider that yields a type
    // other than the one cast to throws ClassCastException here.
    return newInstance((i0_2) dispatcherProvider.get(), (WaterAreaApiTriton) apiTritonProvider.get(), (WaterAreaApiEbisu) apiEbisuProvider.get());
  }

  public static LakeCardRepositoryImpl_Factory create(a_2 dispatcherProvider,
      a_2 apiTritonProvider,
      a_2 apiEbisuProvider) {
    return new LakeCardRepositoryImpl_Factory(dispatcherProvider, apiTritonProvider, apiEbisuProvider);
  }

  public static LakeCardRepositoryImpl newInstance(i0_2 dispatcher,
      WaterAreaApiTriton apiTriton, WaterAreaApiEbisu apiEbisu) {
    return new LakeCardRepositoryImpl(dispatcher, apiTriton, apiEbisu);
  }
}
