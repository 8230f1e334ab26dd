/*
 * A single shared UIEvent. ChirpFwFeatureActivity matches it with instanceof and then opens
 * MainSonarActivity.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import io.uniflow.core.flow.data.UIEvent;

public final class OpenNextScreenEvent
extends UIEvent {
    public static final OpenNextScreenEvent INSTANCE;

    private OpenNextScreenEvent() {
    }

    static {
        OpenNextScreenEvent openNextScreenEvent;
        INSTANCE = openNextScreenEvent = new OpenNextScreenEvent();
    }
}
