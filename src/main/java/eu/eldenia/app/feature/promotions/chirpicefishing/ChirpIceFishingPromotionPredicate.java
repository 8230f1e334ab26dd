/*
 * Decides whether the ice-fishing promotion may be shown, using the app version name, a stored
 * ice-fishing preference and the current connector's name. shouldDisplay reads them afresh on each
 * call and returns a boxed Boolean at once. The connector check is only a prefix test, with no
 * exclusion or suffix tests.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicate;
import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.ConnectorNames;
import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

public final class ChirpIceFishingPromotionPredicate implements FeaturePromotionPredicate {
    /*
     * Displays only for the supported version.
     */
    private static final String supportedVersion = "1.11";

    public static final Companion Companion = new Companion(null);

    private final PromotionPreferences preferences;

    private final ApplicationInfo2 applicationInfo;

    private final ConnectionRepository connectionRepository;

    public ChirpIceFishingPromotionPredicate(final ApplicationInfo2 applicationInfo,
                                             final ConnectionRepository connectionRepository,
                                             final PromotionPreferences preferences) {
        this.applicationInfo = applicationInfo;
        this.connectionRepository = connectionRepository;
        this.preferences = preferences;
    }

    @Override
    public Object shouldDisplay(Continuation<? super Boolean> continuation) {
        // This is a case-sensitive prefix test: "1.11.2" passes, while "1.12.0" fails.
        boolean isVersionSupported = StringsKt.startsWith(applicationInfo.getVersionName(), supportedVersion,
                false);

        String iceFishingState = preferences.getChirpIceFishingPromotionVersion();

        // A null or empty stored value keeps the promotion eligible, and any non-empty value
        // suppresses it.
        boolean isChirpPromoEmpty = (iceFishingState == null ? "" : iceFishingState)
                .length() == 0;
        DeeperConnector connector = connectionRepository.getConnector();
        String connectorName = connector == null ? null : connector.getName();

        // A missing connector or name is treated as an empty name, so the prefix test never
        // receives null.
        if (connectorName == null) {
            connectorName = "";
        }

        boolean isChirpPlus = StringsKt.startsWith(connectorName,
                ConnectorNames.OpenNetworkAltPrefix.PrefixValue.getValue(), false);

        // Example: version "1.11.0", nothing stored, Chirp available and a name with the prefix
        // give true. Version "1.10.0" with everything else the same gives false.
        boolean result = (isVersionSupported && isChirpPromoEmpty && applicationInfo.isChirpAvailable()) && isChirpPlus;

        return Boxing.boxBoolean(result);
    }

    public static final class Companion {
        private Companion() {
            // No op
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
