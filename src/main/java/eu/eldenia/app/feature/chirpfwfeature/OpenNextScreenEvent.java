package eu.eldenia.app.feature.chirpfwfeature;

import mvi.kit.core.model.base.BaseEvent;

/**
 * A stateless singleton. The activity recognises it by type alone.
 */
public final class OpenNextScreenEvent
extends BaseEvent {
    public static final OpenNextScreenEvent INSTANCE;

    private OpenNextScreenEvent() {
    }

    static {
        OpenNextScreenEvent openNextScreenEvent;
        INSTANCE = openNextScreenEvent = new OpenNextScreenEvent();
    }
}
