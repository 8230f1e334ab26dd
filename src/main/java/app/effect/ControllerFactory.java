package app.effect;

import app.agreement2.AgreementStatus;
import app.contests2.ContestsInteractors;

import formatting.MapModel;

import sonar.repository.DepthSampleRepository;

/**
 * The providers are matched to constructor types by position, not by field name.
 */
public final class ControllerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider mapViewProvider;

  public final javax.inject.Provider mapModelProvider;

  public final javax.inject.Provider navigatorProvider;

  public final javax.inject.Provider toolbarProvider;

  public ControllerFactory(javax.inject.Provider mapViewProvider,
      javax.inject.Provider mapModelProvider, javax.inject.Provider navigatorProvider,
      javax.inject.Provider toolbarProvider) {
    this.mapViewProvider = mapViewProvider;
    this.mapModelProvider = mapModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.toolbarProvider = toolbarProvider;
  }

  /**
   * mapViewProvider must yield ContestsInteractors, mapModelProvider MapModel, navigatorProvider
   * AgreementStatus, and toolbarProvider DepthSampleRepository. A mismatch throws
   * ClassCastException. Each call builds a new TrophyReportViewModel.
   */
  @Override
  public TrophyReportViewModel get() {
    return provideController((ContestsInteractors) mapViewProvider.get(), (MapModel) mapModelProvider.get(), (AgreementStatus) navigatorProvider.get(), (DepthSampleRepository) toolbarProvider.get());
  }

  public static ControllerFactory create(javax.inject.Provider mapViewProvider,
      javax.inject.Provider mapModelProvider, javax.inject.Provider navigatorProvider,
      javax.inject.Provider toolbarProvider) {
    return new ControllerFactory(mapViewProvider, mapModelProvider, navigatorProvider, toolbarProvider);
  }

  public static TrophyReportViewModel provideController(ContestsInteractors mapView,
      MapModel mapModel, AgreementStatus navigator, DepthSampleRepository toolbar) {
    return new TrophyReportViewModel(mapView, mapModel, navigator, toolbar);
  }
}
