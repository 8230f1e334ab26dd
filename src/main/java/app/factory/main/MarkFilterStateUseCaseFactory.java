package app.factory.main;

import geo.LocationService;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.location2.DateFormatBase;
import app.location5.SelectorProvider;
import marksdata.BaitsRepository;
import app.location2.ResourceProvider;

/**
 * Assembles a MarkFilterStateUseCase from ten dependencies. Every get() constructs a new use case.
 * Whether its dependencies are shared depends on the providers passed in.
 */
public final class MarkFilterStateUseCaseFactory implements Factory<MarkFilterStateUseCase> {
    public final Provider<LocationService> locationServiceSource;
    public final Provider<GetDefaultFiltersUseCase> defaultFiltersSource;
    public final Provider<GetDefaultMarksUseCase> defaultMarksSource;
    public final Provider<FishCategorisationUseCase> fishCategorisationSource;
    public final Provider<GetMarkSpeciesInformationUseCase> speciesInformationSource;
    /**
     * This is the ContinuationInvocable GetAgreementsUseCase of this package, not the
     * SuspendInvocable one in app.factory.subscriptions.
     */
    public final Provider<GetAgreementsUseCase> agreementsSource;
    public final Provider<SelectorProvider> selectorProviderSource;
    public final Provider<ResourceProvider> resourceProviderSource;
    public final Provider<BaitsRepository> baitsRepositorySource;
    public final Provider<DateFormatBase.ParsingFormat> parsingFormatSource;

    /**
     * The argument order in the constructor, create, newInstance and get follows the
     * MarkFilterStateUseCase constructor. All ten types differ, so a misordering fails to compile
     * instead of wiring the wrong object.
     */
    public MarkFilterStateUseCaseFactory(Provider<LocationService> locationServiceSource, Provider<GetDefaultFiltersUseCase> defaultFiltersSource, Provider<GetDefaultMarksUseCase> defaultMarksSource, Provider<FishCategorisationUseCase> fishCategorisationSource, Provider<GetMarkSpeciesInformationUseCase> speciesInformationSource, Provider<GetAgreementsUseCase> agreementsSource, Provider<SelectorProvider> selectorProviderSource, Provider<ResourceProvider> resourceProviderSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
        this.locationServiceSource = locationServiceSource;
        this.defaultFiltersSource = defaultFiltersSource;
        this.defaultMarksSource = defaultMarksSource;
        this.fishCategorisationSource = fishCategorisationSource;
        this.speciesInformationSource = speciesInformationSource;
        this.agreementsSource = agreementsSource;
        this.selectorProviderSource = selectorProviderSource;
        this.resourceProviderSource = resourceProviderSource;
        this.baitsRepositorySource = baitsRepositorySource;
        this.parsingFormatSource = parsingFormatSource;
    }

    public static MarkFilterStateUseCaseFactory create(Provider<LocationService> locationServiceSource, Provider<GetDefaultFiltersUseCase> defaultFiltersSource, Provider<GetDefaultMarksUseCase> defaultMarksSource, Provider<FishCategorisationUseCase> fishCategorisationSource, Provider<GetMarkSpeciesInformationUseCase> speciesInformationSource, Provider<GetAgreementsUseCase> agreementsSource, Provider<SelectorProvider> selectorProviderSource, Provider<ResourceProvider> resourceProviderSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
        return new MarkFilterStateUseCaseFactory(locationServiceSource, defaultFiltersSource, defaultMarksSource, fishCategorisationSource, speciesInformationSource, agreementsSource, selectorProviderSource, resourceProviderSource, baitsRepositorySource, parsingFormatSource);
    }

    /**
     * Wires the use case from dependencies the caller already holds, with no providers involved.
     */
    public static MarkFilterStateUseCase newInstance(LocationService locationService, GetDefaultFiltersUseCase getDefaultFiltersUseCase, GetDefaultMarksUseCase getDefaultMarksUseCase, FishCategorisationUseCase fishCategorisationUseCase, GetMarkSpeciesInformationUseCase getMarkSpeciesInformationUseCase, GetAgreementsUseCase getAgreementsUseCase, SelectorProvider selectorProvider, ResourceProvider resourceProvider, BaitsRepository baitsRepository, DateFormatBase.ParsingFormat parsingFormat) {
        return new MarkFilterStateUseCase(locationService, getDefaultFiltersUseCase, getDefaultMarksUseCase, fishCategorisationUseCase, getMarkSpeciesInformationUseCase, getAgreementsUseCase, selectorProvider, resourceProvider, baitsRepository, parsingFormat);
    }

    @Override
    public MarkFilterStateUseCase get() {
        // Java evaluates the arguments left to right, so the providers are asked once each, in
        // field order, on every call.
        return newInstance(this.locationServiceSource.get(), this.defaultFiltersSource.get(), this.defaultMarksSource.get(), this.fishCategorisationSource.get(), this.speciesInformationSource.get(), this.agreementsSource.get(), this.selectorProviderSource.get(), this.resourceProviderSource.get(), this.baitsRepositorySource.get(), this.parsingFormatSource.get());
    }
}
