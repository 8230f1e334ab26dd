package eu.eldenia.app.feature.map.injection;

import android.content.Context;

import com.rallevia.layers.ClusterElementBuilder;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * A ClusterElementBuilder is requested from the Context on every get() call. This factory stores
 * no result, so callers that want one shared builder must keep it themselves.
 */
public final class MapModule_Companion_ProvideClusterElementBuilderFactory implements d_2 {
  private final a_2 contextProvider;

  public MapModule_Companion_ProvideClusterElementBuilderFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClusterElementBuilder get() {
    return provideClusterElementBuilder((Context) contextProvider.get());
  }

  public static MapModule_Companion_ProvideClusterElementBuilderFactory create(
      a_2 contextProvider) {
    return new MapModule_Companion_ProvideClusterElementBuilderFactory(contextProvider);
  }

  public static ClusterElementBuilder provideClusterElementBuilder(Context context) {
    return (ClusterElementBuilder) g_2.d(MapModule.Companion.provideClusterElementBuilder(context));
  }
}
