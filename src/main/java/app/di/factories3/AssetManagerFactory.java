/*
 * Dagger factory that builds an AssetManager from a Context. get() reads the Context from its one
 * provider and hands it to the static provideAssetManager, which delegates to AppModule.
 */
package app.di.factories3;

import android.content.Context;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerFactory implements Factory {
	public final javax.inject.Provider provider;

	public AssetManagerFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static AssetManagerFactory create(javax.inject.Provider provider) {

		return new AssetManagerFactory(provider);
	}

	public static AssetManager provideAssetManager(Context context) {

		// A null result from the module throws NullPointerException instead of being injected.
		return Preconditions.checkNotNull(AppModule.Companion.provideAssetManager(context));
	}

	@Override
	public AssetManager get() {
		return provideAssetManager((Context) this.provider.get());
	}
}
