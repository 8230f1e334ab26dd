/*
 * Supplies EPOFileManagerImpl objects, each built from the Android Context that the stored
 * provider returns at get time.
 */
package eu.eldenia.app.feature.agps.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EPOFileManagerImpl_Factory implements Factory {
    private final Provider contextProvider;

    @Override // javax.inject.Provider
    public EPOFileManagerImpl get() {
        // A new manager is created on every call. Whether managers are shared depends on how this
        // factory is wrapped.
        return newInstance((Context) this.contextProvider.get());
    }

    public EPOFileManagerImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EPOFileManagerImpl_Factory create(Provider contextProvider) {
        return new EPOFileManagerImpl_Factory(contextProvider);
    }

    public static EPOFileManagerImpl newInstance(Context context) {
        return new EPOFileManagerImpl(context);
    }
}
