package app.di.factories3;

import app.network2.Directory;
import cache.ImagesCache;
import injection.Factory;
import injection.Preconditions;

/**
 * Yields an ImagesCache built from one Directory provider. There is no caching, so every get()
 * calls the module again.
 */
public final class NavigationRouterFactory implements Factory {
	public final providers.Provider provider;

	public NavigationRouterFactory(providers.Provider provider) {
		this.provider = provider;
	}

	public static NavigationRouterFactory create(providers.Provider provider) {

		return new NavigationRouterFactory(provider);
	}

	/**
	 * The module result passes through checkNotNull before it reaches dependents.
	 */
	public static ImagesCache provideNavigationRouter(Directory coreWrappedWithWatchConnectionDataRequester) {

		return Preconditions.checkNotNull(
				AppModule.Companion.provideImagesCache(coreWrappedWithWatchConnectionDataRequester));
	}

	@Override
	public ImagesCache get() {
		return provideNavigationRouter((Directory) this.provider.get());
	}
}
