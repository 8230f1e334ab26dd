package app.contests.popup;

import android.content.Context;

import app.location2.LocaleHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory for LocalizedVideoUrlProvider. Providers are resolved on every get(), so each
 * call builds a new provider object.
 */
public final class ContextFactory implements Factory<LocalizedVideoUrlProvider> {
	public final Provider<Context> contextProvider;
	public final Provider<LocaleHelper> dataProvider;

	public ContextFactory(Provider<Context> contextProvider, Provider<LocaleHelper> dataProvider) {
		this.contextProvider = contextProvider;
		this.dataProvider = dataProvider;
	}

	public static ContextFactory create(Provider<Context> contextProvider, Provider<LocaleHelper> dataProvider) {
		return new ContextFactory(contextProvider, dataProvider);
	}

	@Override
	public LocalizedVideoUrlProvider get() {
		return newInstance(contextProvider.get(), dataProvider.get());
	}

	/**
	 * Arguments must stay in constructor order: context, then locale helper.
	 */
	public static LocalizedVideoUrlProvider newInstance(Context context, LocaleHelper localeHelper) {
		return new LocalizedVideoUrlProvider(context, localeHelper);
	}
}
