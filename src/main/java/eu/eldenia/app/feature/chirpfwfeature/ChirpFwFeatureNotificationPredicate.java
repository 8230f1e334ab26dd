/*
 * Decides whether the Chirp feature notice should be shown, based on the current connector and the
 * last stored notice version. shouldDisplay writes to preferences through markAsRead when it
 * returns false early. markAsRead stores the running app version, which later calls compare
 * against VERSION_TO_SHOW.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lanreren.deeper.presentation.ConnectorModelMapper;

import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.main.ConnectionRepository;
import eu.eldenia.app.utils.AndroidUtils;
import eu.eldenia.app.utils.CommonPreferences;

public final class ChirpFwFeatureNotificationPredicate
implements FeatureNotificationPredicate {
    /**
     * The stored version must contain this substring for the notice to be treated as already seen.
     */
    private static final String VERSION_TO_SHOW = "1.8.2";
    private final AndroidUtils androidUtils;
    private final CommonPreferences commonPreferences;
    private final ConnectionRepository connectionRepository;
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean shouldDisplay() {
        // With no current connector, the notice is marked read and hidden.
        DeeperConnector deeperConnector = this.connectionRepository.getCurrentConnector();
        if (deeperConnector == null) {
            this.markAsRead();
            return false;
        }
        // A connector whose mapped model is not Chirp is also marked read and hidden.
        if (!ConnectorModelMapper.map(deeperConnector.getName()).isChirp()) {
            this.markAsRead();
            return false;
        }
        String string2 = this.commonPreferences.getLastFeatureNotificationVersion();
        // Nothing stored yet means the notice has never been marked, so it is shown.
        if (string2 == null) return true;
        // This is a case-sensitive substring test. A stored 1.8.2 or 1.8.20 hides the notice,
        // while a stored 1.7.0 shows it.
        if (!StringsKt.contains$default((CharSequence)string2, (CharSequence)VERSION_TO_SHOW, (boolean)false, (int)2, null)) return true;
        return false;
    }

    @Override
    public void markAsRead() {
        // Records the current app version name, not VERSION_TO_SHOW.
        this.commonPreferences.setLastFeatureNotificationVersion(this.androidUtils.getAppVersionName());
    }

    public ChirpFwFeatureNotificationPredicate(AndroidUtils androidUtils, ConnectionRepository connectionRepository, CommonPreferences commonPreferences) {
        Intrinsics.checkParameterIsNotNull((Object)androidUtils, (String)"androidUtils");
        Intrinsics.checkParameterIsNotNull((Object)connectionRepository, (String)"connectionRepository");
        Intrinsics.checkParameterIsNotNull((Object)commonPreferences, (String)"commonPreferences");
        this.androidUtils = androidUtils;
        this.connectionRepository = connectionRepository;
        this.commonPreferences = commonPreferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
