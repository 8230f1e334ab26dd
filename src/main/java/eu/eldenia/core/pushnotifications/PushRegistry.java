/*
 * Contract for saving a push token, registering the device through a Ktor HttpClient, and
 * publishing state as a SharedFlow.
 */
package eu.eldenia.core.pushnotifications;

import io.ktor.client.HttpClient;
import kotlinx.coroutines.flow.SharedFlow;

public interface PushRegistry {
    public void saveToken(String token);

    public void registerDevice(HttpClient httpClient, String token);

    public SharedFlow getStateFlow();
}
