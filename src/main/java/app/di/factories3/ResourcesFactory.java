/*
 * Dagger factory that supplies Resources. get() takes a Context from its provider and returns what
 * AppModule.Companion.provideResources makes of it.
 */
package app.di.factories3;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory {
	public final javax.inject.Provider provider;

	public ResourcesFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static ResourcesFactory create(javax.inject.Provider provider) {

		return new ResourcesFactory(provider);
	}

	public static Resources provideResources(Context context) {

		return Preconditions.checkNotNull(AppModule.Companion.provideResources(context));
	}

	@Override
	public Resources get() {
		// A null Resources from the module throws NullPointerException.
		return provideResources((Context) this.provider.get());
	}
}
