package eu.eldenia.app.feature.accounts;

import app.auth2.ActionListener;
import app.auth2.DataSink;
import app.auth2.SecondPort;
import app.auth2.TwoPort;
import app.auth2.ZeroBinding;

import app.agreement2.AgreementService;

import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemMapper;
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker;

import app.location2.ResourceProvider;

import premium.GetAutoClaimStatus;
import premium.GetPointsForScans;
import app.factory.subscriptions.GetPremiumState;
import premium.IsUserCountrySupported;

import qp.a_2;

import w7.d_2;

import app.devices.DeviceInfo;

import model.EditEvent;

/**
 * Holds one provider per AccountsAndAgreementsViewModel constructor argument. Nothing is fetched
 * until get() runs, and every get() builds a new view model.
 */
public final class AccountsAndAgreementsViewModel_Factory implements d_2 {
  private final a_2 refreshUserProvider;

  private final a_2 refreshUserTokenProvider;

  private final a_2 authenticationRepositoryProvider;

  private final a_2 mapperProvider;

  private final a_2 emailPeriodicCheckerProvider;

  private final a_2 fetchAgreementsProvider;

  private final a_2 getAgreementsProvider;

  private final a_2 getUserProvider;

  private final a_2 resourceProvider;

  private final a_2 getPremiumStateProvider;

  private final a_2 modelProvider;

  private final a_2 getPointsForScansProvider;

  private final a_2 getAutoClaimStatusProvider;

  private final a_2 isUserCountrySupportedProvider;

  private final a_2 connectionRepositoryProvider;

  /**
   * Parameter order must match create() and the field assignments. All fifteen share one type, so
   * a swap still compiles and usually shows up only as a ClassCastException in get().
   */
  public AccountsAndAgreementsViewModel_Factory(a_2 refreshUserProvider,
      a_2 refreshUserTokenProvider,
      a_2 authenticationRepositoryProvider,
      a_2 mapperProvider,
      a_2 emailPeriodicCheckerProvider,
      a_2 fetchAgreementsProvider,
      a_2 getAgreementsProvider, a_2 getUserProvider,
      a_2 resourceProvider,
      a_2 getPremiumStateProvider, a_2 modelProvider,
      a_2 getPointsForScansProvider,
      a_2 getAutoClaimStatusProvider,
      a_2 isUserCountrySupportedProvider,
      a_2 connectionRepositoryProvider) {
    this.refreshUserProvider = refreshUserProvider;
    this.refreshUserTokenProvider = refreshUserTokenProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.emailPeriodicCheckerProvider = emailPeriodicCheckerProvider;
    this.fetchAgreementsProvider = fetchAgreementsProvider;
    this.getAgreementsProvider = getAgreementsProvider;
    this.getUserProvider = getUserProvider;
    this.resourceProvider = resourceProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
    this.modelProvider = modelProvider;
    this.getPointsForScansProvider = getPointsForScansProvider;
    this.getAutoClaimStatusProvider = getAutoClaimStatusProvider;
    this.isUserCountrySupportedProvider = isUserCountrySupportedProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
  }

  @Override
  public AccountsAndAgreementsViewModel get() {
    // Several provider names differ from the types cast to: authenticationRepositoryProvider must
    // yield an AgreementService, getUserProvider a DataSink, modelProvider an EditEvent,
    // connectionRepositoryProvider a DeviceInfo. The casts, not the names, decide what each
    // binding must supply.
    return newInstance((SecondPort) refreshUserProvider.get(), (TwoPort) refreshUserTokenProvider.get(), (AgreementService) authenticationRepositoryProvider.get(), (AgreementListItemMapper) mapperProvider.get(), (EmailVerificationPeriodicChecker) emailPeriodicCheckerProvider.get(), (ActionListener) fetchAgreementsProvider.get(), (ZeroBinding) getAgreementsProvider.get(), (DataSink) getUserProvider.get(), (ResourceProvider) resourceProvider.get(), (GetPremiumState) getPremiumStateProvider.get(), (EditEvent) modelProvider.get(), (GetPointsForScans) getPointsForScansProvider.get(), (GetAutoClaimStatus) getAutoClaimStatusProvider.get(), (IsUserCountrySupported) isUserCountrySupportedProvider.get(), (DeviceInfo) connectionRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is queried here.
   */
  public static AccountsAndAgreementsViewModel_Factory create(
      a_2 refreshUserProvider, a_2 refreshUserTokenProvider,
      a_2 authenticationRepositoryProvider,
      a_2 mapperProvider,
      a_2 emailPeriodicCheckerProvider,
      a_2 fetchAgreementsProvider,
      a_2 getAgreementsProvider, a_2 getUserProvider,
      a_2 resourceProvider,
      a_2 getPremiumStateProvider, a_2 modelProvider,
      a_2 getPointsForScansProvider,
      a_2 getAutoClaimStatusProvider,
      a_2 isUserCountrySupportedProvider,
      a_2 connectionRepositoryProvider) {
    return new AccountsAndAgreementsViewModel_Factory(refreshUserProvider, refreshUserTokenProvider, authenticationRepositoryProvider, mapperProvider, emailPeriodicCheckerProvider, fetchAgreementsProvider, getAgreementsProvider, getUserProvider, resourceProvider, getPremiumStateProvider, modelProvider, getPointsForScansProvider, getAutoClaimStatusProvider, isUserCountrySupportedProvider, connectionRepositoryProvider);
  }

  /**
   * Builds the view model from ready objects without touching any provider. The argument order is
   * passed unchanged to the constructor, so it must match it.
   */
  public static AccountsAndAgreementsViewModel newInstance(SecondPort refreshUser,
      TwoPort refreshUserToken, AgreementService authenticationRepository,
      AgreementListItemMapper mapper, EmailVerificationPeriodicChecker emailPeriodicChecker,
      ActionListener fetchAgreements, ZeroBinding getAgreements, DataSink getUser,
      ResourceProvider resourceProvider, GetPremiumState getPremiumState, EditEvent model,
      GetPointsForScans getPointsForScans, GetAutoClaimStatus getAutoClaimStatus,
      IsUserCountrySupported isUserCountrySupported, DeviceInfo connectionRepository) {
    return new AccountsAndAgreementsViewModel(refreshUser, refreshUserToken, authenticationRepository, mapper, emailPeriodicChecker, fetchAgreements, getAgreements, getUser, resourceProvider, getPremiumState, model, getPointsForScans, getAutoClaimStatus, isUserCountrySupported, connectionRepository);
  }
}
