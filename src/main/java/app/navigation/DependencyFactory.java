/*
 * Builds a HomeViewModel for Dagger from twenty injected Providers. The constructor (and create)
 * store the providers, and get resolves each one, casts it to the needed type and hands the result
 * to newInstance, which calls the HomeViewModel constructor. Providers are matched to constructor
 * arguments purely by position, not by field name. So the nth provider passed in must yield the
 * nth HomeViewModel argument.
 */
package app.navigation;

import app.auth2.DataSink;
import app.auth2.ExtenderConnectionManager;
import account.HasRejectedMandatoryAgreements;
import app.auth2.OnePort;

import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicChecker;

import app.location2.PromotionPreferences;
import app.location2.ResourceProvider;

import app.factory.subscriptions.IsUserCountrySupported;
import app.factory.subscriptions.GetPremiumState;
import app.factory.subscriptions.GetPointsForScans;

import app.contests2.ContestsInteractors;

import app.agreement2.AgreementService;
import app.agreement2.AgreementStatus;

import app.device2.NetworkState;

import maintenance.ResourceTexts;

import analytics.AnalyticsService;

import analytics.events.SubscriptionRepository;

import activationsuccess.PremiumActivationTracker;

import app.marks4.DisplayPredicate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Provider fields mean the compiler does not check which type each provider yields; only the
 * casts in get do.
 */
public final class DependencyFactory implements Factory {
   /**
    * Fields are declared alphabetically, not in constructor order, and their names do not describe
    * what they yield. For example, accountProvider supplies the AppLanguageProvider, catchProvider
    * the HasRejectedMandatoryAgreements and trackerProvider the DisplayPredicate, as the casts in
    * get show.
    */
   public final Provider accountProvider;
   public final Provider agreementProvider;
   public final Provider analyticsProvider;
   public final Provider catchProvider;
   public final Provider clockProvider;
   public final Provider databaseProvider;
   public final Provider dialogProvider;
   public final Provider emailCheckerProvider;
   public final Provider locationProvider;
   public final Provider mapProvider;
   public final Provider networkProvider;
   public final Provider profileProvider;
   public final Provider routerProvider;
   public final Provider settingsProvider;
   public final Provider storageProvider;
   public final Provider syncProvider;
   public final Provider trackerProvider;
   public final Provider userProvider;
   public final Provider verificationProvider;
   public final Provider weatherProvider;

   /**
    * Argument order is the contract here. get forwards the providers in exactly this order, so
    * argument one feeds AppLanguageProvider and argument twenty feeds DisplayPredicate. Swapping
    * two providers of different types still compiles, but get then throws ClassCastException at
    * the cast.
    */
   public DependencyFactory(Provider accountProvider, Provider settingsProvider, Provider profileProvider, Provider storageProvider, Provider databaseProvider, Provider locationProvider, Provider emailCheckerProvider, Provider networkProvider, Provider mapProvider, Provider userProvider, Provider catchProvider, Provider weatherProvider, Provider analyticsProvider, Provider verificationProvider, Provider routerProvider, Provider agreementProvider, Provider dialogProvider, Provider syncProvider, Provider clockProvider, Provider trackerProvider) {
      this.accountProvider = accountProvider;
      this.settingsProvider = settingsProvider;
      this.profileProvider = profileProvider;
      this.storageProvider = storageProvider;
      this.databaseProvider = databaseProvider;
      this.locationProvider = locationProvider;
      this.emailCheckerProvider = emailCheckerProvider;
      this.networkProvider = networkProvider;
      this.mapProvider = mapProvider;
      this.userProvider = userProvider;
      this.catchProvider = catchProvider;
      this.weatherProvider = weatherProvider;
      this.analyticsProvider = analyticsProvider;
      this.verificationProvider = verificationProvider;
      this.routerProvider = routerProvider;
      this.agreementProvider = agreementProvider;
      this.dialogProvider = dialogProvider;
      this.syncProvider = syncProvider;
      this.clockProvider = clockProvider;
      this.trackerProvider = trackerProvider;
   }

