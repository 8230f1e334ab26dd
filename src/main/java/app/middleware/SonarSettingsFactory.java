/*
 * Produces SessionMiddleware objects from seven providers covering agreement status and service,
 * token refresh, event reporting, user settings, a coroutine scope and a ThreePort2 value. The
 * constructor only stores the providers. Each get() call resolves all seven, once each and in
 * field order, and newInstance() builds a new SessionMiddleware from them.
 */
package app.middleware;

import app.agreement2.AgreementService;
import app.agreement2.AgreementStatus;
import app.auth2.ThreePort2;
import app.auth2.EventReporter;
import app.session2.TokenRefreshManager;
import app.settings2.UserSettings;

@SuppressWarnings("all")
public final class SonarSettingsFactory implements dagger.internal.Factory<SessionMiddleware> {
  /**
   * The agreement providers come first here, and the coroutine scope is sixth. Any call that
   * builds this factory must follow this order.
   */
  public final javax.inject.Provider<AgreementStatus> agreementStatus;

  public final javax.inject.Provider<AgreementService> agreementService;

  public final javax.inject.Provider<TokenRefreshManager> tokenRefreshManager;

  public final javax.inject.Provider<EventReporter> eventReporter;

  public final javax.inject.Provider<UserSettings> userSettings;

  /**
   * Sixth in every parameter list of this class, not first, so its position has to be kept when
   * arguments are added or moved.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  /**
   * Holds a ThreePort2 provider under the name updateUserCountry. It is always the last argument
   * passed to SessionMiddleware.
   */
  public final javax.inject.Provider<ThreePort2> updateUserCountry;

  /**
   * Stores the seven providers without resolving them; a null provider is only noticed when get()
   * dereferences it.
   */
  public SonarSettingsFactory(javax.inject.Provider<AgreementStatus> agreementStatus,
      javax.inject.Provider<AgreementService> agreementService,
      javax.inject.Provider<TokenRefreshManager> tokenRefreshManager,
      javax.inject.Provider<EventReporter> eventReporter,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<ThreePort2> updateUserCountry) {
    this.agreementStatus = agreementStatus;
    this.agreementService = agreementService;
    this.tokenRefreshManager = tokenRefreshManager;
    this.eventReporter = eventReporter;
    this.userSettings = userSettings;
    this.coroutineScope = coroutineScope;
    this.updateUserCountry = updateUserCountry;
  }

  /**
   * Returns a new SessionMiddleware per call. Dependencies are shared only if their providers
   * return shared values.
   */
  @Override
  public SessionMiddleware get() {
    // Providers are queried left to right, from agreementStatus to updateUserCountry. An exception
    // from one stops the rest and no middleware is built.
    return newInstance(agreementStatus.get(), agreementService.get(), tokenRefreshManager.get(), eventReporter.get(), userSettings.get(), coroutineScope.get(), updateUserCountry.get());
  }

  /**
   * Static counterpart of the constructor that keeps the same seven-parameter order.
   */
  public static SonarSettingsFactory create(javax.inject.Provider<AgreementStatus> agreementStatus,
      javax.inject.Provider<AgreementService> agreementService,
      javax.inject.Provider<TokenRefreshManager> tokenRefreshManager,
      javax.inject.Provider<EventReporter> eventReporter,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<ThreePort2> updateUserCountry) {
    return new SonarSettingsFactory(agreementStatus, agreementService, tokenRefreshManager, eventReporter, userSettings, coroutineScope, updateUserCountry);
  }

  /**
   * Parameters are forwarded by position. Keep this order, agreementStatus first and
   * updateUserCountry last, in step with both SessionMiddleware and get().
   */
  public static SessionMiddleware newInstance(AgreementStatus agreementStatus,
      AgreementService agreementService, TokenRefreshManager tokenRefreshManager,
      EventReporter eventReporter, UserSettings userSettings, kotlinx.coroutines.CoroutineScope coroutineScope,
      ThreePort2 updateUserCountry) {
    return new SessionMiddleware(agreementStatus, agreementService, tokenRefreshManager, eventReporter, userSettings, coroutineScope, updateUserCountry);
  }
}
