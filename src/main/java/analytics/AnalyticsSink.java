package analytics;

/**
 * Receives event names to log and an AnalyticsEvent through setListener.
 */
public interface AnalyticsSink {
    void setListener(AnalyticsEvent event);

    void logEvent(String eventName);
}
