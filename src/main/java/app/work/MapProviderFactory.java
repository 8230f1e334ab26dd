/*
 * Dagger factory that wraps the Map from its provider in a new MappingWorkerFactory on every
 * get(); the map is a raw type, so its key and value types are unchecked here.
 */
package app.work;

import java.util.Map;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class MapProviderFactory implements Factory {
    public final Provider provider;

    public MapProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static MapProviderFactory create(Provider provider) {
        return new MapProviderFactory(provider);
    }

    public static MappingWorkerFactory createWithMap(Map map) {
        return new MappingWorkerFactory(map);
    }

    @Override
    public MappingWorkerFactory get() {
        return createWithMap((Map) provider.get());
    }
}
