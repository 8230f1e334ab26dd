/*
 * Builds MarkDetailsFactory objects for dependency injection. The constructor and the static of()
 * only store thirteen providers, and nothing is resolved until get(). get() asks each provider for
 * its value, casts it and hands all thirteen to the static create, which calls the
 * MarkDetailsFactory constructor with the same argument order. create can also be called directly
 * with ready objects, which bypasses the providers.
 */
package app.injection;

import app.agreement2.AgreementStatus;
import app.async.SuspendAction;
import app.contests2.ContestsInteractors;
import app.location2.DateFormatter2;
import app.location2.DistanceFormatter;
import app.location2.PromotionPreferences;
import app.location2.ResourceProvider;
import app.files2.PhotoFileManager;
import app.location5.LocationSource;
import app.units2.TextLabels;
import javax.inject.Provider;
import markrepository.BaitsRepository;
import markrepository.FishRepository;
import markrepository.SearchRepository;
import dagger.internal.Factory;

/**
 * Assembles a new MarkDetailsFactory from thirteen providers on every get(), each named as
 * MarkDetailsFactory names what it supplies.
 */
public final class ComponentProvider implements Factory {
    public final Provider dateAndTimeFormatterProvider;
    public final Provider fishesRepositoryProvider;
    public final Provider photoFileManagerProvider;
    public final Provider resourceProviderProvider;
    public final Provider unitsFormatterProvider;
    public final Provider baitsRepositoryProvider;
    public final Provider techniquesRepositoryProvider;
    /**
     * get() casts this provider's value to SuspendAction, the eighth create argument, whatever its
     * name suggests.
     */
    public final Provider getUserPreferredUnitsProvider;
    public final Provider distanceFormatterProvider;
    public final Provider phoneLocationProviderProvider;
    public final Provider contestsInteractorsProvider;
    /**
     * get() casts this provider's value to AgreementStatus and commonPreferencesProvider's to
     * PromotionPreferences. Likewise, unitsFormatterProvider supplies TextLabels and
     * techniquesRepositoryProvider supplies a SearchRepository.
     */
    public final Provider userRepositoryProvider;
    public final Provider commonPreferencesProvider;

    /**
     * Arguments map to fields purely by position: the first provider becomes
     * dateAndTimeFormatterProvider and the thirteenth becomes commonPreferencesProvider. Because
     * all are raw Provider, passing them in another order still compiles and only fails at get()
     * with a ClassCastException.
     */
    public ComponentProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        this.dateAndTimeFormatterProvider = provider;
        this.fishesRepositoryProvider = provider2;
        this.photoFileManagerProvider = provider3;
        this.resourceProviderProvider = provider4;
        this.unitsFormatterProvider = provider5;
        this.baitsRepositoryProvider = provider6;
        this.techniquesRepositoryProvider = provider7;
        this.getUserPreferredUnitsProvider = provider8;
        this.distanceFormatterProvider = provider9;
        this.phoneLocationProviderProvider = provider10;
        this.contestsInteractorsProvider = provider11;
        this.userRepositoryProvider = provider12;
        this.commonPreferencesProvider = provider13;
    }

    public static ComponentProvider of(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        return new ComponentProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * This keeps the parameter order of the MarkDetailsFactory constructor. A change there must be
     * mirrored here and in the casts of get().
     */
    public static MarkDetailsFactory create(DateFormatter2 dateFormatter2, FishRepository fishRepository, PhotoFileManager photoFileManager, ResourceProvider resourceProvider, TextLabels textLabels, BaitsRepository baitsRepository, SearchRepository searchRepository, SuspendAction suspendAction, DistanceFormatter distanceFormatter, LocationSource locationSource, ContestsInteractors contestsInteractors, AgreementStatus agreementStatus, PromotionPreferences promotionPreferences) {
        return new MarkDetailsFactory(dateFormatter2, fishRepository, photoFileManager, resourceProvider, textLabels, baitsRepository, searchRepository, suspendAction, distanceFormatter, locationSource, contestsInteractors, agreementStatus, promotionPreferences);
    }

    @Override
    public MarkDetailsFactory get() {
        // Providers are queried left to right in field order, once each per call. Every get()
        // therefore yields a new MarkDetailsFactory holding whatever the providers return at that
        // moment.
        return create((DateFormatter2) this.dateAndTimeFormatterProvider.get(), (FishRepository) this.fishesRepositoryProvider.get(), (PhotoFileManager) this.photoFileManagerProvider.get(), (ResourceProvider) this.resourceProviderProvider.get(), (TextLabels) this.unitsFormatterProvider.get(), (BaitsRepository) this.baitsRepositoryProvider.get(), (SearchRepository) this.techniquesRepositoryProvider.get(), (SuspendAction) this.getUserPreferredUnitsProvider.get(), (DistanceFormatter) this.distanceFormatterProvider.get(), (LocationSource) this.phoneLocationProviderProvider.get(), (ContestsInteractors) this.contestsInteractorsProvider.get(), (AgreementStatus) this.userRepositoryProvider.get(), (PromotionPreferences) this.commonPreferencesProvider.get());
    }
}
