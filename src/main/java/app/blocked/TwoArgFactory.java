/*
 * Dagger factory that builds a BlockedDevicesRepository from a coroutine dispatcher and a
 * SuspendAction. The constructor and create only store the two providers; each get call pulls a
 * value from each provider and hands both to newInstance, which calls the repository constructor.
 */
package app.blocked;

import kotlinx.coroutines.CoroutineDispatcher;

import app.coroutines.SuspendAction;

public final class TwoArgFactory implements dagger.internal.Factory<BlockedDevicesRepository> {
    public final javax.inject.Provider<CoroutineDispatcher> provider1;
    public final javax.inject.Provider<SuspendAction> provider2;

    public TwoArgFactory(javax.inject.Provider<CoroutineDispatcher> provider1, javax.inject.Provider<SuspendAction> provider2) {
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    public static TwoArgFactory create(javax.inject.Provider<CoroutineDispatcher> provider1, javax.inject.Provider<SuspendAction> provider2) {
        return new TwoArgFactory(provider1, provider2);
    }

    public static BlockedDevicesRepository newInstance(
            CoroutineDispatcher coroutineDispatcher,
            SuspendAction suspendAction
    ) {
        return new BlockedDevicesRepository(coroutineDispatcher, suspendAction);
    }

    @Override
    public BlockedDevicesRepository get() {
        // provider1 is read before provider2, and a new repository is built on every call.
        return newInstance(provider1.get(), provider2.get());
    }
}
