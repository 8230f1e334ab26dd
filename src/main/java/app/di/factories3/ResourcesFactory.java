package app.di.factories3;

import android.content.Context;
import android.content.res.Resources;
import injection.Factory;
import injection.Preconditions;

/**
 * Yields Resources from a Context provider. Every get() calls AppModule again.
 */
public final class ResourcesFactory implements Factory {
	public final providers.Provider provider;

	public ResourcesFactory(providers.Provider provider) {
		this.provider = provider;
	}

	public static ResourcesFactory create(providers.Provider provider) {

		return new ResourcesFactory(provider);
	}

	/**
	 * The result from provideResources passes through checkNotNull.
	 */
	public static Resources provideResources(Context context) {

		return Preconditions.checkNotNull(AppModule.Companion.provideResources(context));
	}

	@Override
	public Resources get() {
		return provideResources((Context) this.provider.get());
	}
}
