/*
 * Map view contract: it locates coordinates into a Result, exposes settings and viewport as Flows,
 * moves the camera, shows scans by file id and applies colors.
 */
package app.map2;

import kotlinx.coroutines.flow.Flow;
import app.result.Result;

import java.util.List;

public interface MapRenderer {
    Result locate(double latitude, double longitude);

    Flow getSettings();

    Flow getViewport();

    void moveCamera(double latitude, double longitude, float zoom);

    void showActiveScan(String fileId);

    void applyColorScheme(List colorScheme);

    void showStaticScan(String fileId);
}
