/*
 * Dagger factory that assembles a TrophyReportViewModel from four providers. get resolves each
 * provider on every call and routes construction through the static provideController. Code that
 * already holds the four dependencies can call provideController directly without a factory.
 * create only stores the providers, and this class keeps no view model between calls.
 */
package app.effect;

import app.agreement2.AgreementStatus;
import app.contests2.ContestsInteractors;

import formatting.MapModel;

import sonar.repository.DepthSampleRepository;

public final class ControllerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider interactorsProvider;

  public final javax.inject.Provider mapModelProvider;

  public final javax.inject.Provider userRepositoryProvider;

  public final javax.inject.Provider waterInfoRepositoryProvider;

  public ControllerFactory(javax.inject.Provider interactorsProvider,
      javax.inject.Provider mapModelProvider, javax.inject.Provider userRepositoryProvider,
      javax.inject.Provider waterInfoRepositoryProvider) {
    this.interactorsProvider = interactorsProvider;
    this.mapModelProvider = mapModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.waterInfoRepositoryProvider = waterInfoRepositoryProvider;
  }

  /**
   * interactorsProvider must yield ContestsInteractors, mapModelProvider MapModel, userRepositoryProvider
   * AgreementStatus, and waterInfoRepositoryProvider DepthSampleRepository. A mismatch throws
   * ClassCastException. Each call builds a new TrophyReportViewModel.
   */
  @Override
  public TrophyReportViewModel get() {
    return provideController((ContestsInteractors) interactorsProvider.get(), (MapModel) mapModelProvider.get(), (AgreementStatus) userRepositoryProvider.get(), (DepthSampleRepository) waterInfoRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order and no extra checks.
   */
  public static ControllerFactory create(javax.inject.Provider interactorsProvider,
      javax.inject.Provider mapModelProvider, javax.inject.Provider userRepositoryProvider,
      javax.inject.Provider waterInfoRepositoryProvider) {
    return new ControllerFactory(interactorsProvider, mapModelProvider, userRepositoryProvider, waterInfoRepositoryProvider);
  }

  /**
   * The parameter order matches get and the TrophyReportViewModel constructor. userRepository is
   * an AgreementStatus and waterInfoRepository is a DepthSampleRepository.
   */
  public static TrophyReportViewModel provideController(ContestsInteractors interactors,
      MapModel mapModel, AgreementStatus userRepository, DepthSampleRepository waterInfoRepository) {
    return new TrophyReportViewModel(interactors, mapModel, userRepository, waterInfoRepository);
  }
}
