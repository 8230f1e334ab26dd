/*
 * Supplies UpdateAppInfoInteractorImpl for injection from a promotion preferences provider and an
 * application info provider, building a new interactor on every get.
 */
package app.contests2;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateAppInfoInteractorImplFactory implements Factory {
    public final Provider promotionPreferencesProvider;
    public final Provider applicationInfoProvider;

    public UpdateAppInfoInteractorImplFactory(Provider provider, Provider provider2) {
        this.promotionPreferencesProvider = provider;
        this.applicationInfoProvider = provider2;
    }

    public static UpdateAppInfoInteractorImplFactory create(Provider provider, Provider provider2) {
        return new UpdateAppInfoInteractorImplFactory(provider, provider2);

    }

    public static UpdateAppInfoInteractorImpl newInstance(PromotionPreferences promotionPreferences, ApplicationInfo2 applicationInfo) {
        return new UpdateAppInfoInteractorImpl(promotionPreferences, applicationInfo);

    }

    @Override
    public UpdateAppInfoInteractorImpl get() {
        // The first provider must yield PromotionPreferences and the second ApplicationInfo2; both
        // values are resolved again on each call and are not stored here.
        return newInstance((PromotionPreferences) this.promotionPreferencesProvider.get(), (ApplicationInfo2) this.applicationInfoProvider.get());
    }
}
