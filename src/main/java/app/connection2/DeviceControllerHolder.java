/*
 * Extends DeeperConnection with access to the underlying DeeperController instance.
 */
package app.connection2;

import com.lanreren.deeper.sdk.core.DeeperController;

public interface DeviceControllerHolder extends DeeperConnection {

    DeeperController getController();
}
