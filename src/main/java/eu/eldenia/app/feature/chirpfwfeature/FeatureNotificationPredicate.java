/*
 * A contract for deciding whether a notice appears and for marking it as read.
 */
package eu.eldenia.app.feature.chirpfwfeature;

public interface FeatureNotificationPredicate {
    public void markAsRead();

    public boolean shouldDisplay();
}
