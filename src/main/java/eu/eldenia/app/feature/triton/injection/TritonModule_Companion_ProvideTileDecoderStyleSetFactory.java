/*
 * Dagger factory that yields the CartoCSS style set used for tile decoding, built from an Android
 * Context. get() reads the context from its provider and calls the static method, which forwards
 * to TritonModule.Companion. create() only wraps the context provider.
 */
package eu.eldenia.app.feature.triton.injection;

import android.content.Context;

import com.rallevia.styles.CartoCSSStyleSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TritonModule_Companion_ProvideTileDecoderStyleSetFactory implements Factory<CartoCSSStyleSet> {
  private final Provider<Context> contextProvider;

  public TritonModule_Companion_ProvideTileDecoderStyleSetFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartoCSSStyleSet get() {
    return provideTileDecoderStyleSet(contextProvider.get());
  }

  public static TritonModule_Companion_ProvideTileDecoderStyleSetFactory create(
      Provider<Context> contextProvider) {
    return new TritonModule_Companion_ProvideTileDecoderStyleSetFactory(contextProvider);
  }

  public static CartoCSSStyleSet provideTileDecoderStyleSet(Context context) {
    // A null style set from the Companion method is turned into an exception here rather than
    // passed on to dependents.
    return Preconditions.checkNotNull(TritonModule.Companion.provideTileDecoderStyleSet(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
