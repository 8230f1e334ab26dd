/*
 * Dagger factory that wraps an AssetManager provider and builds a BundledContestsStore on each
 * get.
 */
package app.contests;

import android.content.res.AssetManager;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AssetProvider implements Factory {

    public final Provider provider;

    public AssetProvider(Provider provider) {
        this.provider = provider;
    }

    public static AssetProvider create(Provider provider) {
        return new AssetProvider(provider);
    }

    public static BundledContestsStore createAssetReader(AssetManager assetManager) {
        return new BundledContestsStore(assetManager);
    }

    @Override
    public BundledContestsStore get() {
        // The provider's untyped result is cast to AssetManager; any other type fails here with
        // ClassCastException.
        return createAssetReader((AssetManager) this.provider.get());
    }
}
