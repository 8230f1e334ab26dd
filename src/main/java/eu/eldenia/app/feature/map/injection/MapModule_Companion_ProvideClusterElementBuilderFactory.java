/*
 * Builds a ClusterElementBuilder from an Android Context by delegating to MapModule.Companion.
 */
package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import com.rallevia.layers.ClusterElementBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideClusterElementBuilderFactory implements Factory {
  private final Provider contextProvider;

  public MapModule_Companion_ProvideClusterElementBuilderFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClusterElementBuilder get() {
    // The provider is resolved on every get(). It must yield a Context, or the cast throws
    // ClassCastException.
    return provideClusterElementBuilder((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideClusterElementBuilderFactory create(
      Provider contextProvider) {
    return new MapModule_Companion_ProvideClusterElementBuilderFactory(contextProvider);
  }

  public static ClusterElementBuilder provideClusterElementBuilder(Context context) {
    // A null builder from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideClusterElementBuilder(context));
  }
}
