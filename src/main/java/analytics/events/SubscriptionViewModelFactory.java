/*
 * Dagger factory that builds a ProductsRepository from a LoadInAppProducts and a
 * GetProductDetailsUseCase. The constructor only stores the two providers. get() pulls one value
 * from each and hands them to the static create, which callers can also use directly when both
 * values are already in hand.
 */
package analytics.events;

import app.factory.subscriptions.GetProductDetailsUseCase;
import app.factory.subscriptions.LoadInAppProducts;

import dagger.internal.Factory;

public final class SubscriptionViewModelFactory implements Factory<ProductsRepository> {
    /**
     * Neither provider is queried until get() runs, so building the factory creates no dependency.
     */
    public final javax.inject.Provider<LoadInAppProducts> firstProvider;
    public final javax.inject.Provider<GetProductDetailsUseCase> secondProvider;

    public SubscriptionViewModelFactory(javax.inject.Provider<LoadInAppProducts> productsSourceProvider,
                                        javax.inject.Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider) {
        this.firstProvider = productsSourceProvider;
        this.secondProvider = getProductDetailsUseCaseProvider;
    }

    public static SubscriptionViewModelFactory newInstance(javax.inject.Provider<LoadInAppProducts> productsSourceProvider,
                                                           javax.inject.Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider) {
        return new SubscriptionViewModelFactory(productsSourceProvider, getProductDetailsUseCaseProvider);
    }

    public static ProductsRepository create(LoadInAppProducts productsSource, GetProductDetailsUseCase getProductDetailsUseCase) {
        return new ProductsRepository(productsSource, getProductDetailsUseCase);
    }

    /**
     * Nothing is cached here: each call queries both providers again and returns a new repository.
     */
    @Override
    public ProductsRepository get() {
        return create(firstProvider.get(), secondProvider.get());
    }
}
