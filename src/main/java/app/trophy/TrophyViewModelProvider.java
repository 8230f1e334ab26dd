/*
 * Dagger factory that builds a new TrophyEntryMapper on each get, taking its MapModel from the
 * held provider at that moment; provide builds one from a MapModel already in hand.
 */
package app.trophy;

import formatting.MapModel;
import dagger.internal.Factory;

public final class TrophyViewModelProvider implements Factory {
    public final javax.inject.Provider provider;

    public TrophyViewModelProvider(javax.inject.Provider mapModelProvider) {
        provider = mapModelProvider;
    }

    public static TrophyViewModelProvider create(javax.inject.Provider mapModelProvider) {
        return new TrophyViewModelProvider(mapModelProvider);
    }

    public static TrophyEntryMapper provide(MapModel mapModel) {
        return new TrophyEntryMapper(mapModel);
    }

    @Override
    public TrophyEntryMapper get() {
        // The raw provider's value is cast, so a provider yielding anything but a MapModel fails
        // here with ClassCastException.
        return provide((MapModel) provider.get());
    }
}
