package app.trophy;

import formatting.MapModel;
import w7.d_2;

public final class TrophyViewModelProvider implements d_2 {
    public final qp.a_2 provider;

    public TrophyViewModelProvider(qp.a_2 mapModelProvider) {
        provider = mapModelProvider;
    }

    public static TrophyViewModelProvider create(qp.a_2 mapModelProvider) {
        return new TrophyViewModelProvider(mapModelProvider);
    }

    public static TrophyEntryMapper provide(MapModel mapModel) {
        return new TrophyEntryMapper(mapModel);
    }

    /**
     * Every call creates a new TrophyEntryMapper. A provider yielding anything but a MapModel
     * fails the cast.
     */
    @Override
    public TrophyEntryMapper get() {
        return provide((MapModel) provider.get());
    }
}
