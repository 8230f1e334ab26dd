/*
 * Supplies PremiumViewModel for Dagger. The factory keeps seventeen providers, one per constructor
 * argument. get() resolves them in field order, casts each result to the parameter type at the
 * same position, and passes them to provideInstance, which calls the PremiumViewModel constructor.
 * A new view model is built on every get(), while whether its dependencies are shared depends on
 * the providers. Adding or reordering a dependency means changing the fields, the constructor,
 * create, provideInstance and get together.
 */
package app.subscriptions;

import analytics.AnalyticsService;

import analytics.events.SubscriptionRepository;

import app.agreement2.AgreementStatus;

import app.auth2.AgreementUseCase;

import app.auth2.ZeroSupplier;

import app.factory.subscriptions.PurchaseEventsUseCase;

import app.factory.subscriptions.GetPremiumState;

import app.factory.subscriptions.SubscriptionStateUseCase;

import app.factory.subscriptions.OffersUseCase;

import app.factory.subscriptions.ProductOfferFetcher;

import app.factory.subscriptions.ProductOffersManager;

import activationsuccess.PremiumActivationTracker;

import app.location2.PromotionPreferences;

import eu.eldenia.features.subscriptions.domain.interactor.VerifyPurchasesInteractor;

import maintenance.ResourceTexts;

public final class SubscriptionsFactory implements dagger.internal.Factory {

    /**
     * Each field holds the provider for the PremiumViewModel argument at the same position; this
     * first one must yield a SubscriptionRepository.
     */
    public final javax.inject.Provider subscriptionRepositoryProvider;
    /**
     * Must yield a VerifyPurchasesInteractor, the second constructor argument.
     */
    public final javax.inject.Provider verifyPurchasesInteractorProvider;
    /**
     * Must yield a ProductOffersManager, the third argument.
     */
    public final javax.inject.Provider productOffersManagerProvider;
    /**
     * Despite the premiumMapper name, this must yield an OfferTextMapper, the type that
     * ControllerFactory builds.
     */
    public final javax.inject.Provider premiumMapperProvider;
    public final javax.inject.Provider resourceTextsProvider;
    /**
     * Must yield an ActiveContestsAction, the type that ReportFactory builds.
     */
    public final javax.inject.Provider activeContestsActionProvider;
    public final javax.inject.Provider subscriptionStateUseCaseProvider;
    /**
     * Must yield GetPremiumState. It is kept apart from subscriptionStateUseCaseProvider, which
     * yields a SubscriptionStateUseCase.
     */
    public final javax.inject.Provider getPremiumStateProvider;
    public final javax.inject.Provider agreementStatusProvider;
    public final javax.inject.Provider analyticsServiceProvider;
    public final javax.inject.Provider purchaseEventsUseCaseProvider;
    public final javax.inject.Provider productOfferFetcherProvider;
    public final javax.inject.Provider offersUseCaseProvider;
    public final javax.inject.Provider promotionPreferencesProvider;
    public final javax.inject.Provider agreementUseCaseProvider;
    /**
     * Must yield a ZeroSupplier, passed as the sixteenth argument.
     */
    public final javax.inject.Provider zeroSupplierProvider;
    /**
     * Must yield a PremiumActivationTracker, the last of the seventeen arguments.
     */
    public final javax.inject.Provider premiumActivationTrackerProvider;

    /**
     * Parameters are positional: provider N is stored in the Nth field. Because every parameter is
     * a raw Provider, swapping two arguments at a call site still compiles, and then fails at the
     * cast in get() unless each swapped object also implements the other's type.
     */
    public SubscriptionsFactory(
            javax.inject.Provider provider,
            javax.inject.Provider provider2,
            javax.inject.Provider provider3,
            javax.inject.Provider provider4,
            javax.inject.Provider provider5,
            javax.inject.Provider provider6,
            javax.inject.Provider provider7,
            javax.inject.Provider provider8,
            javax.inject.Provider provider9,
            javax.inject.Provider provider10,
            javax.inject.Provider provider11,
            javax.inject.Provider provider12,
            javax.inject.Provider provider13,
            javax.inject.Provider provider14,
            javax.inject.Provider provider15,
            javax.inject.Provider provider16,
            javax.inject.Provider provider17
    ) {
        this.subscriptionRepositoryProvider = provider;
        this.verifyPurchasesInteractorProvider = provider2;
        this.productOffersManagerProvider = provider3;
        this.premiumMapperProvider = provider4;
        this.resourceTextsProvider = provider5;
        this.activeContestsActionProvider = provider6;
        this.subscriptionStateUseCaseProvider = provider7;
        this.getPremiumStateProvider = provider8;
        this.agreementStatusProvider = provider9;
        this.analyticsServiceProvider = provider10;
        this.purchaseEventsUseCaseProvider = provider11;
        this.productOfferFetcherProvider = provider12;
        this.offersUseCaseProvider = provider13;
        this.promotionPreferencesProvider = provider14;
        this.agreementUseCaseProvider = provider15;
        this.zeroSupplierProvider = provider16;
        this.premiumActivationTrackerProvider = provider17;
    }

