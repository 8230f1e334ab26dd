package eu.eldenia.app.feature.lakecard.presentation.utils;

import android.content.Context;

import app.location2.LocaleHelper;

import qp.a_2;

import w7.d_2;

/**
 * Each get() call builds a new LanguageLocaleProviderImpl through newInstance. Nothing is cached
 * here.
 */
public final class LanguageLocaleProviderImpl_Factory implements d_2 {
  private final a_2 contextProvider;

  private final a_2 languagesRepositoryProvider;

  public LanguageLocaleProviderImpl_Factory(a_2 contextProvider,
      a_2 languagesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
  }

  @Override
  public LanguageLocaleProviderImpl get() {
    // Despite its name, languagesRepositoryProvider must yield a LocaleHelper, or this cast throws
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (LocaleHelper) languagesRepositoryProvider.get());
  }

  public static LanguageLocaleProviderImpl_Factory create(a_2 contextProvider,
      a_2 languagesRepositoryProvider) {
    return new LanguageLocaleProviderImpl_Factory(contextProvider, languagesRepositoryProvider);
  }

  public static LanguageLocaleProviderImpl newInstance(Context context,
      LocaleHelper languagesRepository) {
    return new LanguageLocaleProviderImpl(context, languagesRepository);
  }
}
