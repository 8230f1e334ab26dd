/*
 * Contract to request permissions by name, expose a v_2 through getPermissions, and finish.
 */
package runtime;

import dt.v_2;

public interface PermissionHandler {
    void requestPermissions(String[] permissions);

    v_2 getPermissions();

    void finish();
}
