/*
 * Dagger factory that builds an ImagesCache from a Directory. get() reads the Directory from its
 * provider and forwards it to AppModule.Companion.provideImagesCache, rejecting a null result.
 */
package app.di.factories3;

import app.network2.Directory;
import cache.ImagesCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationRouterFactory implements Factory {
	public final javax.inject.Provider provider;

	public NavigationRouterFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static NavigationRouterFactory create(javax.inject.Provider provider) {

		return new NavigationRouterFactory(provider);
	}

	public static ImagesCache provideNavigationRouter(Directory coreWrappedWithWatchConnectionDataRequester) {

		return Preconditions.checkNotNull(
				AppModule.Companion.provideImagesCache(coreWrappedWithWatchConnectionDataRequester));
	}

	@Override
	public ImagesCache get() {
		// The provider must yield a Directory; any other type fails the cast with
		// ClassCastException.
		return provideNavigationRouter((Directory) this.provider.get());
	}
}
