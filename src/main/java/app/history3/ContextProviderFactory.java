package app.history3;

import android.content.Context;

import app.data.LocalRepository;

/**
 * Builds a new ScanFileManager on every get, reading both providers at that moment; nothing is
 * cached here.
 */
public final class ContextProviderFactory implements w7.d_2<ScanFileManager> {

    public final qp.a_2<Context> contextProvider;
    public final qp.a_2<LocalRepository> configProvider;

    public ContextProviderFactory(qp.a_2<Context> contextProvider, qp.a_2<LocalRepository> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ScanFileManager get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }

    public static ContextProviderFactory create(
            qp.a_2<Context> contextProvider, qp.a_2<LocalRepository> configProvider) {
        return new ContextProviderFactory(contextProvider, configProvider);
    }

    /**
     * Lets callers that already hold both dependencies build one without going through providers.
     */
    public static ScanFileManager newInstance(Context context, LocalRepository config) {
        return new ScanFileManager(context, config);
    }
}
