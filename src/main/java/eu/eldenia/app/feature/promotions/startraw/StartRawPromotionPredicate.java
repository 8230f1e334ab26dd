/*
 * Decides whether the start-raw promotion should be shown. shouldDisplay checks the preferences,
 * app version name, signed-in user, stored promotion version and current connector name. It
 * returns true only if all five checks pass, and it reads everything fresh on each call.
 */
package eu.eldenia.app.feature.promotions.startraw;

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

public final class StartRawPromotionPredicate implements FeaturePromotionPredicate {
  private static final String SUPPORTED_VERSION = "1.14";

  public static final Companion Companion = new Companion(null);

  private final ApplicationInfo2 applicationInfo;

  private final UserManager userManager;

  private final PromotionPreferences preferences;

  private final ConnectorManager connectorManager;

  public StartRawPromotionPredicate(final ApplicationInfo2 applicationInfo,
      final UserManager userManager, final PromotionPreferences preferences,
      final ConnectorManager connectorManager) {
    super();
    this.applicationInfo = applicationInfo;
    this.userManager = userManager;
    this.preferences = preferences;
    this.connectorManager = connectorManager;
  }

  @Override
  public Object shouldDisplay(Continuation<? super Boolean> continuation) {
    // All five checks are computed before they are combined, so every collaborator is queried even
    // when an earlier check already fails. The Continuation is not used, and the Boolean is
    // returned without suspending.
    boolean _isEnabled_ = preferences.isEnabled();
    // Case-sensitive prefix test, so "1.14.2" and "1.140" pass while "1.13.9" fails.
    boolean _startsWith = StringsKt.startsWith(applicationInfo.getVersionName(), "1.14", false);
    boolean _notEquals = userManager.getUser() != null;
    String _elvis = null;
    String _promotionVersion = preferences.getStartRawPromotionVersion();
    if (_promotionVersion != null) {
      _elvis = _promotionVersion;
    } else {
      _elvis = "";
    }
    // Because null was mapped to "" just above, a missing stored version and an empty one both
    // satisfy this check.
    boolean _isNullOrEmpty = _elvis.length() == 0;
    DeeperConnector _connector = this.connectorManager.getConnector();
    String _name = null;
    if (_connector!=null) {
      _name=_connector.getName();
    }
    String _elvis_1 = null;
    if (_name != null) {
      _elvis_1 = _name;
    } else {
      _elvis_1 = "";
    }
    // A missing connector or name is tested as an empty string against the OpenNetworkExtraPrefix
    // value. The match is case-sensitive.
    boolean _startsWith_1 = StringsKt.startsWith(_elvis_1, ConnectorNames.OpenNetworkExtraPrefix.INSTANCE.get(), false);
    return Boolean.valueOf(((((_isEnabled_ && _startsWith) && _notEquals) && _isNullOrEmpty) && _startsWith_1));
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
