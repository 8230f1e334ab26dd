/*
 * Supplies EchoPairDecoder instances through one shared factory. The holder's instance is created
 * when SingletonHolder is first initialized, but get() still builds a new decoder on each call.
 */
package app.sonar2;

import dagger.internal.Factory;

public final class EchoDecoderProvider implements Factory {

    public static abstract class SingletonHolder {
        public static final EchoDecoderProvider instance = new EchoDecoderProvider();

        public static EchoDecoderProvider getInstance() {
            return instance;
        }
    }

    public static EchoDecoderProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static EchoPairDecoder create() {
        return new EchoPairDecoder();
    }

    @Override
    public EchoPairDecoder get() {
        return create();
    }
}
