package eu.eldenia.app.feature.lakecard.di;

import b8.d_2;
import b8.g_2;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu;

import okhttp3.OkHttpClient;

import app.provider.a_2;

/**
 * No API object is kept here: each get() reads the client provider again and calls the module
 * again.
 */
public final class LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory implements d_2 {
  private final a_2 clientProvider;

  public LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory(
      a_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WaterAreaApiEbisu get() {
    // Throws ClassCastException if the provider yields anything but an OkHttpClient.
    return provideWaterAreaApiEbisu((OkHttpClient) clientProvider.get());
  }

  public static LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory create(
      a_2 clientProvider) {
    return new LakeCardFragmentModule_Companion_ProvideWaterAreaApiEbisuFactory(clientProvider);
  }

  public static WaterAreaApiEbisu provideWaterAreaApiEbisu(OkHttpClient client) {
    return (WaterAreaApiEbisu) g_2.d(LakeCardFragmentModule.Companion.provideWaterAreaApiEbisu(client));
  }
}
