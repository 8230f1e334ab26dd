/*
 * Supplies a new LocalizedMeasureFormatter on each get(), built from the Context that its one
 * provider yields; no module method or null check is involved.
 */
package app.units2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TextFactory implements Factory {
    public final Provider contextProvider;

    public TextFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TextFactory create(Provider contextProvider) {
        return new TextFactory(contextProvider);
    }

    public static LocalizedMeasureFormatter createFormatter(Context context) {
        return new LocalizedMeasureFormatter(context);
    }

    @Override
    public LocalizedMeasureFormatter get() {
        return createFormatter((Context) this.contextProvider.get());
    }
}
