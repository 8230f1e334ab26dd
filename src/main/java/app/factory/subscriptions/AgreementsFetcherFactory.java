/*
 * Dagger factory for AgreementsFetcher, whose single dependency is a products.PointsRepository.
 * get() asks the stored provider for a repository every time and wraps it in a new fetcher via
 * newInstance, which can also be called directly with a repository.
 */
package app.factory.subscriptions;

import javax.inject.Provider;
import dagger.internal.Factory;
import products.PointsRepository;

public final class AgreementsFetcherFactory implements Factory<AgreementsFetcher> {
    public final Provider<PointsRepository> pointsRepositorySource;

    public AgreementsFetcherFactory(Provider<PointsRepository> provider) {
        this.pointsRepositorySource = provider;
    }

    public static AgreementsFetcherFactory create(Provider<PointsRepository> provider) {
        return new AgreementsFetcherFactory(provider);
    }

    public static AgreementsFetcher newInstance(PointsRepository pointsRepository) {
        return new AgreementsFetcher(pointsRepository);
    }

    @Override
    public AgreementsFetcher get() {
        return newInstance(this.pointsRepositorySource.get());
    }
}
