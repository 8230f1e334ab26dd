/*
 * Builds a LanguageLocaleProviderImpl from a Context and a LocaleHelper. The constructor and
 * create() only store the two providers, and get() resolves both on every call before passing them
 * to newInstance.
 */
package eu.eldenia.app.feature.lakecard.presentation.utils;

import android.content.Context;

import app.location2.LocaleHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanguageLocaleProviderImpl_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider languagesRepositoryProvider;

  public LanguageLocaleProviderImpl_Factory(Provider contextProvider,
      Provider languagesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public LanguageLocaleProviderImpl get() {
    // The second provider must yield a LocaleHelper whatever its field name says. A wrong binding
    // throws ClassCastException here, not when the factory is built.
    return newInstance((Context) contextProvider.get(), (LocaleHelper) languagesRepositoryProvider.get());
  }

  public static LanguageLocaleProviderImpl_Factory create(Provider contextProvider,
      Provider languagesRepositoryProvider) {
    return new LanguageLocaleProviderImpl_Factory(contextProvider, languagesRepositoryProvider);
  }

  public static LanguageLocaleProviderImpl newInstance(Context context,
      LocaleHelper languagesRepository) {
    return new LanguageLocaleProviderImpl(context, languagesRepository);
  }
}
