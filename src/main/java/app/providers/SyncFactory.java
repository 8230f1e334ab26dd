/*
 * Dagger factory that builds a new LiveScanQuickSettingsSync from a CoroutineScope, a
 * ViewStateHolder and a LiveScanQuickSettingsRepository. get resolves all three providers on each
 * call and forwards the values in that order to provideInstance.
 */
package app.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.livescan.LiveScanQuickSettingsRepository;

import app.scan.state.ViewStateHolder;

public final class SyncFactory implements Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    @Override
    public final LiveScanQuickSettingsSync get() {
        return provideInstance((CoroutineScope) this.firstProvider.get(), (ViewStateHolder) this.secondProvider.get(), (LiveScanQuickSettingsRepository) this.thirdProvider.get());
    }

    public static SyncFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SyncFactory(provider, provider2, provider3);
    }

    public static LiveScanQuickSettingsSync provideInstance(CoroutineScope coroutineScope, ViewStateHolder viewStateHolder, LiveScanQuickSettingsRepository quickSettingsRepository) {
        return new LiveScanQuickSettingsSync(coroutineScope, viewStateHolder, quickSettingsRepository);
    }

    /**
     * The providers are positional: first the scope, second the view state holder, third the
     * repository. Both create and the casts in get rely on this order.
     */
    public SyncFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }
}
