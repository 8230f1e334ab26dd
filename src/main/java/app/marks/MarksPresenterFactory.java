package app.marks;

import app.factory.main.MarkFilter;
import app.factory.main.MarkSorter;
import app.factory.main.MarkValidator;
import app.factory.main.MarksDataSource;
import app.factory.main.MarksMapper;
import app.factory.main.MarksStorage;

import app.location2.DateFormatter2;
import app.location2.ResourceProvider;

import app.marksdata.MarksRepository;

import app.settings.source.Analytics;

/**
 * Builds a MarksViewModel from eleven providers. The argument order must match the MarksViewModel
 * constructor, since several parameters are interfaces that could be confused.
 */
public final class MarksPresenterFactory implements w7.d_2 {
  public final qp.a_2 marksRepositoryProvider;

  public final qp.a_2 marksStorageProvider;

  public final qp.a_2 marksMapperProvider;

  public final qp.a_2 analyticsProvider;

  public final qp.a_2 markValidatorProvider;

  public final qp.a_2 markFilterProvider;

  public final qp.a_2 markSorterProvider;

  public final qp.a_2 noMarksTextProvider;

  public final qp.a_2 screenStateProvider;

  public final qp.a_2 resourceProvider;

  public final qp.a_2 navigatorProvider;

  public MarksPresenterFactory(qp.a_2 marksRepositoryProvider,
      qp.a_2 marksStorageProvider, qp.a_2 marksMapperProvider,
      qp.a_2 analyticsProvider, qp.a_2 markValidatorProvider,
      qp.a_2 markFilterProvider, qp.a_2 markSorterProvider,
      qp.a_2 noMarksTextProvider,
      qp.a_2 screenStateProvider,
      qp.a_2 resourceProvider,
      qp.a_2 navigatorProvider) {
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
   * Casts follow position, not field names. marksRepositoryProvider yields MarksDataSource.
   * noMarksTextProvider yields app.location2.ResourceProvider. screenStateProvider yields
   * DateFormatter2. resourceProvider yields app.ui.format.ResourceProvider. navigatorProvider
   * yields MarksRepository. Swapping the two ResourceProvider providers still compiles but throws
   * ClassCastException here. Each call creates a new view model.
   */
  @Override
  public MarksViewModel get() {
    return provideMarksPresenter((MarksDataSource) marksRepositoryProvider.get(), (MarksStorage) marksStorageProvider.get(), (MarksMapper) marksMapperProvider.get(), (Analytics) analyticsProvider.get(), (MarkValidator) markValidatorProvider.get(), (MarkFilter) markFilterProvider.get(), (MarkSorter) markSorterProvider.get(), (ResourceProvider) noMarksTextProvider.get(), (DateFormatter2) screenStateProvider.get(), (app.ui.format.ResourceProvider) resourceProvider.get(), (MarksRepository) navigatorProvider.get());
  }

  public static MarksPresenterFactory create(qp.a_2 marksRepositoryProvider,
      qp.a_2 marksStorageProvider, qp.a_2 marksMapperProvider,
      qp.a_2 analyticsProvider, qp.a_2 markValidatorProvider,
      qp.a_2 markFilterProvider, qp.a_2 markSorterProvider,
      qp.a_2 noMarksTextProvider,
      qp.a_2 screenStateProvider,
      qp.a_2 resourceProvider,
      qp.a_2 navigatorProvider) {
    return new MarksPresenterFactory(marksRepositoryProvider, marksStorageProvider, marksMapperProvider, analyticsProvider, markValidatorProvider, markFilterProvider, markSorterProvider, noMarksTextProvider, screenStateProvider, resourceProvider, navigatorProvider);
  }

  /**
   * The two ResourceProvider parameters come from different packages.
   */
  public static MarksViewModel provideMarksPresenter(MarksDataSource marksRepository,
      MarksStorage marksStorage, MarksMapper marksMapper, Analytics analytics,
      MarkValidator markValidator, MarkFilter markFilter, MarkSorter markSorter,
      ResourceProvider noMarksText, DateFormatter2 screenState,
      app.ui.format.ResourceProvider resource, MarksRepository navigator) {
    return new MarksViewModel(marksRepository, marksStorage, marksMapper, analytics, markValidator, markFilter, markSorter, noMarksText, screenState, resource, navigator);
  }
}
