/*
 * Supplies the Triton water-area API the same way the Ebisu factory does: get() takes an
 * OkHttpClient from the provider and hands it to the module companion's provideWaterAreaApiTriton
 * through the static helper.
 */
package eu.eldenia.app.feature.lakecard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory implements Factory {
  private final Provider clientProvider;

  public LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public WaterAreaApiTriton get() {
    // The client provider is read on every get, and the cast to OkHttpClient fails with
    // ClassCastException if the binding yields another type.
    return provideWaterAreaApiTriton((OkHttpClient) clientProvider.get());
  }

  public static LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory create(
      Provider clientProvider) {
    return new LakeCardFragmentModule_Companion_ProvideWaterAreaApiTritonFactory(clientProvider);
  }

  public static WaterAreaApiTriton provideWaterAreaApiTriton(OkHttpClient client) {
    // A null return from the module method is rejected here with a NullPointerException instead of
    // being passed on.
    return Preconditions.checkNotNullFromProvides(LakeCardFragmentModule.Companion.provideWaterAreaApiTriton(client));
  }
}
