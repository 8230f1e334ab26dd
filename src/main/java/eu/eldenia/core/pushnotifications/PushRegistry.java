package eu.eldenia.core.pushnotifications;

import http.HttpCallFactory;
import state.StateStream;

/**
 * Saving a push token and registering the device are separate calls; registration uses the given
 * HTTP call factory.
 */
public interface PushRegistry {
    public void saveToken(String token);

    public void registerDevice(HttpCallFactory httpCallFactory, String token);

    public StateStream getStateFlow();
}
