/*
 * Dagger factory with no dependencies: create always hands out the one shared factory, while get
 * and newInstance build a new TickerFlow on each call.
 */
package app.store;

import dagger.internal.Factory;

public final class SingletonHolderFactory implements Factory {

    public abstract static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised.
         */
        public static final SingletonHolderFactory INSTANCE = new SingletonHolderFactory();

        public static SingletonHolderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonHolderFactory create() {
        return SingletonHolder.getInstance();
    }

    public static TickerFlow newInstance() {
        return new TickerFlow();
    }

    @Override
    public TickerFlow get() {
        return newInstance();
    }
}
