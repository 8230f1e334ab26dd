package app.middleware;

import app.agreement2.AgreementService;
import app.agreement2.AgreementStatus;
import app.auth2.AuthRepository;
import app.auth2.EventReporter;
import app.session2.TokenRefreshManager;
import app.settings2.UserSettings;

/**
 * Produces SessionMiddleware. Unlike most factories here, coroutineScope is the sixth argument
 * rather than the first, because the order follows the SessionMiddleware constructor.
 */
@SuppressWarnings("all")
public final class SonarSettingsFactory implements w7.d_2<SessionMiddleware> {
  public final qp.a_2<AgreementStatus> agreementStatus;

  public final qp.a_2<AgreementService> agreementService;

  public final qp.a_2<TokenRefreshManager> tokenRefreshManager;

  public final qp.a_2<EventReporter> eventReporter;

  public final qp.a_2<UserSettings> userSettings;

  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<AuthRepository> authRepository;

  public SonarSettingsFactory(qp.a_2<AgreementStatus> agreementStatus,
      qp.a_2<AgreementService> agreementService,
      qp.a_2<TokenRefreshManager> tokenRefreshManager,
      qp.a_2<EventReporter> eventReporter,
      qp.a_2<UserSettings> userSettings,
      qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<AuthRepository> authRepository) {
    this.agreementStatus = agreementStatus;
    this.agreementService = agreementService;
    this.tokenRefreshManager = tokenRefreshManager;
    this.eventReporter = eventReporter;
    this.userSettings = userSettings;
    this.coroutineScope = coroutineScope;
    this.authRepository = authRepository;
  }

  /**
   * All seven sources are read on each call, so every get() yields a new SessionMiddleware.
   */
  @Override
  public SessionMiddleware get() {
    return newInstance(agreementStatus.get(), agreementService.get(), tokenRefreshManager.get(), eventReporter.get(), userSettings.get(), coroutineScope.get(), authRepository.get());
  }

  public static SonarSettingsFactory create(qp.a_2<AgreementStatus> agreementStatus,
      qp.a_2<AgreementService> agreementService,
      qp.a_2<TokenRefreshManager> tokenRefreshManager,
      qp.a_2<EventReporter> eventReporter,
      qp.a_2<UserSettings> userSettings,
      qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<AuthRepository> authRepository) {
    return new SonarSettingsFactory(agreementStatus, agreementService, tokenRefreshManager, eventReporter, userSettings, coroutineScope, authRepository);
  }

  /**
   * Parameters are forwarded by position. Keep this order, agreementStatus first and
   * authRepository last, in step with both SessionMiddleware and get().
   */
  public static SessionMiddleware newInstance(AgreementStatus agreementStatus,
      AgreementService agreementService, TokenRefreshManager tokenRefreshManager,
      EventReporter eventReporter, UserSettings userSettings, bt.k0_2 coroutineScope,
      AuthRepository authRepository) {
    return new SessionMiddleware(agreementStatus, agreementService, tokenRefreshManager, eventReporter, userSettings, coroutineScope, authRepository);
  }
}
