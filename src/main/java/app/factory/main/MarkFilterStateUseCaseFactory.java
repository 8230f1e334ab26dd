/*
 * Dagger factory that assembles MarkFilterStateUseCase from ten providers. The constructor only
 * stores them. Each get() pulls one value from every provider, in declaration order, and passes
 * them to newInstance, which forwards them unchanged to the MarkFilterStateUseCase constructor.
 * Several field names differ from the types they hold, so match fields by type rather than by name
 * when wiring or reordering.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.location2.DateFormatBase;
import app.location5.SelectorProvider;
import baits.BaitsRepository;
import app.settings.source.Analytics;
import app.location2.ResourceProvider;

public final class MarkFilterStateUseCaseFactory implements Factory<MarkFilterStateUseCase> {
    /**
     * Holds a SelectorProvider provider; its value becomes newInstance's locationService argument,
     * first in the list.
     */
    public final Provider<SelectorProvider> locationServiceSource;
    /**
     * Holds a GetMarkFilter provider; its value fills the getDefaultFiltersUseCase parameter of
     * newInstance.
     */
    public final Provider<GetMarkFilter> defaultFiltersSource;
    public final Provider<GetAllCatches> getAllCatchesSource;
    public final Provider<GetAllPlaces> getAllPlacesSource;
    /**
     * Supplies a GetFishName, which newInstance receives as getMarkSpeciesInformationUseCase.
     */
    public final Provider<GetFishName> speciesInformationSource;
    /**
     * The phone's distance to a place, from which the distance filter's range is built.
     */
    public final Provider<GetDistance> getDistanceSource;
    public final Provider<ResourceProvider> resourceProviderSource;
    /**
     * Supplies an Analytics value, passed on as newInstance's appSettings argument.
     */
    public final Provider<Analytics> appSettingsSource;
    public final Provider<BaitsRepository> baitsRepositorySource;
    public final Provider<DateFormatBase.ParsingFormat> parsingFormatSource;

    /**
     * Only stores references. No provider is called here, so nothing is resolved until get().
     */
    public MarkFilterStateUseCaseFactory(Provider<SelectorProvider> locationServiceSource, Provider<GetMarkFilter> defaultFiltersSource, Provider<GetAllCatches> getAllCatchesSource, Provider<GetAllPlaces> getAllPlacesSource, Provider<GetFishName> speciesInformationSource, Provider<GetDistance> getDistanceSource, Provider<ResourceProvider> resourceProviderSource, Provider<Analytics> appSettingsSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
        this.locationServiceSource = locationServiceSource;
        this.defaultFiltersSource = defaultFiltersSource;
        this.getAllCatchesSource = getAllCatchesSource;
        this.getAllPlacesSource = getAllPlacesSource;
        this.speciesInformationSource = speciesInformationSource;
        this.getDistanceSource = getDistanceSource;
        this.resourceProviderSource = resourceProviderSource;
        this.appSettingsSource = appSettingsSource;
        this.baitsRepositorySource = baitsRepositorySource;
        this.parsingFormatSource = parsingFormatSource;
    }

    public static MarkFilterStateUseCaseFactory create(Provider<SelectorProvider> locationServiceSource, Provider<GetMarkFilter> defaultFiltersSource, Provider<GetAllCatches> getAllCatchesSource, Provider<GetAllPlaces> getAllPlacesSource, Provider<GetFishName> speciesInformationSource, Provider<GetDistance> getDistanceSource, Provider<ResourceProvider> resourceProviderSource, Provider<Analytics> appSettingsSource, Provider<BaitsRepository> baitsRepositorySource, Provider<DateFormatBase.ParsingFormat> parsingFormatSource) {
        return new MarkFilterStateUseCaseFactory(locationServiceSource, defaultFiltersSource, getAllCatchesSource, getAllPlacesSource, speciesInformationSource, getDistanceSource, resourceProviderSource, appSettingsSource, baitsRepositorySource, parsingFormatSource);
    }

    /**
     * All ten parameter types are distinct, so moving an argument to the wrong slot fails to
     * compile rather than wiring the wrong dependency.
     */
    public static MarkFilterStateUseCase newInstance(SelectorProvider locationService, GetMarkFilter getDefaultFiltersUseCase, GetAllCatches getAllCatches, GetAllPlaces getAllPlaces, GetFishName getMarkSpeciesInformationUseCase, GetDistance getDistance, ResourceProvider resourceProvider, Analytics appSettings, BaitsRepository baitsRepository, DateFormatBase.ParsingFormat parsingFormat) {
        return new MarkFilterStateUseCase(locationService, getDefaultFiltersUseCase, getAllCatches, getAllPlaces, getMarkSpeciesInformationUseCase, getDistance, resourceProvider, appSettings, baitsRepository, parsingFormat);
    }

    @Override
    public MarkFilterStateUseCase get() {
        // Each provider is called exactly once per get(). Nothing is cached, so every call returns
        // a new MarkFilterStateUseCase.
        return newInstance(this.locationServiceSource.get(), this.defaultFiltersSource.get(), this.getAllCatchesSource.get(), this.getAllPlacesSource.get(), this.speciesInformationSource.get(), this.getDistanceSource.get(), this.resourceProviderSource.get(), this.appSettingsSource.get(), this.baitsRepositorySource.get(), this.parsingFormatSource.get());
    }
}
