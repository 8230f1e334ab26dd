/*
 * Dagger factory whose get() reads the application from its single provider and returns the
 * Context built from it. The static method lets generated code make the same call without a
 * factory instance.
 */
package app.di.factories3;

import android.content.Context;
import eu.eldenia.app.SonarApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the SonarApplication into a Context through AppModule.provideApplicationContext.
 */
public final class ApplicationContextFactory implements Factory {
	public final javax.inject.Provider provider;

	public ApplicationContextFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static ApplicationContextFactory create(javax.inject.Provider provider) {

		return new ApplicationContextFactory(provider);
	}

	public static Context provideContext(SonarApplication application) {

		return Preconditions.checkNotNull(AppModule.Companion.provideApplicationContext(application));
	}

	@Override
	public Context get() {
		// The provider's value is cast to SonarApplication, so a provider bound to another type
		// fails here with ClassCastException.
		return provideContext((SonarApplication) this.provider.get());
	}
}
