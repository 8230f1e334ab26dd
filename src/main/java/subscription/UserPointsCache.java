/*
 * Cache contract for one UserPointsModel with set, get and clear. get declares
 * NoCachedUserPointsError, a WrappedThrowable with a shared INSTANCE.
 */
package subscription;

import app.error2.WrappedThrowable;

import eu.eldenia.features.subscriptions.data.model.UserPointsModel;

public interface UserPointsCache {
    void clearUserPoints();

    UserPointsModel getUserPoints() throws NoCachedUserPointsError;

    void setUserPoints(UserPointsModel userPointsModel);

    final class NoCachedUserPointsError extends WrappedThrowable {
        public static final NoCachedUserPointsError INSTANCE = new NoCachedUserPointsError();

        public NoCachedUserPointsError() {
            super();
        }
    }
}
