/*
 * Dagger factory for LocalizedVideoUrlProvider. get takes a Context and then a LocaleHelper from
 * its two providers and passes them to newInstance, which calls the constructor directly. Callers
 * that already hold both values can call newInstance themselves.
 */
package app.contests.popup;

import android.content.Context;

import app.location2.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<LocalizedVideoUrlProvider> {
	public final Provider<Context> contextProvider;
	public final Provider<LocaleHelper> localeHelperProvider;

	public ContextFactory(Provider<Context> contextProvider, Provider<LocaleHelper> localeHelperProvider) {
		this.contextProvider = contextProvider;
		this.localeHelperProvider = localeHelperProvider;
	}

	public static ContextFactory create(Provider<Context> contextProvider, Provider<LocaleHelper> localeHelperProvider) {
		return new ContextFactory(contextProvider, localeHelperProvider);
	}

	@Override
	public LocalizedVideoUrlProvider get() {
		// Both providers are resolved again on every call, so the providers decide whether results
		// share underlying objects.
		return newInstance(contextProvider.get(), localeHelperProvider.get());
	}

	public static LocalizedVideoUrlProvider newInstance(Context context, LocaleHelper localeHelper) {
		return new LocalizedVideoUrlProvider(context, localeHelper);
	}
}
