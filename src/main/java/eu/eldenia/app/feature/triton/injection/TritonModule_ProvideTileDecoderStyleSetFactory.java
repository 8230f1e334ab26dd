/*
 * Provides the same CartoCSS style set from a Context as the Companion-based factory, but calls
 * TritonModule.provideTileDecoderStyleSet directly. get() fetches the context from its provider on
 * each call.
 */
package eu.eldenia.app.feature.triton.injection;

import android.content.Context;

import com.rallevia.styles.CartoCSSStyleSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TritonModule_ProvideTileDecoderStyleSetFactory implements Factory<CartoCSSStyleSet> {
  private final Provider<Context> contextProvider;

  public TritonModule_ProvideTileDecoderStyleSetFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartoCSSStyleSet get() {
    return provideTileDecoderStyleSet(contextProvider.get());
  }

  public static TritonModule_ProvideTileDecoderStyleSetFactory create(
      Provider<Context> contextProvider) {
    return new TritonModule_ProvideTileDecoderStyleSetFactory(contextProvider);
  }

  public static CartoCSSStyleSet provideTileDecoderStyleSet(Context context) {
    // A null style set from the module method stops here with an exception carrying this message.
    return Preconditions.checkNotNull(TritonModule.provideTileDecoderStyleSet(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
