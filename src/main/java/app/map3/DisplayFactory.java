/*
 * Supplies a HeadingSensor built from a Context and a Display. Both are pulled from their
 * providers on every get call, so every call yields a new sensor.
 */
package app.map3;

import android.content.Context;
import android.view.Display;

public final class DisplayFactory implements dagger.internal.Factory {
    public DisplayFactory(javax.inject.Provider contextProvider, javax.inject.Provider displayProvider) {
        this.contextProvider = contextProvider;
        this.displayProvider = displayProvider;
    }

    public static DisplayFactory create(javax.inject.Provider contextProvider, javax.inject.Provider displayProvider) {
        return new DisplayFactory(contextProvider, displayProvider);
    }

    public static HeadingSensor createMapView(Context context, Display display) {
        return new HeadingSensor(context, display);
    }

    @Override
    public HeadingSensor get() {
        // The Context is resolved before the Display because Java evaluates arguments left to
        // right. A provider of the wrong type throws ClassCastException here.
        return createMapView((Context) contextProvider.get(), (Display) displayProvider.get());
    }

    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider displayProvider;
}
