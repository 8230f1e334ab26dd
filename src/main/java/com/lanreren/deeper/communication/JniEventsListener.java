/*
 * Declares no methods. It only types the listener passed to DeeperJniFacade's native calls.
 */
package com.lanreren.deeper.communication;

public interface JniEventsListener {
}
