/*
 * Supplies the Ebisu water-area API by passing the OkHttpClient from its single provider to the
 * module companion's provideWaterAreaApiEbisu. get() fetches the client on each call and delegates
 * to the static method, which a caller holding its own client can also use directly.
 */
package eu.eldenia.app.feature.lakecard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory implements Factory {
  private final Provider clientProvider;

  public LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WaterAreaApiEbisu get() {
    return provideWaterAreaApiEbisu((OkHttpClient) clientProvider.get());
  }

  public static LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory create(
      Provider clientProvider) {
    return new LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory(clientProvider);
  }

  public static WaterAreaApiEbisu provideWaterAreaApiEbisu(OkHttpClient client) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException, so callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(LakeCardFragmentModule.Companion.provideWaterAreaApiEbisu(client));
  }
}
