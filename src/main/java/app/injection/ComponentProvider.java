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
 * Assembles a new MarkDetailsFactory from thirteen providers on every get(). The field names are
 * positional, not descriptive: dataSourceProvider supplies the DateFormatter2, mapperProvider the
 * PhotoFileManager, storageProvider the ResourceProvider, clientProvider the TextLabels,
 * cacheProvider the BaitsRepository, loggerProvider the SearchRepository, eventBusProvider the
 * SuspendAction, configProvider the DistanceFormatter, sessionProvider the LocationSource,
 * resolverProvider the ContestsInteractors, validatorProvider the AgreementStatus and
 * notifierProvider the PromotionPreferences.
 */
public final class ComponentProvider implements Factory {
    public final Provider dataSourceProvider;
    public final Provider repositoryProvider;
    public final Provider mapperProvider;
    public final Provider storageProvider;
    public final Provider clientProvider;
    public final Provider cacheProvider;
    public final Provider loggerProvider;
    public final Provider eventBusProvider;
    public final Provider configProvider;
    public final Provider sessionProvider;
    public final Provider resolverProvider;
    public final Provider validatorProvider;
    public final Provider notifierProvider;

    public ComponentProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        this.dataSourceProvider = provider;
        this.repositoryProvider = provider2;
        this.mapperProvider = provider3;
        this.storageProvider = provider4;
        this.clientProvider = provider5;
        this.cacheProvider = provider6;
        this.loggerProvider = provider7;
        this.eventBusProvider = provider8;
        this.configProvider = provider9;
        this.sessionProvider = provider10;
        this.resolverProvider = provider11;
        this.validatorProvider = provider12;
        this.notifierProvider = provider13;
    }

    public static ComponentProvider of(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        return new ComponentProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    public static MarkDetailsFactory create(DateFormatter2 dateFormatter2, FishRepository fishRepository, PhotoFileManager photoFileManager, ResourceProvider resourceProvider, TextLabels textLabels, BaitsRepository baitsRepository, SearchRepository searchRepository, SuspendAction suspendAction, DistanceFormatter distanceFormatter, LocationSource locationSource, ContestsInteractors contestsInteractors, AgreementStatus agreementStatus, PromotionPreferences promotionPreferences) {
        return new MarkDetailsFactory(dateFormatter2, fishRepository, photoFileManager, resourceProvider, textLabels, baitsRepository, searchRepository, suspendAction, distanceFormatter, locationSource, contestsInteractors, agreementStatus, promotionPreferences);
    }

    @Override
    public MarkDetailsFactory get() {
        // Each cast must line up with create's parameter in the same position. Adding a dependency
        // means adding a field, a parameter to the constructor and to of(), and a cast here in the
        // same slot.
        return create((DateFormatter2) this.dataSourceProvider.get(), (FishRepository) this.repositoryProvider.get(), (PhotoFileManager) this.mapperProvider.get(), (ResourceProvider) this.storageProvider.get(), (TextLabels) this.clientProvider.get(), (BaitsRepository) this.cacheProvider.get(), (SearchRepository) this.loggerProvider.get(), (SuspendAction) this.eventBusProvider.get(), (DistanceFormatter) this.configProvider.get(), (LocationSource) this.sessionProvider.get(), (ContestsInteractors) this.resolverProvider.get(), (AgreementStatus) this.validatorProvider.get(), (PromotionPreferences) this.notifierProvider.get());
    }
}
