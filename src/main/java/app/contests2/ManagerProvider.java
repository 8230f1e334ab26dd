/*
 * Builds a ContestMarkUploader from eight injected sources, the most of any factory here after
 * ComponentProvider. The constructor and create only keep the providers. get resolves all eight in
 * field order and passes them to wire, whose one constructor call yields a new uploader each time.
 * The fields, the parameter lists and the argument lists all follow one sequence, so a new
 * dependency must be added at the same position in each.
 */
package app.contests2;

import app.agreement2.AgreementStatus;
import app.files2.PhotoFileManager;
import app.geocoding.AddressGeocoder;
import app.location2.EmailValidator;
import app.contests.domain.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;
import marks.MarksRepository;

public final class ManagerProvider implements dagger.internal.Factory<ContestMarkUploader> {
  public final javax.inject.Provider<MarksRepository> marksRepositoryProvider;

  public final javax.inject.Provider<AgreementStatus> agreementStatusProvider;

  public final javax.inject.Provider<ContestsRepository> contestsRepositoryProvider;

  /**
   * The field is named getRegisteredUserMarksProvider, but its type is RegisteredUserMarksUseCase;
   * injection goes by the type.
   */
  public final javax.inject.Provider<RegisteredUserMarksUseCase> getRegisteredUserMarksProvider;

  public final javax.inject.Provider<PhotoFileManager> photoFileManagerProvider;

  /**
   * AddressGeocoder and EmailValidator are imported from app.geocoding and app.location2; like the
   * other sources, they are resolved only inside get.
   */
  public final javax.inject.Provider<AddressGeocoder> addressGeocoderProvider;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public final javax.inject.Provider<EmailValidator> emailValidatorProvider;

  /**
   * Stores all eight providers as given. None is checked or called here, so a null provider shows
   * up only as a NullPointerException from get.
   */
  public ManagerProvider(javax.inject.Provider<MarksRepository> marksRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider, javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<RegisteredUserMarksUseCase> getRegisteredUserMarksProvider, javax.inject.Provider<PhotoFileManager> photoFileManagerProvider,
      javax.inject.Provider<AddressGeocoder> addressGeocoderProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      javax.inject.Provider<EmailValidator> emailValidatorProvider) {
    this.marksRepositoryProvider = marksRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.getRegisteredUserMarksProvider = getRegisteredUserMarksProvider;
    this.photoFileManagerProvider = photoFileManagerProvider;
    this.addressGeocoderProvider = addressGeocoderProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    this.emailValidatorProvider = emailValidatorProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static ManagerProvider create(javax.inject.Provider<MarksRepository> marksRepositoryProvider,
      javax.inject.Provider<AgreementStatus> agreementStatusProvider, javax.inject.Provider<ContestsRepository> contestsRepositoryProvider,
      javax.inject.Provider<RegisteredUserMarksUseCase> getRegisteredUserMarksProvider, javax.inject.Provider<PhotoFileManager> photoFileManagerProvider,
      javax.inject.Provider<AddressGeocoder> addressGeocoderProvider,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      javax.inject.Provider<EmailValidator> emailValidatorProvider) {
    return new ManagerProvider(marksRepositoryProvider, agreementStatusProvider, contestsRepositoryProvider, getRegisteredUserMarksProvider, photoFileManagerProvider, addressGeocoderProvider, networkAvailabilityTrackerProvider, emailValidatorProvider);
  }

  /**
   * Argument order must follow the ContestMarkUploader constructor. The RegisteredUserMarksUseCase
   * here gives the signed-in user's contest marks.
   */
  public static ContestMarkUploader wire(MarksRepository marksRepository,
      AgreementStatus agreementStatus, ContestsRepository contestsRepository,
      RegisteredUserMarksUseCase getRegisteredUserMarks, PhotoFileManager photoFileManager, AddressGeocoder addressGeocoder,
      NetworkAvailabilityTracker networkAvailabilityTracker, EmailValidator emailValidator) {
    return new ContestMarkUploader(marksRepository, agreementStatus, contestsRepository, getRegisteredUserMarks, photoFileManager, addressGeocoder, networkAvailabilityTracker, emailValidator);
  }

  @Override
  public ContestMarkUploader get() {
    // Arguments are evaluated left to right, so the marks repository is requested first and the
    // email validator last. A provider that throws stops the ones after it, and no uploader is
    // built.
    return wire(marksRepositoryProvider.get(), agreementStatusProvider.get(), contestsRepositoryProvider.get(), getRegisteredUserMarksProvider.get(), photoFileManagerProvider.get(), addressGeocoderProvider.get(), networkAvailabilityTrackerProvider.get(), emailValidatorProvider.get());
  }
}
