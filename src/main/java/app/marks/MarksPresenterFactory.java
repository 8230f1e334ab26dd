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

/**
 * Builds a MarksViewModel from eleven providers. The argument order must match the MarksViewModel
 * constructor, since several parameters are interfaces that could be confused.
 */
public final class MarksPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider marksRepositoryProvider;

  public final javax.inject.Provider marksStorageProvider;

  public final javax.inject.Provider marksMapperProvider;

  public final javax.inject.Provider analyticsProvider;

  public final javax.inject.Provider markValidatorProvider;

  public final javax.inject.Provider markFilterProvider;

  public final javax.inject.Provider markSorterProvider;

  public final javax.inject.Provider noMarksTextProvider;

  public final javax.inject.Provider screenStateProvider;

  public final javax.inject.Provider resourceProvider;

  public final javax.inject.Provider navigatorProvider;

  public MarksPresenterFactory(javax.inject.Provider marksRepositoryProvider,
      javax.inject.Provider marksStorageProvider, javax.inject.Provider marksMapperProvider,
      javax.inject.Provider analyticsProvider, javax.inject.Provider markValidatorProvider,
      javax.inject.Provider markFilterProvider, javax.inject.Provider markSorterProvider,
      javax.inject.Provider noMarksTextProvider,
      javax.inject.Provider screenStateProvider,
      javax.inject.Provider resourceProvider,
      javax.inject.Provider navigatorProvider) {
    this.marksRepositoryProvider = marksRepositoryProvider;
    this.marksStorageProvider = marksStorageProvider;
    this.marksMapperProvider = marksMapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.markValidatorProvider = markValidatorProvider;
    this.markFilterProvider = markFilterProvider;
    this.markSorterProvider = markSorterProvider;
    this.noMarksTextProvider = noMarksTextProvider;
    this.screenStateProvider = screenStateProvider;
    this.resourceProvider = resourceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Casts follow position, not field names. marksRepositoryProvider yields GetAllCatches.
   * noMarksTextProvider yields app.location2.ResourceProvider. screenStateProvider yields
   * DateFormatter2. resourceProvider yields app.ui.format.ResourceProvider. navigatorProvider
   * yields MarksRepository. Swapping the two ResourceProvider providers still compiles but throws
   * ClassCastException here. Each call creates a new view model.
   */
  @Override
  public MarksViewModel get() {
    return provideMarksPresenter((GetAllCatches) marksRepositoryProvider.get(), (GetAllPlaces) marksStorageProvider.get(), (GetDistance) marksMapperProvider.get(), (Analytics) analyticsProvider.get(), (GetMarkFilterSettings) markValidatorProvider.get(), (GetMarkFilter) markFilterProvider.get(), (SetMarkFilter) markSorterProvider.get(), (ResourceProvider) noMarksTextProvider.get(), (DateFormatter2) screenStateProvider.get(), (app.ui.format.ResourceProvider) resourceProvider.get(), (MarksRepository) navigatorProvider.get());
  }

  public static MarksPresenterFactory create(javax.inject.Provider marksRepositoryProvider,
      javax.inject.Provider marksStorageProvider, javax.inject.Provider marksMapperProvider,
      javax.inject.Provider analyticsProvider, javax.inject.Provider markValidatorProvider,
      javax.inject.Provider markFilterProvider, javax.inject.Provider markSorterProvider,
      javax.inject.Provider noMarksTextProvider,
      javax.inject.Provider screenStateProvider,
      javax.inject.Provider resourceProvider,
      javax.inject.Provider navigatorProvider) {
    return new MarksPresenterFactory(marksRepositoryProvider, marksStorageProvider, marksMapperProvider, analyticsProvider, markValidatorProvider, markFilterProvider, markSorterProvider, noMarksTextProvider, screenStateProvider, resourceProvider, navigatorProvider);
  }

  /**
   * The two ResourceProvider parameters come from different packages.
   */
  public static MarksViewModel provideMarksPresenter(GetAllCatches marksRepository,
      GetAllPlaces marksStorage, GetDistance marksMapper, Analytics analytics,
      GetMarkFilterSettings markValidator, GetMarkFilter markFilter, SetMarkFilter markSorter,
      ResourceProvider noMarksText, DateFormatter2 screenState,
      app.ui.format.ResourceProvider resource, MarksRepository navigator) {
    return new MarksViewModel(marksRepository, marksStorage, marksMapper, analytics, markValidator, markFilter, markSorter, noMarksText, screenState, resource, navigator);
  }
}
