/*
 * Dagger factory that yields PromotionPreferences. get() pulls a Context from its provider and
 * hands it to AppModule.Companion.providePromotionPreferences.
 */
package app.di.factories3;

import android.content.Context;
import app.location2.PromotionPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreRouterFactory implements Factory {
	public final javax.inject.Provider provider;

	public CoreRouterFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static CoreRouterFactory create(javax.inject.Provider provider) {

		return new CoreRouterFactory(provider);
	}

	/**
	 * Static, so generated code can build the value without a factory instance; a null from the
	 * module throws NullPointerException.
	 */
	public static PromotionPreferences provideCoreRouter(Context context) {

		return Preconditions.checkNotNull(AppModule.Companion.providePromotionPreferences(context));
	}

	@Override
	public PromotionPreferences get() {
		return provideCoreRouter((Context) this.provider.get());
	}
}