   /**
    * Static entry point that takes the same twenty providers in the same order as the constructor
    * and just forwards them.
    */
   public static DependencyFactory create(Provider accountProvider, Provider settingsProvider, Provider profileProvider, Provider storageProvider, Provider databaseProvider, Provider locationProvider, Provider emailCheckerProvider, Provider networkProvider, Provider mapProvider, Provider userProvider, Provider catchProvider, Provider weatherProvider, Provider analyticsProvider, Provider verificationProvider, Provider routerProvider, Provider agreementProvider, Provider dialogProvider, Provider syncProvider, Provider clockProvider, Provider trackerProvider) {
      return new DependencyFactory(accountProvider, settingsProvider, profileProvider, storageProvider, databaseProvider, locationProvider, emailCheckerProvider, networkProvider, mapProvider, userProvider, catchProvider, weatherProvider, analyticsProvider, verificationProvider, routerProvider, agreementProvider, dialogProvider, syncProvider, clockProvider, trackerProvider);
   }

   /**
    * Lets callers build the view model from already resolved objects, skipping the providers. Its
    * parameters follow the HomeViewModel constructor order one to one.
    */
   public static HomeViewModel newInstance(AppLanguageProvider appLanguageProvider, DataSink dataSink, AgreementService agreementService, ExtenderConnectionManager authPort, OnePort onePort, NetworkState networkState, EmailVerificationPeriodicChecker emailVerificationPeriodicChecker, ResourceTexts resourceTexts, ResourceProvider resourceProvider, GetPointsForScans subscriptionState, HasRejectedMandatoryAgreements oneHandle, ContestsInteractors contestsInteractors, AnalyticsService analyticsService, AgreementStatus agreementStatus, PromotionPreferences promotionPreferences, IsUserCountrySupported subscriptionManager, GetPremiumState getPremiumState, SubscriptionRepository subscriptionRepository, PremiumActivationTracker activationSuccessInfo, DisplayPredicate displayPredicate) {
      return new HomeViewModel(appLanguageProvider, dataSink, agreementService, authPort, onePort, networkState, emailVerificationPeriodicChecker, resourceTexts, resourceProvider, subscriptionState, oneHandle, contestsInteractors, analyticsService, agreementStatus, promotionPreferences, subscriptionManager, getPremiumState, subscriptionRepository, activationSuccessInfo, displayPredicate);
   }

   @Override
   public HomeViewModel get() {
      // Resolves all twenty providers, left to right, on every call and returns a fresh
      // HomeViewModel. Whether its dependencies are shared with other objects depends on how each
      // provider is scoped. Example: the eleventh constructor argument, catchProvider, becomes the
      // eleventh HomeViewModel argument, HasRejectedMandatoryAgreements.
      return newInstance((AppLanguageProvider)this.accountProvider.get(), (DataSink)this.settingsProvider.get(), (AgreementService)this.profileProvider.get(), (ExtenderConnectionManager)this.storageProvider.get(), (OnePort)this.databaseProvider.get(), (NetworkState)this.locationProvider.get(), (EmailVerificationPeriodicChecker)this.emailCheckerProvider.get(), (ResourceTexts)this.networkProvider.get(), (ResourceProvider)this.mapProvider.get(), (GetPointsForScans)this.userProvider.get(), (HasRejectedMandatoryAgreements)this.catchProvider.get(), (ContestsInteractors)this.weatherProvider.get(), (AnalyticsService)this.analyticsProvider.get(), (AgreementStatus)this.verificationProvider.get(), (PromotionPreferences)this.routerProvider.get(), (IsUserCountrySupported)this.agreementProvider.get(), (GetPremiumState)this.dialogProvider.get(), (SubscriptionRepository)this.syncProvider.get(), (PremiumActivationTracker)this.clockProvider.get(), (DisplayPredicate)this.trackerProvider.get());
   }
}
