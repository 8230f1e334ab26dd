/*
 * Dagger factory that wires eleven dependencies into a MarksViewModel: catch and place loaders,
 * distance, analytics, three mark filter dependencies, two different ResourceProvider types, a
 * date formatter and the marks repository. The constructor and create only store providers. get
 * reads each provider once per call, casts the value and forwards it to the static
 * provideMarksPresenter, which calls the MarksViewModel constructor with the same argument order.
 * The providers are untyped, so the compiler cannot check what each one yields, and the eleven
 * positions must stay aligned across the constructor, create, get and provideMarksPresenter.
 */
package app.marks;

import app.factory.main.GetAllCatches;
import app.factory.main.GetAllPlaces;
import app.factory.main.GetDistance;
import app.factory.main.GetMarkFilter;
import app.factory.main.GetMarkFilterSettings;
import app.factory.main.SetMarkFilter;

import app.location2.DateFormatter2;
import app.location2.ResourceProvider;

import marks.MarksRepository;

import app.settings.source.Analytics;

public final class MarksPresenterFactory implements dagger.internal.Factory {
  /**
   * Must yield GetAllCatches, the first view model argument.
   */
  public final javax.inject.Provider getAllCatchesProvider;

  public final javax.inject.Provider getAllPlacesProvider;

  public final javax.inject.Provider getDistanceProvider;

  public final javax.inject.Provider analyticsProvider;

  public final javax.inject.Provider getMarkFilterSettingsProvider;

  public final javax.inject.Provider getMarkFilterProvider;

  public final javax.inject.Provider setMarkFilterProvider;

  /**
   * Yields app.location2.ResourceProvider. The similarly named app.ui.format.ResourceProvider
   * comes from lengthWeightMapperProvider instead.
   */
  public final javax.inject.Provider resourceProvider;

  public final javax.inject.Provider dateAndTimeFormatterProvider;

  /**
   * Must yield app.ui.format.ResourceProvider, which is passed on as the lengthWeightMapper
   * argument.
   */
  public final javax.inject.Provider lengthWeightMapperProvider;

  public final javax.inject.Provider marksRepositoryProvider;

  /**
   * Takes the providers in the order the view model constructor takes its arguments. No provider
   * is called here, so dependencies are resolved only when get runs.
   */
  public MarksPresenterFactory(javax.inject.Provider getAllCatchesProvider,
      javax.inject.Provider getAllPlacesProvider, javax.inject.Provider getDistanceProvider,
      javax.inject.Provider analyticsProvider, javax.inject.Provider getMarkFilterSettingsProvider,
      javax.inject.Provider getMarkFilterProvider, javax.inject.Provider setMarkFilterProvider,
      javax.inject.Provider resourceProvider,
      javax.inject.Provider dateAndTimeFormatterProvider,
      javax.inject.Provider lengthWeightMapperProvider,
      javax.inject.Provider marksRepositoryProvider) {
    this.getAllCatchesProvider = getAllCatchesProvider;
    this.getAllPlacesProvider = getAllPlacesProvider;
    this.getDistanceProvider = getDistanceProvider;
    this.analyticsProvider = analyticsProvider;
    this.getMarkFilterSettingsProvider = getMarkFilterSettingsProvider;
    this.getMarkFilterProvider = getMarkFilterProvider;
    this.setMarkFilterProvider = setMarkFilterProvider;
    this.resourceProvider = resourceProvider;
    this.dateAndTimeFormatterProvider = dateAndTimeFormatterProvider;
    this.lengthWeightMapperProvider = lengthWeightMapperProvider;
    this.marksRepositoryProvider = marksRepositoryProvider;
  }

  /**
   * Casts follow position. resourceProvider yields app.location2.ResourceProvider and
   * lengthWeightMapperProvider app.ui.format.ResourceProvider; swapping the two still compiles but
   * throws ClassCastException here. Each call creates a new view model.
   */
  @Override
  public MarksViewModel get() {
    return provideMarksPresenter((GetAllCatches) getAllCatchesProvider.get(), (GetAllPlaces) getAllPlacesProvider.get(), (GetDistance) getDistanceProvider.get(), (Analytics) analyticsProvider.get(), (GetMarkFilterSettings) getMarkFilterSettingsProvider.get(), (GetMarkFilter) getMarkFilterProvider.get(), (SetMarkFilter) setMarkFilterProvider.get(), (ResourceProvider) resourceProvider.get(), (DateFormatter2) dateAndTimeFormatterProvider.get(), (app.ui.format.ResourceProvider) lengthWeightMapperProvider.get(), (MarksRepository) marksRepositoryProvider.get());
  }

  /**
   * Same parameter order as the constructor. It adds no checks or caching, so each call returns a
   * separate factory.
   */
  public static MarksPresenterFactory create(javax.inject.Provider getAllCatchesProvider,
      javax.inject.Provider getAllPlacesProvider, javax.inject.Provider getDistanceProvider,
      javax.inject.Provider analyticsProvider, javax.inject.Provider getMarkFilterSettingsProvider,
      javax.inject.Provider getMarkFilterProvider, javax.inject.Provider setMarkFilterProvider,
      javax.inject.Provider resourceProvider,
      javax.inject.Provider dateAndTimeFormatterProvider,
      javax.inject.Provider lengthWeightMapperProvider,
      javax.inject.Provider marksRepositoryProvider) {
    return new MarksPresenterFactory(getAllCatchesProvider, getAllPlacesProvider, getDistanceProvider, analyticsProvider, getMarkFilterSettingsProvider, getMarkFilterProvider, setMarkFilterProvider, resourceProvider, dateAndTimeFormatterProvider, lengthWeightMapperProvider, marksRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies. ResourceProvider here is the
   * imported app.location2 type, while lengthWeightMapper uses the full app.ui.format package name
   * to tell the two apart.
   */
  public static MarksViewModel provideMarksPresenter(GetAllCatches getAllCatches,
      GetAllPlaces getAllPlaces, GetDistance getDistance, Analytics analytics,
      GetMarkFilterSettings getMarkFilterSettings, GetMarkFilter getMarkFilter, SetMarkFilter setMarkFilter,
      ResourceProvider resourceProvider, DateFormatter2 dateAndTimeFormatter,
      app.ui.format.ResourceProvider lengthWeightMapper, MarksRepository marksRepository) {
    return new MarksViewModel(getAllCatches, getAllPlaces, getDistance, analytics, getMarkFilterSettings, getMarkFilter, setMarkFilter, resourceProvider, dateAndTimeFormatter, lengthWeightMapper, marksRepository);
  }
}
