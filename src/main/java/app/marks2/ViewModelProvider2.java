/*
 * Supplies MarkRepository instances for dependency injection. get() resolves a
 * CoroutineDispatcher, a MarkRemoteSync, a MarkCountQuery and a LocaleHelper from four providers,
 * and create passes them to a new MarkRepository on every call.
 */
package app.marks2;

import app.location2.LocaleHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkCountQuery;
import persistence.marks.MarkRemoteSync;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ViewModelProvider2 implements Factory {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider repositoryProvider;
    public final Provider clockProvider;

    public ViewModelProvider2(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.repositoryProvider = provider3;
        this.clockProvider = provider4;
    }

    public static ViewModelProvider2 of(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ViewModelProvider2(provider, provider2, provider3, provider4);
    }

    public static MarkRepository create(CoroutineDispatcher coroutineDispatcher, MarkRemoteSync markRemoteSync, MarkCountQuery markCountQuery, LocaleHelper localeHelper) {
        return new MarkRepository(coroutineDispatcher, markRemoteSync, markCountQuery, localeHelper);
    }

    @Override
    public MarkRepository get() {
        // contextProvider yields the dispatcher, settingsProvider the MarkRemoteSync,
        // repositoryProvider the MarkCountQuery and clockProvider the LocaleHelper. Match
        // providers by constructor position, not by name.
        return create((CoroutineDispatcher) this.contextProvider.get(), (MarkRemoteSync) this.settingsProvider.get(), (MarkCountQuery) this.repositoryProvider.get(), (LocaleHelper) this.clockProvider.get());
    }
}
