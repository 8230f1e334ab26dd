package eu.eldenia.app.feature.promotions.chirpfw;

import base.mvi.presentation.ui.model.UiEvent;

/**
 * The event carries no data, so this single shared instance serves every emission.
 */
public final class OpenMainViewEvent extends UiEvent {
    public static final OpenMainViewEvent INSTANCE = new OpenMainViewEvent();

    private OpenMainViewEvent() {
        // No op
    }
}
