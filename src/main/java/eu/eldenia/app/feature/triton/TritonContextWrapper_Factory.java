/*
 * Wraps the Context from a stored provider in a new TritonContextWrapper on each get() call,
 * looking the Context up only when get() runs. create() builds the factory, and newInstance()
 * wraps a Context the caller already has.
 */
package eu.eldenia.app.feature.triton;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TritonContextWrapper_Factory implements Factory<TritonContextWrapper> {
  private final Provider<Context> baseProvider;

  public TritonContextWrapper_Factory(Provider<Context> baseProvider) {
    this.baseProvider = baseProvider;
  }

  @Override
  public TritonContextWrapper get() {
    return newInstance(baseProvider.get());
  }

  public static TritonContextWrapper_Factory create(Provider<Context> baseProvider) {
    return new TritonContextWrapper_Factory(baseProvider);
  }

  public static TritonContextWrapper newInstance(Context base) {
    return new TritonContextWrapper(base);
  }
}
