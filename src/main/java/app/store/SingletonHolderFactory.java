package app.store;

import w7.d_2;

public final class SingletonHolderFactory implements d_2 {

    /**
     * INSTANCE sits in a nested class, so it is built on first use of SingletonHolder.
     */
    public abstract static class SingletonHolder {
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

    /**
     * The factory is shared, but every get returns a new TickerFlow.
     */
    @Override
    public TickerFlow get() {
        return newInstance();
    }
}
