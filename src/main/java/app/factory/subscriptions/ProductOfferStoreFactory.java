/*
 * Dagger factory for ProductOfferStore, with the same Context and DataSink dependencies as
 * OfferPurchaseCheckFactory. On every call, get() fetches the context, then the data sink, from
 * the stored providers and constructs a new ProductOfferStore from them through newInstance.
 */
package app.factory.subscriptions;

import android.content.Context;

import app.auth2.DataSink;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProductOfferStoreFactory implements Factory<ProductOfferStore> {
    public final Provider<Context> contextSource;
    public final Provider<DataSink> dataSinkSource;

    public ProductOfferStoreFactory(Provider<Context> provider, Provider<DataSink> provider2) {
        this.contextSource = provider;
        this.dataSinkSource = provider2;
    }

    public static ProductOfferStoreFactory create(Provider<Context> provider, Provider<DataSink> provider2) {
        return new ProductOfferStoreFactory(provider, provider2);
    }

    public static ProductOfferStore newInstance(Context context, DataSink dataSink) {
        return new ProductOfferStore(context, dataSink);
    }

    @Override
    public ProductOfferStore get() {
        return newInstance(this.contextSource.get(), this.dataSinkSource.get());
    }
}
