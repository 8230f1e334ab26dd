/*
 * Produces SybeDexPredicateImpl by resolving one SybeDexConverter for each get() call and passing
 * it to the constructor through newInstance.
 */
package eu.eldenia.app.feature.alarm.depth;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds SybeDexPredicateImpl. Its only dependency is the SybeDexConverter binding, which
 * the mapper factory also requests.
 */
public final class SybeDexPredicateImpl_Factory implements Factory<SybeDexPredicateImpl> {
  private final Provider<SybeDexConverter> sybeDexConverterProvider;

  public SybeDexPredicateImpl_Factory(
      Provider<SybeDexConverter> sybeDexConverterProvider) {
    this.sybeDexConverterProvider = sybeDexConverterProvider;
  }

  @Override
  public SybeDexPredicateImpl get() {
    // No state is kept between calls, so two get() calls yield two predicates even if the
    // converter provider returns the same object.
    return newInstance(sybeDexConverterProvider.get());
  }

  public static SybeDexPredicateImpl_Factory create(
      Provider<SybeDexConverter> sybeDexConverterProvider) {
    return new SybeDexPredicateImpl_Factory(sybeDexConverterProvider);
  }

  public static SybeDexPredicateImpl newInstance(SybeDexConverter sybeDexConverter) {
    return new SybeDexPredicateImpl(sybeDexConverter);
  }
}
