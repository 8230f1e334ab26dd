/*
 * Hands out one shared factory through SingletonHolder, while get and newInstance build a new
 * LocationAccuracyFilter on each call. The factory has no providers and no state.
 */
package app.location3;

import dagger.internal.Factory;

public final class LocationFilterFactory implements Factory {

    public static LocationFilterFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static LocationAccuracyFilter newInstance() {
        return new LocationAccuracyFilter();
    }

    @Override public LocationAccuracyFilter get() {
        return newInstance();
    }

    public static abstract class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which the first getInstance call
         * triggers.
         */
        public static final LocationFilterFactory instance = new LocationFilterFactory();

        public static LocationFilterFactory getInstance() {
            return instance;
        }
    }
}
