/*
 * Decides whether the promotion is shown by combining five checks into one boolean: the promotion
 * flag, the app version prefix, login state, whether a promotion version was already stored, and
 * the connected device's name prefix. The stored version is the value
 * SetDistanceToSonarPromotionVersionInteractorImpl writes, so running that interactor turns this
 * predicate off.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicate;
import eu.eldenia.app.main.ConnectorManager;
import eu.eldenia.app.utils.ConnectorNames;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;
import eu.eldenia.core.authorization.UserManager;

/**
 * Predicate for the "Set distance to sonar" promotion.
 */
public final class DistanceToSonarPromotionPredicate implements FeaturePromotionPredicate {

  private static final String SUPPORTED_VERSION = "1.15.0";

  public static final Companion Companion = new Companion(null);

  private final PromotionPreferences preferences;
  private final ConnectorManager connectorManager;
  private final UserManager userManager;
  private final ApplicationInfo2 applicationInfo;

  public DistanceToSonarPromotionPredicate(
    ApplicationInfo2 applicationInfo,
    UserManager userManager,
    PromotionPreferences preferences,
    ConnectorManager connectorManager
  ) {
    this.applicationInfo = applicationInfo;
    this.userManager = userManager;
    this.preferences = preferences;
    this.connectorManager = connectorManager;
  }

  @Override
  public Object shouldDisplay(Continuation<? super Boolean> continuation) {
    boolean promotionEnabled = preferences.isPromotionEnabled();
    // The literal false makes the prefix match case-sensitive.
    boolean isSupportedVersion = StringsKt.startsWith$default(applicationInfo.getVersionName(), SUPPORTED_VERSION, false, 2, null);
    boolean userLoggedIn = userManager.isLoggedIn();
    String promotionVersion = preferences.getDistanceToSonarPromotionVersion();
    // Null or empty means never recorded; any stored value, such as "1.15.0", counts as seen.
    boolean promotionNotSeen = (promotionVersion == null ? "" : promotionVersion).length() == 0;

    DeeperConnector connector = this.connectorManager.getConnector();
    String connectorName = (connector != null) ? connector.getName() : null;
    // Without a connector the name becomes empty, so the prefix checks below get a non-null
    // string.
    if (connectorName == null) {
      connectorName = "";
    }
    // Any one of the three prefixes is enough.
    boolean connectorLessThanThreeSeriesOrTitan8 = StringsKt.startsWith$default(connectorName, ConnectorNames.Prefix.INSTANCE.value(), false, 2, null) || StringsKt.startsWith$default(connectorName, ConnectorNames.Suffix.INSTANCE.value(), false, 2, null) || StringsKt.startsWith$default(connectorName, ConnectorNames.OpenNetworkPrefix.INSTANCE.value(), false, 2, null);

    // All values are computed before combining, so every dependency is queried on each call; the
    // result is returned directly without suspending.
    return promotionEnabled && isSupportedVersion && userLoggedIn && promotionNotSeen && connectorLessThanThreeSeriesOrTitan8;
  }

  /**
   * Has no members beyond its constructors.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
