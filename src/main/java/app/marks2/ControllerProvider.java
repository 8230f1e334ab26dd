/*
 * Supplies BaitRepository instances for dependency injection. get() resolves a
 * CoroutineDispatcher, a MarkSyncApi, a MarkFetchQuery and a LocaleHelper from four providers, and
 * create builds a new repository from them on each call.
 */
package app.marks2;

import app.location2.LocaleHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkFetchQuery;
import persistence.marks.MarkSyncApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ControllerProvider implements Factory {
    public final Provider contextProvider;
    public final Provider gatewayProvider;
    public final Provider storeProvider;
    public final Provider clockProvider;

    public ControllerProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.gatewayProvider = provider2;
        this.storeProvider = provider3;
        this.clockProvider = provider4;
    }

    public static ControllerProvider of(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ControllerProvider(provider, provider2, provider3, provider4);
    }

    public static BaitRepository create(CoroutineDispatcher coroutineDispatcher, MarkSyncApi markSyncApi, MarkFetchQuery markFetchQuery, LocaleHelper localeHelper) {
        return new BaitRepository(coroutineDispatcher, markSyncApi, markFetchQuery, localeHelper);
    }

    @Override
    public BaitRepository get() {
        // The field names do not match what is read: contextProvider yields the dispatcher,
        // gatewayProvider the MarkSyncApi, storeProvider the MarkFetchQuery and clockProvider the
        // LocaleHelper. The constructor assigns them by position.
        return create((CoroutineDispatcher) this.contextProvider.get(), (MarkSyncApi) this.gatewayProvider.get(), (MarkFetchQuery) this.storeProvider.get(), (LocaleHelper) this.clockProvider.get());
    }
}
