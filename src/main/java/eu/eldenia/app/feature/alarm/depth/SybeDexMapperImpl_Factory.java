/*
 * Wires SybeDexMapperImpl from a ResourceProvider, a UnitConverter and a SybeDexConverter. get()
 * pulls each one from its provider, and newInstance passes them to the constructor in that order.
 */
package eu.eldenia.app.feature.alarm.depth;

import app.factory3.UnitConverter;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds SybeDexMapperImpl. It takes a UnitConverter directly and also a SybeDexConverter,
 * whose own factory takes a UnitConverter too. Whether both see one instance depends on scoping.
 */
public final class SybeDexMapperImpl_Factory implements Factory<SybeDexMapperImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UnitConverter> unitFormatterProvider;

  /**
   * Typed as the SybeDexConverter interface rather than SybeDexConverterImpl, so the
   * implementation used depends on that interface's binding.
   */
  private final Provider<SybeDexConverter> sybeDexConverterProvider;

  public SybeDexMapperImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<UnitConverter> unitFormatterProvider,
      Provider<SybeDexConverter> sybeDexConverterProvider) {
    this.resourceProvider = resourceProvider;
    this.unitFormatterProvider = unitFormatterProvider;
    this.sybeDexConverterProvider = sybeDexConverterProvider;
  }

  @Override
  public SybeDexMapperImpl get() {
    // Every call resolves three providers and constructs a new mapper, and this factory caches
    // nothing.
    return newInstance(resourceProvider.get(), unitFormatterProvider.get(), sybeDexConverterProvider.get());
  }

  public static SybeDexMapperImpl_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<UnitConverter> unitFormatterProvider,
      Provider<SybeDexConverter> sybeDexConverterProvider) {
    return new SybeDexMapperImpl_Factory(resourceProvider, unitFormatterProvider, sybeDexConverterProvider);
  }

  /**
   * Lets a caller that already holds all three objects build the mapper without providers.
   */
  public static SybeDexMapperImpl newInstance(ResourceProvider resourceProvider,
      UnitConverter unitFormatter, SybeDexConverter sybeDexConverter) {
    return new SybeDexMapperImpl(resourceProvider, unitFormatter, sybeDexConverter);
  }
}
