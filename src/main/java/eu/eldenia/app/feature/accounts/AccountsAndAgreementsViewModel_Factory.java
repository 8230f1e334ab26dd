/*
 * Assembles an AccountsAndAgreementsViewModel from fifteen dependencies. The constructor, or the
 * static create(), stores one provider per dependency; each get() then calls every provider once,
 * casts each raw result to its parameter type and passes all fifteen to newInstance, which calls
 * the view model constructor in the same positional order. Nothing is cached here, so repeated
 * get() calls build separate view models unless the providers themselves share objects.
 */
package eu.eldenia.app.feature.accounts;

import app.auth2.ActionListener;
import app.auth2.DataSink;
import app.auth2.SecondPort;
import app.auth2.TwoPort;
import app.auth2.GetAgreements;

import app.agreement2.AgreementService;

import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemMapper;
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker;

import app.location2.ResourceProvider;

import premium.GetAutoClaimStatus;
import app.factory.subscriptions.GetPointsForScans;
import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.IsUserCountrySupported;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.devices.DeviceInfo;

import premiumformat.SubscriptionTextFormatter;

public final class AccountsAndAgreementsViewModel_Factory implements Factory {
  /**
   * Must yield a SecondPort, per the cast in get(); it becomes the first constructor argument.
   */
  private final Provider refreshUserProvider;

  /**
   * Must yield a TwoPort, the second constructor argument.
   */
  private final Provider refreshUserTokenProvider;

  private final Provider authenticationRepositoryProvider;

  private final Provider mapperProvider;

  private final Provider emailPeriodicCheckerProvider;

  /**
   * Must yield an ActionListener, the sixth argument, placed just before the GetAgreements value.
   */
  private final Provider fetchAgreementsProvider;

  /**
   * Yields GetAgreements; it sits next to fetchAgreementsProvider, so swapping the two compiles
   * and only fails at the casts in get().
   */
  private final Provider getAgreementsProvider;

  private final Provider getUserProvider;

  /**
   * Yields a ResourceProvider value; the newInstance parameter of the same name is that value, not
   * a javax Provider.
   */
  private final Provider resourceProvider;

  private final Provider getPremiumStateProvider;

  private final Provider modelProvider;

  private final Provider getPointsForScansProvider;

  private final Provider getAutoClaimStatusProvider;

  private final Provider isUserCountrySupportedProvider;

  private final Provider connectionRepositoryProvider;

  public AccountsAndAgreementsViewModel_Factory(Provider refreshUserProvider,
      Provider refreshUserTokenProvider,
      Provider authenticationRepositoryProvider,
      Provider mapperProvider,
      Provider emailPeriodicCheckerProvider,
      Provider fetchAgreementsProvider,
      Provider getAgreementsProvider, Provider getUserProvider,
      Provider resourceProvider,
      Provider getPremiumStateProvider, Provider modelProvider,
      Provider getPointsForScansProvider,
      Provider getAutoClaimStatusProvider,
      Provider isUserCountrySupportedProvider,
      Provider connectionRepositoryProvider) {
    // Only stores references; no provider is called until get(), so building the factory creates
    // none of the dependencies.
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

  /**
   * Java evaluates the arguments left to right, so the providers are called first to last and any
   * creation side effects happen in that order; casting null succeeds, so a null from a provider
   * reaches the constructor as is.
   */
  @Override
  public AccountsAndAgreementsViewModel get() {
    // Several provider names differ from the types cast to: authenticationRepositoryProvider must
    // yield an AgreementService, getUserProvider a DataSink, modelProvider a SubscriptionTextFormatter,
    // connectionRepositoryProvider a DeviceInfo. The casts, not the names, decide what each
    // binding must supply.
    return newInstance((SecondPort) refreshUserProvider.get(), (TwoPort) refreshUserTokenProvider.get(), (AgreementService) authenticationRepositoryProvider.get(), (AgreementListItemMapper) mapperProvider.get(), (EmailVerificationPeriodicChecker) emailPeriodicCheckerProvider.get(), (ActionListener) fetchAgreementsProvider.get(), (GetAgreements) getAgreementsProvider.get(), (DataSink) getUserProvider.get(), (ResourceProvider) resourceProvider.get(), (GetPremiumState) getPremiumStateProvider.get(), (SubscriptionTextFormatter) modelProvider.get(), (GetPointsForScans) getPointsForScansProvider.get(), (GetAutoClaimStatus) getAutoClaimStatusProvider.get(), (IsUserCountrySupported) isUserCountrySupportedProvider.get(), (DeviceInfo) connectionRepositoryProvider.get());
  }

  /**
   * Same effect as the constructor; all fifteen parameters are untyped Providers, so their order
   * must match the constructor's exactly, since a mismatch compiles and surfaces only at get(), as
   * a ClassCastException or a dependency in the wrong slot.
   */
  public static AccountsAndAgreementsViewModel_Factory create(
      Provider refreshUserProvider, Provider refreshUserTokenProvider,
      Provider authenticationRepositoryProvider,
      Provider mapperProvider,
      Provider emailPeriodicCheckerProvider,
      Provider fetchAgreementsProvider,
      Provider getAgreementsProvider, Provider getUserProvider,
      Provider resourceProvider,
      Provider getPremiumStateProvider, Provider modelProvider,
      Provider getPointsForScansProvider,
      Provider getAutoClaimStatusProvider,
      Provider isUserCountrySupportedProvider,
      Provider connectionRepositoryProvider) {
    return new AccountsAndAgreementsViewModel_Factory(refreshUserProvider, refreshUserTokenProvider, authenticationRepositoryProvider, mapperProvider, emailPeriodicCheckerProvider, fetchAgreementsProvider, getAgreementsProvider, getUserProvider, resourceProvider, getPremiumStateProvider, modelProvider, getPointsForScansProvider, getAutoClaimStatusProvider, isUserCountrySupportedProvider, connectionRepositoryProvider);
  }

  /**
   * Lets callers build the view model from ready values without any providers; the parameter
   * positions mirror the view model constructor one to one.
   */
  public static AccountsAndAgreementsViewModel newInstance(SecondPort refreshUser,
      TwoPort refreshUserToken, AgreementService authenticationRepository,
      AgreementListItemMapper mapper, EmailVerificationPeriodicChecker emailPeriodicChecker,
      ActionListener fetchAgreements, GetAgreements getAgreements, DataSink getUser,
      ResourceProvider resourceProvider, GetPremiumState getPremiumState, SubscriptionTextFormatter model,
      GetPointsForScans getPointsForScans, GetAutoClaimStatus getAutoClaimStatus,
      IsUserCountrySupported isUserCountrySupported, DeviceInfo connectionRepository) {
    // Returns a new object on every call; no instance is kept or reused by this factory.
    return new AccountsAndAgreementsViewModel(refreshUser, refreshUserToken, authenticationRepository, mapper, emailPeriodicChecker, fetchAgreements, getAgreements, getUser, resourceProvider, getPremiumState, model, getPointsForScans, getAutoClaimStatus, isUserCountrySupported, connectionRepository);
  }
}
