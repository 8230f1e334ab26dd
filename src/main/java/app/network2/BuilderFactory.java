/*
 * Dagger factory for CountryFlagEmojiMapper that needs no inputs, so one shared factory instance
 * is kept in a nested holder class. Each get call still builds a new mapper.
 */
package app.network2;

import dagger.internal.Factory;

public final class BuilderFactory implements Factory {

    public static abstract class BuilderFactoryHolder {
        public static final BuilderFactory INSTANCE = new BuilderFactory();

        public static BuilderFactory instance() {
            return INSTANCE;
        }
    }

    public static BuilderFactory getInstance() {
        return BuilderFactoryHolder.instance();
    }

    public static CountryFlagEmojiMapper provideInstance() {
        return new CountryFlagEmojiMapper();
    }

    @Override
    public CountryFlagEmojiMapper get() {
        return provideInstance();
    }
}
