/*
 * Three-method contract: update, expose an integer StateFlow, and unregister.
 */
package app.map3;

import kotlinx.coroutines.flow.StateFlow;

public interface Registration {
    void update();
    StateFlow<Integer> getSource();
    void unregister();
}
