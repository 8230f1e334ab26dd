/*
 * Dagger factory for AgreementsMapperImpl: get resolves a Context from its provider and passes it
 * to newInstance, which calls the constructor. No mapper is cached, so each get call returns a new
 * one.
 */
package eu.eldenia.app.feature.accounts.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementsMapperImpl_Factory implements Factory<AgreementsMapperImpl> {
  private final Provider<Context> contextProvider;

  public AgreementsMapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgreementsMapperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AgreementsMapperImpl_Factory create(Provider<Context> contextProvider) {
    return new AgreementsMapperImpl_Factory(contextProvider);
  }

  public static AgreementsMapperImpl newInstance(Context context) {
    return new AgreementsMapperImpl(context);
  }
}
