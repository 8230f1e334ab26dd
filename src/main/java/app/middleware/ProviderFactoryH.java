/*
 * Supplies MapPhotoMiddleware instances built from a coroutine scope and three catch mark
 * collaborators: a repository, a loader and a creator. The four providers are kept in that order
 * and consulted only in get(), which returns a new middleware on each call by way of
 * newInstance().
 */
package app.middleware;

import app.factory.main.CatchMarkCreator;
import app.factory.main.CatchMarkLoader;
import app.factory.main.CatchMarkRepository;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactoryH implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;

    public ProviderFactoryH(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }

    public static ProviderFactoryH create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        return new ProviderFactoryH(firstDependency, secondDependency, thirdDependency, fourthDependency);
    }

    /**
     * Needs no factory instance; it forwards its four arguments to the middleware constructor
     * unchanged.
     */
    public static MapPhotoMiddleware newInstance(CoroutineScope coroutineScope, CatchMarkRepository catchMarkRepository, CatchMarkLoader catchMarkLoader, CatchMarkCreator catchMarkCreator) {
        return new MapPhotoMiddleware(coroutineScope, catchMarkRepository, catchMarkLoader, catchMarkCreator);
    }

    @Override
    public MapPhotoMiddleware get() {
        // The three catch mark types differ, so passing the loader provider where the repository
        // is expected throws ClassCastException here unless one object implements both types.
        return newInstance((CoroutineScope) this.firstDependency.get(), (CatchMarkRepository) this.secondDependency.get(), (CatchMarkLoader) this.thirdDependency.get(), (CatchMarkCreator) this.fourthDependency.get());
    }
}
