/*
 * Builds a StoreAppVersionUseCase from PromotionPreferences and ApplicationInfo2 for Dagger. get
 * reads both providers on every call and passes the two values to newInstance, which only calls
 * the constructor. Each get call therefore returns a new use case object.
 */
package app.feature;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

public final class ViewModelFactory implements dagger.internal.Factory<StoreAppVersionUseCase> {
    public final javax.inject.Provider<ApplicationInfo2> applicationInfoProvider;
    public final javax.inject.Provider<PromotionPreferences> promotionPreferencesProvider;

    /**
     * The parameters come preferences first, then app info, while the fields are declared the
     * other way round. create, newInstance and get all follow this parameter order, which must
     * match the StoreAppVersionUseCase constructor.
     */
    public ViewModelFactory(javax.inject.Provider<PromotionPreferences> promotionPreferencesProvider, javax.inject.Provider<ApplicationInfo2> applicationInfoProvider) {
        this.promotionPreferencesProvider = promotionPreferencesProvider;
        this.applicationInfoProvider = applicationInfoProvider;
    }

    public static ViewModelFactory create(javax.inject.Provider<PromotionPreferences> promotionPreferencesProvider, javax.inject.Provider<ApplicationInfo2> applicationInfoProvider) {
        return new ViewModelFactory(promotionPreferencesProvider, applicationInfoProvider);
    }

    public static StoreAppVersionUseCase newInstance(PromotionPreferences promotionPreferences, ApplicationInfo2 applicationInfo2) {
        return new StoreAppVersionUseCase(promotionPreferences, applicationInfo2);
    }

    @Override // javax.inject.Provider
    public StoreAppVersionUseCase get() {
        // Two provider calls, preferences first, then one constructor call. The casts repeat the
        // types the providers already declare.
        return newInstance((PromotionPreferences) this.promotionPreferencesProvider.get(), (ApplicationInfo2) this.applicationInfoProvider.get());
    }
}
