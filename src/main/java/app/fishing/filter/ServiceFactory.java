package app.fishing.filter;

import app.factory.main.SessionRepository;
import app.factory.main.StorageRepository;
import app.factory.main.UserRepository;
import app.settings.source.Analytics;

/**
 * Builds a new FilterViewModel on every get(); nothing is cached, so each call yields a separate
 * instance.
 */
public final class ServiceFactory implements dagger.internal.Factory<FilterViewModel> {
    public final qp.a_2 sessionProvider;

    public final qp.a_2 userProvider;

    public final qp.a_2 storageProvider;

    public final qp.a_2 configProvider;

    public ServiceFactory(qp.a_2 sessionProvider, qp.a_2 userProvider, qp.a_2 storageProvider,
            qp.a_2 configProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(qp.a_2 sessionProvider, qp.a_2 userProvider,
            qp.a_2 storageProvider, qp.a_2 configProvider) {
        return new ServiceFactory(sessionProvider, userProvider, storageProvider, configProvider);
    }

    public static FilterViewModel newInstance(SessionRepository sessionProvider, UserRepository userProvider,
            StorageRepository storageProvider, Analytics configProvider) {
        return new FilterViewModel(sessionProvider, userProvider, storageProvider, configProvider);
    }

    @Override
    public FilterViewModel get() {
        // Each provider's value is cast to its constructor parameter type, and the argument order
        // must match the constructor. A provider bound to the wrong type fails here with
        // ClassCastException. configProvider supplies the Analytics argument.
        return newInstance((SessionRepository) sessionProvider.get(), (UserRepository) userProvider.get(), (StorageRepository) storageProvider.get(), (Analytics) configProvider.get());
    }
}
