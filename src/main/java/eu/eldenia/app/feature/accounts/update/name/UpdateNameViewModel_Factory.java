/*
 * Builds UpdateNameViewModel objects from a DataSink provider and a Notifier provider. get asks
 * both providers when it is called and passes their results to newInstance, which calls the
 * constructor, so every get returns a new view model.
 */
package eu.eldenia.app.feature.accounts.update.name;

import app.auth2.DataSink;
import app.auth2.Notifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNameViewModel_Factory implements Factory<UpdateNameViewModel> {
    /**
     * Despite its name, this supplies the DataSink, which is the first constructor argument.
     * updateUserNameProvider supplies the Notifier, which is the second.
     */
    private final Provider<DataSink> getUserProvider;
    private final Provider<Notifier> updateUserNameProvider;

    @Override // javax.inject.Provider
    public UpdateNameViewModel get() {
        return newInstance(this.getUserProvider.get(), this.updateUserNameProvider.get());
    }

    public UpdateNameViewModel_Factory(Provider<DataSink> getUserProvider, Provider<Notifier> updateUserNameProvider) {
        this.getUserProvider = getUserProvider;
        this.updateUserNameProvider = updateUserNameProvider;
    }

    public static UpdateNameViewModel_Factory create(Provider<DataSink> getUserProvider, Provider<Notifier> updateUserNameProvider) {
        return new UpdateNameViewModel_Factory(getUserProvider, updateUserNameProvider);
    }

    /**
     * Callers that already hold both dependencies can build a view model here without providers.
     */
    public static UpdateNameViewModel newInstance(DataSink dataSink, Notifier notifier) {
        return new UpdateNameViewModel(dataSink, notifier);
    }
}
