/*
 * Dagger factory that builds a new QuickSettingsFetcher over a LiveScanQuickSettingsRepository.
 * get takes the repository from its provider each time and passes it to the static
 * provideInstance, which returns a fresh fetcher.
 */
package app.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.livescan.LiveScanQuickSettingsRepository;

public final class PageCacheFactory implements Factory {
    public final Provider provider;

    @Override
    public final QuickSettingsFetcher get() {
        return provideInstance((LiveScanQuickSettingsRepository) this.provider.get());
    }

    public static PageCacheFactory create(Provider provider) {
        return new PageCacheFactory(provider);
    }

    public static QuickSettingsFetcher provideInstance(LiveScanQuickSettingsRepository quickSettingsSource) {
        return new QuickSettingsFetcher(quickSettingsSource);
    }

    public PageCacheFactory(Provider provider) {
        this.provider = provider;
    }
}
