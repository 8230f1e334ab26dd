/*
 * Supplies HomePointMarkRepository instances for dependency injection. create builds each one from
 * a CoroutineDispatcher and a MarkWriter that get() fetches from two providers at call time.
 */
package app.marks2;

import kotlinx.coroutines.CoroutineDispatcher;
import persistence.marks.MarkWriter;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterProvider implements Factory {
    public final Provider contextProvider;
    public final Provider dataProvider;

    public PresenterProvider(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.dataProvider = provider2;
    }

    public static PresenterProvider of(Provider provider, Provider provider2) {
        return new PresenterProvider(provider, provider2);
    }

    public static HomePointMarkRepository create(CoroutineDispatcher coroutineDispatcher, MarkWriter markWriter) {
        return new HomePointMarkRepository(coroutineDispatcher, markWriter);
    }

    @Override
    public HomePointMarkRepository get() {
        // contextProvider yields the dispatcher and dataProvider yields the MarkWriter. Each get()
        // constructs a new repository rather than reusing one.
        return create((CoroutineDispatcher) this.contextProvider.get(), (MarkWriter) this.dataProvider.get());
    }
}
