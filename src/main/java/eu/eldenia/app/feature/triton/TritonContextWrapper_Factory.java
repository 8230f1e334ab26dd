package eu.eldenia.app.feature.triton;

import android.content.Context;

import qp.a_2;

import w7.d_2;

/**
 * Wraps the Context from baseProvider in a new TritonContextWrapper on every get().
 */
public final class TritonContextWrapper_Factory implements d_2<TritonContextWrapper> {
  private final a_2<Context> baseProvider;

  public TritonContextWrapper_Factory(a_2<Context> baseProvider) {
    this.baseProvider = baseProvider;
  }

  @Override
  public TritonContextWrapper get() {
    return newInstance(baseProvider.get());
  }

  /**
   * Only stores the provider; no Context is requested until get() runs.
   */
  public static TritonContextWrapper_Factory create(a_2<Context> baseProvider) {
    return new TritonContextWrapper_Factory(baseProvider);
  }

  public static TritonContextWrapper newInstance(Context base) {
    return new TritonContextWrapper(base);
  }
}