    /**
     * Static entry point with the same seventeen-argument order as the constructor, to which it
     * forwards the arguments unchanged.
     */
    public static SubscriptionsFactory create(
            javax.inject.Provider provider,
            javax.inject.Provider provider2,
            javax.inject.Provider provider3,
            javax.inject.Provider provider4,
            javax.inject.Provider provider5,
            javax.inject.Provider provider6,
            javax.inject.Provider provider7,
            javax.inject.Provider provider8,
            javax.inject.Provider provider9,
            javax.inject.Provider provider10,
            javax.inject.Provider provider11,
            javax.inject.Provider provider12,
            javax.inject.Provider provider13,
            javax.inject.Provider provider14,
            javax.inject.Provider provider15,
            javax.inject.Provider provider16,
            javax.inject.Provider provider17
    ) {
        return new SubscriptionsFactory(
                provider,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                provider8,
                provider9,
                provider10,
                provider11,
                provider12,
                provider13,
                provider14,
                provider15,
                provider16,
                provider17
        );
    }

    /**
     * Takes already resolved dependencies, so a PremiumViewModel can be built without provider
     * objects. The argument order here is the constructor's order and must match the order of
     * casts in get().
     */
    public static PremiumViewModel provideInstance(
            SubscriptionRepository subscriptionRepository,
            VerifyPurchasesInteractor verifyPurchasesInteractor,
            ProductOffersManager productOffersManager,
            OfferTextMapper premiumMapper,
            ResourceTexts resourceTexts,
            ActiveContestsAction activeContestsAction,
            SubscriptionStateUseCase subscriptionStateUseCase,
            GetPremiumState getPremiumState,
            AgreementStatus agreementStatus,
            AnalyticsService analyticsService,
            PurchaseEventsUseCase purchaseEventsUseCase,
            ProductOfferFetcher productOfferFetcher,
            OffersUseCase offersUseCase,
            PromotionPreferences promotionPreferences,
            AgreementUseCase agreementUseCase,
            ZeroSupplier zeroSupplier,
            PremiumActivationTracker premiumActivationTracker
    ) {
        // Constructs a new instance on each call; this factory caches nothing.
        return new PremiumViewModel(
                subscriptionRepository,
                verifyPurchasesInteractor,
                productOffersManager,
                premiumMapper,
                resourceTexts,
                activeContestsAction,
                subscriptionStateUseCase,
                getPremiumState,
                agreementStatus,
                analyticsService,
                purchaseEventsUseCase,
                productOfferFetcher,
                offersUseCase,
                promotionPreferences,
                agreementUseCase,
                zeroSupplier,
                premiumActivationTracker
        );
    }

    @Override
    public PremiumViewModel get() {
        // Java evaluates these arguments left to right, so each provider's get() runs once per
        // call, in field order. Providers that create objects therefore produce fresh ones for
        // every view model. If any provider throws, construction stops and the later providers are
        // not called.
        return provideInstance(
                (SubscriptionRepository) this.subscriptionRepositoryProvider.get(),
                (VerifyPurchasesInteractor) this.verifyPurchasesInteractorProvider.get(),
                (ProductOffersManager) this.productOffersManagerProvider.get(),
                (OfferTextMapper) this.premiumMapperProvider.get(),
                (ResourceTexts) this.resourceTextsProvider.get(),
                (ActiveContestsAction) this.activeContestsActionProvider.get(),
                (SubscriptionStateUseCase) this.subscriptionStateUseCaseProvider.get(),
                (GetPremiumState) this.getPremiumStateProvider.get(),
                (AgreementStatus) this.agreementStatusProvider.get(),
                (AnalyticsService) this.analyticsServiceProvider.get(),
                (PurchaseEventsUseCase) this.purchaseEventsUseCaseProvider.get(),
                (ProductOfferFetcher) this.productOfferFetcherProvider.get(),
                (OffersUseCase) this.offersUseCaseProvider.get(),
                (PromotionPreferences) this.promotionPreferencesProvider.get(),
                (AgreementUseCase) this.agreementUseCaseProvider.get(),
                (ZeroSupplier) this.zeroSupplierProvider.get(),
                (PremiumActivationTracker) this.premiumActivationTrackerProvider.get()
        );
    }
}
