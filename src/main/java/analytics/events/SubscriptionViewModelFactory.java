package analytics.events;

import app.factory.subscriptions.GetProductDetailsUseCase;
import app.factory.subscriptions.ProductsSource;

import factory.Factory;

/**
 * Builds a ProductsRepository, not a view model. Every get() creates a new instance with no
 * caching.
 */
public final class SubscriptionViewModelFactory implements Factory<ProductsRepository> {
    public final provider.Provider<ProductsSource> firstProvider;
    public final provider.Provider<GetProductDetailsUseCase> secondProvider;

    public SubscriptionViewModelFactory(provider.Provider<ProductsSource> productsSourceProvider,
                                        provider.Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider) {
        this.firstProvider = productsSourceProvider;
        this.secondProvider = getProductDetailsUseCaseProvider;
    }

    public static SubscriptionViewModelFactory newInstance(provider.Provider<ProductsSource> productsSourceProvider,
                                                           provider.Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider) {
        return new SubscriptionViewModelFactory(productsSourceProvider, getProductDetailsUseCaseProvider);
    }

    /**
     * Argument order must match the ProductsRepository constructor: products source, then product
     * details use case.
     */
    public static ProductsRepository create(ProductsSource productsSource, GetProductDetailsUseCase getProductDetailsUseCase) {
        return new ProductsRepository(productsSource, getProductDetailsUseCase);
    }

    @Override
    public ProductsRepository get() {
        // Both providers are resolved again on each call.
        return create(firstProvider.get(), secondProvider.get());
    }
}
