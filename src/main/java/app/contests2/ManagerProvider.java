package app.contests2;

import app.agreement2.AgreementStatus;
import app.files2.PhotoFileManager;
import app.geocoding.AddressGeocoder;
import app.location2.EmailValidator;
import contestsdata.ContestsRepository;
import maintenance.NetworkAvailabilityTracker;
import marks.MarksRepository;

/**
 * Builds ContestMarkUploader from eight sources, the most of any provider here besides
 * ComponentProvider. It takes MarksRepository from the marks package as well as
 * ContestsRepository, and neither of them is ContestMarkRepository.
 */
public final class ManagerProvider implements w7.d_2<ContestMarkUploader> {
  public final qp.a_2<MarksRepository> marksRepositoryProvider;

  public final qp.a_2<AgreementStatus> agreementStatusProvider;

  public final qp.a_2<ContestsRepository> contestsRepositoryProvider;

  public final qp.a_2<ObserverBinding> observerBindingProvider;

  public final qp.a_2<PhotoFileManager> photoFileManagerProvider;

  public final qp.a_2<AddressGeocoder> addressGeocoderProvider;

  public final qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider;

  public final qp.a_2<EmailValidator> emailValidatorProvider;

  /**
   * Stores the sources without checks; a null one fails only when get reaches it.
   */
  public ManagerProvider(qp.a_2<MarksRepository> marksRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider, qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<ObserverBinding> observerBindingProvider, qp.a_2<PhotoFileManager> photoFileManagerProvider,
      qp.a_2<AddressGeocoder> addressGeocoderProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      qp.a_2<EmailValidator> emailValidatorProvider) {
    this.marksRepositoryProvider = marksRepositoryProvider;
    this.agreementStatusProvider = agreementStatusProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.observerBindingProvider = observerBindingProvider;
    this.photoFileManagerProvider = photoFileManagerProvider;
    this.addressGeocoderProvider = addressGeocoderProvider;
    this.networkAvailabilityTrackerProvider = networkAvailabilityTrackerProvider;
    this.emailValidatorProvider = emailValidatorProvider;
  }

  public static ManagerProvider create(qp.a_2<MarksRepository> marksRepositoryProvider,
      qp.a_2<AgreementStatus> agreementStatusProvider, qp.a_2<ContestsRepository> contestsRepositoryProvider,
      qp.a_2<ObserverBinding> observerBindingProvider, qp.a_2<PhotoFileManager> photoFileManagerProvider,
      qp.a_2<AddressGeocoder> addressGeocoderProvider,
      qp.a_2<NetworkAvailabilityTracker> networkAvailabilityTrackerProvider,
      qp.a_2<EmailValidator> emailValidatorProvider) {
    return new ManagerProvider(marksRepositoryProvider, agreementStatusProvider, contestsRepositoryProvider, observerBindingProvider, photoFileManagerProvider, addressGeocoderProvider, networkAvailabilityTrackerProvider, emailValidatorProvider);
  }

  /**
   * Argument order must follow the ContestMarkUploader constructor. The ObserverBinding here is
   * the same package interface that ContestsInteractorsImpl also receives.
   */
  public static ContestMarkUploader wire(MarksRepository marksRepository,
      AgreementStatus agreementStatus, ContestsRepository contestsRepository,
      ObserverBinding observerBinding, PhotoFileManager photoFileManager, AddressGeocoder addressGeocoder,
      NetworkAvailabilityTracker networkAvailabilityTracker, EmailValidator emailValidator) {
    return new ContestMarkUploader(marksRepository, agreementStatus, contestsRepository, observerBinding, photoFileManager, addressGeocoder, networkAvailabilityTracker, emailValidator);
  }

  /**
   * Sources are read in parameter order on every call, and a new uploader is returned. If one
   * throws, the rest are not asked and nothing is built.
   */
  @Override
  public ContestMarkUploader get() {
    return wire(marksRepositoryProvider.get(), agreementStatusProvider.get(), contestsRepositoryProvider.get(), observerBindingProvider.get(), photoFileManagerProvider.get(), addressGeocoderProvider.get(), networkAvailabilityTrackerProvider.get(), emailValidatorProvider.get());
  }
}
