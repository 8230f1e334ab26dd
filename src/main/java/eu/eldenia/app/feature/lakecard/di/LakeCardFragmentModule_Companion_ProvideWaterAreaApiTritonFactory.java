package eu.eldenia.app.feature.lakecard.di;

import b8.d_2;
import b8.g_2;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton;

import okhttp3.OkHttpClient;

import app.provider.a_2;

/**
 * Each get() reads the client provider again and calls the module again, and nothing is cached
 * between calls.
 */
public final class LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory implements d_2 {
  private final a_2 clientProvider;

  public LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory(
      a_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WaterAreaApiTriton get() {
    // Throws ClassCastException if the provider yields anything but an OkHttpClient.
    return provideWaterAreaApiTriton((OkHttpClient) clientProvider.get());
  }

  public static LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory create(
      a_2 clientProvider) {
    return new LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory(clientProvider);
  }

  public static WaterAreaApiTriton provideWaterAreaApiTriton(OkHttpClient client) {
    return (WaterAreaApiTriton) g_2.d(LakeCardFragmentModule.Companion.provideWaterAreaApiTriton(client));
  }
}
