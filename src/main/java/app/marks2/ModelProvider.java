package app.marks2;

import app.location2.LocaleHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkDeleteQuery;
import persistence.marks.MarkRemoteApi;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new FishMarksRepository on every get(). The field names do not match what they supply:
 * contextProvider yields the CoroutineDispatcher and clockProvider yields the LocaleHelper.
 */
public final class ModelProvider implements Factory {
    public final Provider contextProvider;
    public final Provider repositoryProvider;
    public final Provider serviceProvider;
    public final Provider clockProvider;

    public ModelProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.serviceProvider = provider3;
        this.clockProvider = provider4;
    }

    public static ModelProvider of(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ModelProvider(provider, provider2, provider3, provider4);
    }

    public static FishMarksRepository create(CoroutineDispatcher coroutineDispatcher, MarkRemoteApi markRemoteApi, MarkDeleteQuery markDeleteQuery, LocaleHelper localeHelper) {
        return new FishMarksRepository(coroutineDispatcher, markRemoteApi, markDeleteQuery, localeHelper);
    }

    @Override
    public FishMarksRepository get() {
        // The order of the casts must match create's parameter list. A mismatched provider fails
        // with ClassCastException.
        return create((CoroutineDispatcher) this.contextProvider.get(), (MarkRemoteApi) this.repositoryProvider.get(), (MarkDeleteQuery) this.serviceProvider.get(), (LocaleHelper) this.clockProvider.get());
    }
}
