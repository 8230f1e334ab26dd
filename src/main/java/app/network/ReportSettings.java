package app.network;

import java.util.Map;

/**
 * Supplies a header Map that depends on an authenticated flag.
 */
public interface ReportSettings {
    Map getHeaders(boolean authenticated);
}
