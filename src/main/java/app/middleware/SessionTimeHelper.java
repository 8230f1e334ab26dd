package app.middleware;

import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity;
import eu.eldenia.core.clientId.error.ClientIdError;

/**
 * Holds static helpers only. Because the class is abstract, it can never be instantiated directly.
 */
public abstract class SessionTimeHelper {

    /**
     * Returns exactly isSessionError(result): a result with no failure counts as valid, one that
     * requires validation or has expired does not.
     */
    public static final boolean isFeatureValid(final Object result) {
        return isSessionError(result);
    }

    public static final Long readLastSessionTime(final MetadataDao metadataDao) {
        return loadLastSessionTime(metadataDao);
    }

    /**
     * Forwards to saveLastSessionTime, so a null lastSessionTime is stored as the text "null"
     * rather than removed.
     */
    public static final void writeLastSessionTime(final MetadataDao metadataDao,
                                                   final Long lastSessionTime) {
        saveLastSessionTime(metadataDao, lastSessionTime);
    }

    // True when the result has no failure, or a failure other than a pending validation or an expired feature
    public static final boolean isSessionError(final Object result) {
        final Throwable failure = rp.s_2.e(result);
        return failure == null
                || (failure instanceof ClientIdError.NotFound ? true
                        : failure instanceof ClientIdError.Feature.NotFound)
                || (failure instanceof ClientIdError.Feature.RequiresValidation ? false
                        : !(failure instanceof ClientIdError.Feature.Expired));
    }

    public static final Long loadLastSessionTime(final MetadataDao metadataDao) {
        // Reading and writing share the "last_session_time" key. A missing row yields null without
        // ever reaching toLongOrNull.
        final String sessionTimeMetadata = metadataDao.get("last_session_time");
        return sessionTimeMetadata == null ? null : kotlin.text.StringsKt.toLongOrNull(sessionTimeMetadata);
    }

    public static final void saveLastSessionTime(final MetadataDao metadataDao,
                                                      final Long lastSessionTime) {
        metadataDao.add(new MetadataEntity("last_session_time", String.valueOf(lastSessionTime)));
    }
}
