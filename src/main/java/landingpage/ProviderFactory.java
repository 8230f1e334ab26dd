package landingpage;

import app.auth2.ComponentPair;
import app.auth2.OnePortB;
import app.auth2.ZeroHandle;
import w7.d_2;
import w7.g_2;

public final class ProviderFactory implements d_2 {
    public final qp.a_2 first;
    public final qp.a_2 second;

    public ProviderFactory(qp.a_2 first, qp.a_2 second) {
        this.first = first;
        this.second = second;
    }

    public static ProviderFactory create(qp.a_2 first, qp.a_2 second) {
        return new ProviderFactory(first, second);
    }

    public static ComponentPair provide(ZeroHandle zeroHandle, OnePortB onePortB) {
        return (ComponentPair) g_2.d(WelmeNoLocationEntity.Companion.create(zeroHandle, onePortB));
    }

    /**
     * Each call asks both providers again and builds a new result. The casts throw
     * ClassCastException if a provider yields another type.
     */
    @Override
    public ComponentPair get() {
        return provide((ZeroHandle) this.first.get(), (OnePortB) this.second.get());
    }
}
