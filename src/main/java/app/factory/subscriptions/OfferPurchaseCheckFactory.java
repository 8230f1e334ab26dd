/*
 * Dagger factory for OfferPurchaseCheck, built from an Android Context and a DataSink. get() asks
 * each stored provider once per call, context first, and passes both to newInstance, which
 * constructs a new OfferPurchaseCheck. The same two dependencies also feed
 * ProductOfferStoreFactory.
 */
package app.factory.subscriptions;

import android.content.Context;

import app.auth2.DataSink;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class OfferPurchaseCheckFactory implements Factory<OfferPurchaseCheck> {
    public final Provider<Context> contextSource;
    public final Provider<DataSink> dataSinkSource;

    public OfferPurchaseCheckFactory(Provider<Context> provider, Provider<DataSink> provider2) {
        this.contextSource = provider;
        this.dataSinkSource = provider2;
    }

    public static OfferPurchaseCheckFactory create(Provider<Context> provider, Provider<DataSink> provider2) {
        return new OfferPurchaseCheckFactory(provider, provider2);
    }

    public static OfferPurchaseCheck newInstance(Context context, DataSink dataSink) {
        return new OfferPurchaseCheck(context, dataSink);
    }

    @Override
    public OfferPurchaseCheck get() {
        return newInstance(this.contextSource.get(), this.dataSinkSource.get());
    }
}
