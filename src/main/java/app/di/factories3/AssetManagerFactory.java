package app.di.factories3;

import android.content.Context;
import android.content.res.AssetManager;
import injection.Factory;
import injection.Preconditions;

/**
 * Yields an AssetManager from a Context provider. Every get() calls AppModule again.
 */
public final class AssetManagerFactory implements Factory {
	public final providers.Provider provider;

	public AssetManagerFactory(providers.Provider provider) {
		this.provider = provider;
	}

	public static AssetManagerFactory create(providers.Provider provider) {

		return new AssetManagerFactory(provider);
	}

	/**
	 * The result from provideAssetManager passes through checkNotNull.
	 */
	public static AssetManager provideAssetManager(Context context) {

		return Preconditions.checkNotNull(AppModule.Companion.provideAssetManager(context));
	}

	@Override
	public AssetManager get() {
		return provideAssetManager((Context) this.provider.get());
	}
}
