/*
 * Decides whether the ChirpFw promotion may be shown by checking the app version name, a stored
 * promotion-state preference and the name of the current connector. shouldDisplay reads all three
 * sources again on every call and returns its answer at once as a boxed Boolean, without
 * suspending.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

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

public final class ChirpFwPromotionPredicate implements FeaturePromotionPredicate {
    /*
     * Displays only for the supported version.
     */
    private static final String supportedVersion = "1.12";

    /**
     * Holds no fields or methods and is created once, when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    private final PromotionPreferences preferences;

    private final ApplicationInfo2 applicationInfo;

    private final ConnectionRepository connectionRepository;

    public ChirpFwPromotionPredicate(final ApplicationInfo2 applicationInfo,
                                     final ConnectionRepository connectionRepository,
                                     final PromotionPreferences preferences) {
        this.applicationInfo = applicationInfo;
        this.connectionRepository = connectionRepository;
        this.preferences = preferences;
    }

    @Override
    public Object shouldDisplay(Continuation<? super Boolean> continuation) {
        // This is a case-sensitive prefix match: a version name of "1.12.4" passes, while "1.11.0"
        // does not.
        boolean isVersionSupported = StringsKt.startsWith(applicationInfo.getVersionName(), supportedVersion,
                false);

        String chirpPromotionState = preferences.getChirpPromotionState();

        // A null state counts as empty, so a preference that was never written keeps the promotion
        // eligible, and any non-empty value blocks it.
        boolean isChirpPromoEmpty = (chirpPromotionState == null ? "" : chirpPromotionState)
                .length() == 0;

        DeeperConnector connector = connectionRepository.getConnector();
        String connectorName = connector == null ? null : connector.getName();

        // A missing connector and a connector without a name both become an empty name, so none of
        // the string checks below receives null.
        if (connectorName == null) {
            connectorName = "";
        }

        boolean isChirpPlus = StringsKt.startsWith(connectorName,
                ConnectorNames.OpenNetworkAltPrefix.PrefixValue.getValue(), false);

        boolean isNotRS = !StringsKt.contains(connectorName,
                ConnectorNames.Exclusion.ExclusionValue.getValue(), false);

        boolean isNotXL = !StringsKt.contains(connectorName,
                ConnectorNames.Suffix.SuffixValue.getValue(), false);

        // Example: version "1.12.0", no stored state, Chirp available, and a name that starts with
        // the prefix and contains neither excluded part gives true. A stored state of "done" alone
        // turns it false.
        boolean result = (isVersionSupported && isChirpPromoEmpty && applicationInfo.isChirpAvailable()) && (isChirpPlus && isNotRS && isNotXL);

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
