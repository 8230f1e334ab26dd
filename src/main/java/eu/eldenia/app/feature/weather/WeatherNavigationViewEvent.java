/*
 * Two navigation events, OpenPlaces and OpenWeather, each a single shared instance of a UiEvent
 * subclass. Because the no-argument constructor is private, only classes nested here can extend
 * it.
 */
package eu.eldenia.app.feature.weather;

import core.ui.mvi.base.event.UiEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WeatherNavigationViewEvent extends UiEvent {
    private WeatherNavigationViewEvent() {
    }

    /**
     * This constructor exists only so the nested subclasses can reach the private constructor. The
     * marker is ignored, and they always pass null.
     */
    public WeatherNavigationViewEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class OpenPlaces extends WeatherNavigationViewEvent {
        public static final OpenPlaces INSTANCE = new OpenPlaces();

        private OpenPlaces() {
            super(null);
        }
    }

    public static final class OpenWeather extends WeatherNavigationViewEvent {
        public static final OpenWeather INSTANCE = new OpenWeather();

        private OpenWeather() {
            super(null);
        }
    }
}
