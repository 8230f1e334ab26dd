package app.effect;

import app.agreement2.AgreementStatus;
import app.contests2.ContestsInteractors;

import formatting.MapModel;

import sonar.repository.DepthSampleRepository;

/**
 * The providers are matched to constructor types by position, not by field name.
 */
public final class ControllerFactory implements w7.d_2 {
  public final qp.a_2 mapViewProvider;

  public final qp.a_2 mapModelProvider;

  public final qp.a_2 navigatorProvider;

  public final qp.a_2 toolbarProvider;

  public ControllerFactory(qp.a_2 mapViewProvider,
      qp.a_2 mapModelProvider, qp.a_2 navigatorProvider,
      qp.a_2 toolbarProvider) {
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

  public static ControllerFactory create(qp.a_2 mapViewProvider,
      qp.a_2 mapModelProvider, qp.a_2 navigatorProvider,
      qp.a_2 toolbarProvider) {
    return new ControllerFactory(mapViewProvider, mapModelProvider, navigatorProvider, toolbarProvider);
  }

  public static TrophyReportViewModel provideController(ContestsInteractors mapView,
      MapModel mapModel, AgreementStatus navigator, DepthSampleRepository toolbar) {
    return new TrophyReportViewModel(mapView, mapModel, navigator, toolbar);
  }
}
