/*
 * Dagger factory that produces a ComponentPair from a ZeroHandle and an OnePortB pulled from two
 * providers on each get; provide builds the pair through WelmeNoLocationEntity.Companion.create.
 */
package landingpage;

import app.auth2.ComponentPair;
import app.auth2.OnePortB;
import app.auth2.ZeroHandle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory {
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;

    public ProviderFactory(javax.inject.Provider first, javax.inject.Provider second) {
        this.first = first;
        this.second = second;
    }

    public static ProviderFactory create(javax.inject.Provider first, javax.inject.Provider second) {
        return new ProviderFactory(first, second);
    }

    public static ComponentPair provide(ZeroHandle zeroHandle, OnePortB onePortB) {
        // checkNotNullFromProvides throws a NullPointerException if create returns null, and the
        // result is then cast to ComponentPair.
        return (ComponentPair) Preconditions.checkNotNullFromProvides(WelmeNoLocationEntity.Companion.create(zeroHandle, onePortB));
    }

    @Override
    public ComponentPair get() {
        return provide((ZeroHandle) this.first.get(), (OnePortB) this.second.get());
    }
}
