/*
 * Dagger factory whose get() takes a Context from its provider and passes it through
 * OnboardingModule.provideContext, returning the Context that call yields.
 */
package app.di.factories3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
	public final javax.inject.Provider provider;

	public ContextFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static ContextFactory create(javax.inject.Provider provider) {

		return new ContextFactory(provider);
	}

	public static Context provideAppContext(Context activity) {

		// checkNotNull rejects a null module result with NullPointerException.
		return Preconditions.checkNotNull(OnboardingModule.provideContext(activity));
	}

	@Override
	public Context get() {
		return provideAppContext((Context) this.provider.get());
	}
}
