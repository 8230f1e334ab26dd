package app.subscriptions;

import android.content.Context;

import billing.client.BillingManager;

/**
 * Provides a BillingManager built from the injected Context on each get().
 */
public final class StoreFactory implements w7.d_2 {
    public final qp.a_2 contextProvider;

    public StoreFactory(qp.a_2 provider) {
        this.contextProvider = provider;
    }

    public static StoreFactory create(qp.a_2 provider) {
        return new StoreFactory(provider);
    }

    public static BillingManager provideStore(Context context) {
        // The cast requires the value returned by w7.g_2.d to be a BillingManager.
        return (BillingManager) w7.g_2.d(BillingClientFactory.Companion.create(context));
    }

    @Override
    public BillingManager get() {
        return provideStore((Context) this.contextProvider.get());
    }
}
