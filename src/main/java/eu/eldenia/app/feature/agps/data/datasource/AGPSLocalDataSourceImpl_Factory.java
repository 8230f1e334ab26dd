/*
 * Creates AGPSLocalDataSourceImpl objects, each wrapping the EPOFileManager that the stored
 * provider returns when get is called.
 */
package eu.eldenia.app.feature.agps.data.datasource;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.manager.EPOFileManager;

import javax.inject.Provider;

/**
 * Factory is used without a type argument, so the stronger return type of get is only visible
 * through this class.
 */
public final class AGPSLocalDataSourceImpl_Factory implements Factory {
    private final Provider epoFileManagerProvider;

    @Override // javax.inject.Provider
    public AGPSLocalDataSourceImpl get() {
        // The provider is untyped, so a binding of the wrong type shows up here as a
        // ClassCastException.
        return newInstance((EPOFileManager) this.epoFileManagerProvider.get());
    }

    public AGPSLocalDataSourceImpl_Factory(Provider epoFileManagerProvider) {
        this.epoFileManagerProvider = epoFileManagerProvider;
    }

    public static AGPSLocalDataSourceImpl_Factory create(Provider epoFileManagerProvider) {
        return new AGPSLocalDataSourceImpl_Factory(epoFileManagerProvider);
    }

    public static AGPSLocalDataSourceImpl newInstance(EPOFileManager manager) {
        return new AGPSLocalDataSourceImpl(manager);
    }
}
