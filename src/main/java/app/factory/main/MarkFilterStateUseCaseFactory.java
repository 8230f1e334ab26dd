package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.location2.DateFormatBase;
import app.location5.SelectorProvider;
import baits.BaitsRepository;
import app.settings.source.Analytics;
import app.location2.ResourceProvider;

/**
 * Assembles a MarkFilterStateUseCase from ten dependencies. Every get() constructs a new use case.
 * Whether its dependencies are shared depends on the providers passed in.
 */
public final class MarkFilterStateUseCaseFactory implements Factory<MarkFilterStateUseCase> {
    public final Provider<SelectorProvider> locationServiceSource;
    public final Provider<GetMarkFilter> defaultFiltersSource;
    public final Provider<GetAllCatches> defaultMarksSource;
    public final Provider<GetAllPlaces> fishCategorisationSource;
    public final Provider<GetFishName> speciesInformationSource;
    /**
     * The phone's distance to a place, from which the distance filter's range is built.
     */
    public final Provider<GetDistance> agreementsSource;
    public final Provider<ResourceProvider> selectorProviderSource;
    public final Provider<Analytics> resourceProviderSource;
    public final Provider<BaitsRepository> baitsRepositorySource;
    public final Provider<DateFormatBase.ParsingFormat> parsingFormatSource;

    /**
     * The argument order in the constructor, create, newInstance and get follows the
     * MarkFilterStateUseCase constructor. All ten types differ, so a misordering fails to compile
     * instead of wiring the wrong object.
     */
    public MarkFilterStateUseCaseFactory(Provider<SelectorProvider> locationServiceSource, Provider<GetMarkFilter> defaultFiltersSource, Provider<GetAllCatches> defaultMarksSource, Provider<GetAllPlaces> fishCategorisationSource, Provider<GetFishName> speciesInformationSource, Provider<GetDistance> agreementsSource, Provider<ResourceProvider> selectorProviderSource, Provider<Analytics> resourceProviderSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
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

    public static MarkFilterStateUseCaseFactory create(Provider<SelectorProvider> locationServiceSource, Provider<GetMarkFilter> defaultFiltersSource, Provider<GetAllCatches> defaultMarksSource, Provider<GetAllPlaces> fishCategorisationSource, Provider<GetFishName> speciesInformationSource, Provider<GetDistance> agreementsSource, Provider<ResourceProvider> selectorProviderSource, Provider<Analytics> resourceProviderSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
        return new MarkFilterStateUseCaseFactory(locationServiceSource, defaultFiltersSource, defaultMarksSource, fishCategorisationSource, speciesInformationSource, agreementsSource, selectorProviderSource, resourceProviderSource, baitsRepositorySource, parsingFormatSource);
    }

    /**
     * Wires the use case from dependencies the caller already holds, with no providers involved.
     */
    public static MarkFilterStateUseCase newInstance(SelectorProvider locationService, GetMarkFilter getDefaultFiltersUseCase, GetAllCatches getDefaultMarksUseCase, GetAllPlaces fishCategorisationUseCase, GetFishName getMarkSpeciesInformationUseCase, GetDistance getAgreementsUseCase, ResourceProvider selectorProvider, Analytics resourceProvider, BaitsRepository baitsRepository, DateFormatBase.ParsingFormat parsingFormat) {
        return new MarkFilterStateUseCase(locationService, getDefaultFiltersUseCase, getDefaultMarksUseCase, fishCategorisationUseCase, getMarkSpeciesInformationUseCase, getAgreementsUseCase, selectorProvider, resourceProvider, baitsRepository, parsingFormat);
    }

    @Override
    public MarkFilterStateUseCase get() {
        // Java evaluates the arguments left to right, so the providers are asked once each, in
        // field order, on every call.
        return newInstance(this.locationServiceSource.get(), this.defaultFiltersSource.get(), this.defaultMarksSource.get(), this.fishCategorisationSource.get(), this.speciesInformationSource.get(), this.agreementsSource.get(), this.selectorProviderSource.get(), this.resourceProviderSource.get(), this.baitsRepositorySource.get(), this.parsingFormatSource.get());
    }
}
