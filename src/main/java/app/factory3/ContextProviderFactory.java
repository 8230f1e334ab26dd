package app.factory3;

import android.content.Context;

/**
 * Builds a DataSizeFormatter from a Context and makes a new formatter on every get() call.
 */
public final class ContextProviderFactory implements w7.d_2<DataSizeFormatter> {
    public final qp.a_2<Context> provider;

    public ContextProviderFactory(qp.a_2<Context> provider) {
        this.provider = provider;
    }

    public static ContextProviderFactory create(qp.a_2<Context> provider) {
        return new ContextProviderFactory(provider);
    }

    public static DataSizeFormatter newInstance(Context context) {
        return new DataSizeFormatter(context);
    }

    @Override
    public DataSizeFormatter get() {
        // The Context is fetched on each call; the factory holds only the provider.
        return newInstance(provider.get());
    }
}
