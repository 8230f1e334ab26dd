package standin.sonar;

import com.lanreren.deeper.sdk.core.DeeperController;
import com.lanreren.deeper.sdk.core.DeeperControllerModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A session's controller: its device's info handle; the bait boat's missions are not run. */
@Implements(DeeperControllerModuleJNI.class)
public class ShadowDeeperControllerModuleJNI {
    @Implementation
    protected static long DeeperController_getDeeperInfo(long ptr, DeeperController controller) {
        return NativeSonarStandIn.controllerInfo(ptr);
    }

    /** The device's hardware info: its info handle, whose fields HardwareInfo's getters read. */
    @Implementation
    protected static long DeeperController_getHardwareInfo(long ptr, DeeperController controller, int coreId) {
        return NativeSonarStandIn.controllerInfo(ptr);
    }

    @Implementation
    protected static long DeeperController_swigGetRawPtr(long ptr, DeeperController controller) {
        return ptr;
    }
}
