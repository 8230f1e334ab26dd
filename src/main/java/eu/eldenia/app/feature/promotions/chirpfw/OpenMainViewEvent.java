/*
 * A stateless UI event with one shared INSTANCE, and the private constructor keeps that instance
 * the only one.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import io.uniflow.core.flow.data.UIEvent;

public final class OpenMainViewEvent extends UIEvent {
    public static final OpenMainViewEvent INSTANCE = new OpenMainViewEvent();

    private OpenMainViewEvent() {
        // No op
    }
}
