package subscription;

import app.network2.ApplicationInfo2;
import volturnus.VolturnusApi;

public final class ProcessorFactory implements dagger.internal.Factory<SubscriptionCheckRepository> {
    public final qp.a_2 dataProvider;

    public final qp.a_2 serviceProvider;

    public ProcessorFactory(qp.a_2 dataProvider, qp.a_2 serviceProvider) {
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ProcessorFactory create(qp.a_2 dataProvider, qp.a_2 serviceProvider) {
        return new ProcessorFactory(dataProvider, serviceProvider);
    }

    public static SubscriptionCheckRepository newInstance(VolturnusApi volturnusApi, ApplicationInfo2 applicationInfo) {
        return new SubscriptionCheckRepository(volturnusApi, applicationInfo);
    }

    @Override
    public SubscriptionCheckRepository get() {
        // dataProvider must yield a VolturnusApi and serviceProvider an ApplicationInfo2. Swapping
        // them fails with ClassCastException. Each call builds a new repository.
        return newInstance((VolturnusApi) dataProvider.get(), (ApplicationInfo2) serviceProvider.get());
    }
}
