/*
 * Supplies a BillingManager for Dagger by passing the Context from its one provider to
 * BillingClientFactory.Companion.createBillingClient, on every get() call.
 */
package app.subscriptions;

import android.content.Context;

import billing.client.BillingManager;

public final class StoreFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;

    public StoreFactory(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    public static StoreFactory create(javax.inject.Provider provider) {
        return new StoreFactory(provider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when createBillingClient returns null,
     * so a null client never reaches callers.
     */
    public static BillingManager provideStore(Context context) {
        // The cast requires the value returned by Preconditions.checkNotNullFromProvides to be a
        // BillingManager.
        return (BillingManager) dagger.internal.Preconditions.checkNotNullFromProvides(BillingClientFactory.Companion.createBillingClient(context));
    }

    @Override
    public BillingManager get() {
        return provideStore((Context) this.contextProvider.get());
    }
}
