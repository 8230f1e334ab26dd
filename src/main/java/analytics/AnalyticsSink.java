package analytics;

/**
 * Logs an AnalyticsEvent through logEvent and sets the user id through setUserId.
 */
public interface AnalyticsSink {
    void logEvent(AnalyticsEvent event);

    void setUserId(String userId);
}
